/*
 * Builds a read-only review of blank-filling answers. Each ExamProblem gets an inflated row. Its
 * sentence, model answer and student answer are split on "|" into segments that line up by index.
 * After each sentence segment the code adds one blank per model-answer word, sized to fit the
 * longer of the student's word and the model word. Each blank is paired with a hidden box that
 * holds the model word. The boxes of one segment form a group in ProblemLayout_List, and tapping
 * any blank in the group shows or hides the whole group. A subclass must set Problems, Inflater,
 * mainRelativeLayout and WordTitleView before onActivityCreated runs.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.util.WrapLayout;

import java.util.ArrayList;

public class BlankProblemFragment extends Fragment {
    public static BlankProblemFragment instance;

    public ArrayList<ExamProblem> Problems;

    public LayoutInflater Inflater;

    public LinearLayout mainRelativeLayout;
    public TextView WordTitleView;

    // 빈칸별 정답 레이아웃 목록
    public ArrayList<ArrayList<RelativeLayout>> ProblemLayout_List = new ArrayList<ArrayList<RelativeLayout>>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WordTitleView.setText(getResources().getString(R.string.ProblemTitle3));

        // Each problem becomes one child row, appended to mainRelativeLayout in list order.
        for (int i = 0; i < Problems.size(); i++) {
            ExamProblem Problem = Problems.get(i);

            View childView = Inflater.inflate(R.layout.blank, null);
            TextView ProblemTitle = childView.findViewById(R.id.WordProblem);
            WrapLayout blanklayout = childView
                    .findViewById(R.id.main_relative_layout);

            ProblemTitle.setText(Problem.getNo() + ") " + Problem.getProblem());

            // The -1 limit keeps trailing empty segments, so "a||" splits into "a", "", "".
            // Segment j of the sentence lines up with segment j of the answer and of the student
            // string.
            String[] Sentences = Problem.getSentence() == null ? null
                    : Problem.getSentence().trim().split("[|]", -1);
            // getAnswer and getStu_answer are trimmed with no null check, so both must be non-null
            // even for a problem whose sentence is null. Otherwise trim throws a
            // NullPointerException.
            String[] AnswerSentences = Problem.getAnswer().trim().split("[|]",
                    -1);
            String[] studentSegments = Problem.getStu_answer().trim()
                    .split("[|]", -1);

            // A problem with no sentence shows only its title.
            if (Problem.getSentence() != null) {
                for (int j = 0; j < Sentences.length; j++) {
                    // The text of segment j is laid out first, and its blanks follow it in the
                    // same WrapLayout.
                    blanklayout.createWordViews(Sentences[j], true);

                    // A sentence segment gets no blanks if it has no answer segment at the same
                    // index, or if that segment is empty.
                    if (AnswerSentences.length > j) {
                        if (!AnswerSentences[j].equals("")) {
                            // A student answer with fewer "|" segments than the answer shows the
                            // missing ones as empty blanks.
                            String[] studentWords = (studentSegments.length > j ? studentSegments[j] : "")
                                    .split("\\s", -1);
                            // Words are split on each single whitespace character with a -1 limit,
                            // so a double space yields an empty word and therefore an empty blank.
                            // Example: "go  home" gives "go", "", "home".
                            String[] answerWords = AnswerSentences[j].split("\\s", -1);

                            ArrayList<RelativeLayout> _ProblemLayout_List = new ArrayList<>();

                            for (int k = 0; k < answerWords.length; k++) {
                                String studentWord = "";
                                String answerWord = answerWords[k];

                                if (studentWords.length > k) {
                                    studentWord = studentWords[k];
                                } else
                                    studentWord = "";

                                // The correct flag belongs to the whole problem, so every blank of
                                // one problem gets the same style.
                                String result = Problem.getCorrect_yn();
                                TextView prob = null;

                                blanklayout.spacedLines = true;
                                prob = (TextView) blanklayout.inflater
                                        .inflate(R.layout.textview_problem_1,
                                                null);
                                prob.setPadding(prob.getPaddingLeft(),
                                        prob.getPaddingTop(),
                                        prob.getPaddingRight(),
                                        prob.getPaddingBottom());
                                prob.setSingleLine();

                                // Only a problem marked "N" gets focusable blanks on the incorrect
                                // background. Blanks of any other value are disabled, so they do
                                // not respond to taps.
                                if (result.equals("N")) {
                                    prob.setBackgroundResource(R.drawable.box_test_incorrect);
                                    prob.setFocusable(true);
                                } else {
                                    prob.setBackgroundResource(R.drawable.box_test_off);
                                    prob.setFocusable(false);
                                    prob.setClickable(false);
                                    prob.setEnabled(false);
                                }

                                // A second TextView is never added to the layout. It exists only
                                // to measure the wider of the two words.
                                TextView textView = (TextView) blanklayout.inflater
                                        .inflate(
                                                R.layout.textview_problem_1,
                                                null);
                                textView.setPadding(
                                        textView.getPaddingLeft(),
                                        textView.getPaddingTop(),
                                        textView.getPaddingRight(),
                                        textView.getPaddingBottom());

                                // The words are compared by character count, not by drawn width.
                                if (studentWord.length() >= answerWord
                                        .length()) {
                                    textView.setText(studentWord);
                                } else {
                                    textView.setText(answerWord);
                                }

                                // measure(0, 0) is an unspecified measure, so the width is the
                                // natural text width. Example: a text width of 80 and
                                // horizontalSpacing of 20 give a blank of 90.
                                textView.measure(0, 0);
                                int Width = textView.getMeasuredWidth();

                                prob.setWidth(Width
                                        + (blanklayout.horizontalSpacing / 2));

                                // The blank always shows what the student wrote, even when it is
                                // sized for a longer model word.
                                prob.setText(studentWord);

                                blanklayout.addView(prob);

                                // The box with the model word is added right after its blank. It
                                // starts as GONE, so it takes no space until it is revealed.
                                RelativeLayout non_input_problem_view = new RelativeLayout(
                                        getActivity());
                                non_input_problem_view
                                        .setLayoutParams(new ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT));
                                non_input_problem_view
                                        .setBackgroundResource(R.drawable.box_test_correct);
                                non_input_problem_view
                                        .setVisibility(View.GONE);

                                TextView non_input_problem_textview = new TextView(
                                        getActivity().getApplicationContext());
                                non_input_problem_textview
                                        .setText(answerWord);
                                non_input_problem_textview.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP, 13);
                                non_input_problem_textview
                                        .setTextColor(getResources().getColor(R.color.white));
                                non_input_problem_textview
                                        .measure(0, 0);

                                non_input_problem_view
                                        .addView(non_input_problem_textview);

                                blanklayout.addView(non_input_problem_view);

                                // The box is recorded in its segment's group. The click listener
                                // later finds that group by membership.
                                _ProblemLayout_List
                                        .add(non_input_problem_view);

                                // 빈칸 TextView에 클릭 리스너 붙임 (같은 묶음의 정답 보이기/숨기기)
                                prob.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The tapped blank's own box decides the direction: if it
                                        // is hidden, every box in the group is shown; otherwise
                                        // every box is hidden. Because the whole group switches
                                        // together, its boxes stay in the same state.
                                        if (non_input_problem_view
                                                .getVisibility() == View.GONE) {
                                            // contains uses equals, which View does not override,
                                            // so only the group that holds this exact box matches.
                                            for (ArrayList<RelativeLayout> Buttons : ProblemLayout_List) {
                                                if (Buttons.contains(non_input_problem_view)) {
                                                    for (RelativeLayout button : Buttons) {
                                                        button.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        } else {
                                            for (ArrayList<RelativeLayout> Buttons : ProblemLayout_List) {
                                                if (Buttons.contains(non_input_problem_view)) {
                                                    for (RelativeLayout button : Buttons) {
                                                        button.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            }

                            // A group is added even when it is empty, which happens only if answerWords
                            // has no elements.
                            ProblemLayout_List.add(_ProblemLayout_List);
                        }
                    }
                }
            }
            // The row is attached only after all of its blanks and boxes are built.
            mainRelativeLayout.addView(childView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
