/*
 * Builds a blank-fill exam page. For each problem it inflates a blank layout, writes the numbered
 * problem text, and splits the sentence and answer on '|' so that each sentence segment is
 * followed by one EditText per word of its answer. Each problem's inputs are collected into an
 * ExamBlankItem in blankItems. problems, position, the inflater and the view fields must be set
 * before onActivityCreated, as ExamPaperFragment does, and the send button appears only on the
 * last page.
 */
package app.exam.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblemList;
import com.brataren.eduspring.study_check.exam.ExamActivity;
import com.brataren.eduspring.study_check.util.WrapLayout;

import exam.model.ExamBlankItem;
import app.common.util.ActivatedTextWatcher;

import java.util.ArrayList;

public class ExamBlankFragment extends Fragment {

    public ArrayList<ExamProblem> problems;
    /**
     * One entry per problem that has a sentence, in problem order.
     */
    public ArrayList<ExamBlankItem> blankItems = new ArrayList<ExamBlankItem>();
    public LinearLayout container;
    public TextView problemTitle;
    public Button sendButton;
    public LayoutInflater inflater;
    public int position;

    /**
     * Shared by all pages and read here for the type3 hint flag, so it must be set before any page
     * is built.
     */
    public static ExamProblemList examList;
    public static ExamBlankFragment current;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ExamActivity activity = (ExamActivity) getActivity();

        if(this.position == activity.getLastPageIndex()) {
            sendButton.setVisibility(View.VISIBLE);
        }

        problemTitle.setText(getResources().getString(R.string.ProblemTitle3));

        for(int j = 0; j < problems.size(); j++) {
            final ExamProblem problem = problems.get(j);

            View view = inflater.inflate(R.layout.blank, null);
            TextView problemView = (TextView) view.findViewById(R.id.WordProblem);
            WrapLayout relativeLayout = (WrapLayout) view.findViewById(R.id.main_relative_layout);

            problemView.setText(problem.getNo() + ") " + problem.getProblem());

            // The limit -1 keeps empty trailing pieces. Example: sentence "a|b|c" with answer
            // "x||y z" gives inputs [x] after a, none after b, and [y, z] after c, so inputs holds
            // two lists.
            String answers[] = problem.getSentence() != null ? problem.getSentence().trim().split("[|]", -1) : new String[0];
            String blanks[] = problem.getAnswer().trim().split("[|]", -1);

            ArrayList<ArrayList<EditText>> inputs = new ArrayList<ArrayList<EditText>>();

            if(problem.getSentence() != null) {
                for (int sentenceIndex = 0; sentenceIndex < answers.length; sentenceIndex++) {
                    relativeLayout.createWordViews(answers[sentenceIndex], true);

                    // A missing or empty answer segment adds no inputs, so inputs can hold fewer
                    // lists than there are segments.
                    if(blanks.length > sentenceIndex && !blanks[sentenceIndex].equals("")) {
                        String answer = blanks[sentenceIndex];
                        String type3_hint = examList.getType3_hint();//빈칸채우기 hint표시. N:숨기기 Y:보이기

                        relativeLayout.spacedLines = true;

                        ArrayList<EditText> list = new ArrayList<EditText>();

                        //정답을 단어별로 분리해서 빈칸만들기
                        for (String word : answer.split("\\s+")) {
                            EditText editText = (EditText) relativeLayout.inflater.inflate(R.layout.editview_problem, null);
                            editText.setPrivateImeOptions("defaultInputmode=english;");

                            TextView dummyText = (TextView) relativeLayout.inflater.inflate(R.layout.textview_problem, null);

                            dummyText.setText(word + " ");
                            // measure(0, 0) passes unspecified specs, so getMeasuredWidth is the
                            // text's natural width.
                            dummyText.measure(0, 0);

                            // Each input is as wide as its answer word plus a space, plus the
                            // layout's horizontal spacing.
                            editText.setWidth(dummyText.getMeasuredWidth() + relativeLayout.horizontalSpacing);
                            //hint setting
                            String hintWord = word.replaceAll("\\^", " ").trim().replaceAll("[^가-힣xfe0-9a-zA-Z\\s]", "").replaceAll(" ", "");

                            if("Y".equals(type3_hint) && !(hintWord==null) && !"".equals(hintWord)) {
                                editText.setHint(hintWord.substring(0,1));
                            }else{
                                // The hint is cleared explicitly when hints are off or the cleaned
                                // word is empty.
                                editText.setHint("");
                            }

                            relativeLayout.addView(editText);

                            editText.addTextChangedListener(new ActivatedTextWatcher(relativeLayout, editText));

                            list.add(editText);
                        }

                        inputs.add(list);
                    }
                }

                // split always returns at least one element, so every problem with a sentence gets
                // an item, even one with no inputs.
                if(blanks.length > 0) {
                    ExamBlankItem examBlankItem = new ExamBlankItem();

                    examBlankItem.id = problem.getId();
                    examBlankItem.inputs = inputs;

                    blankItems.add(examBlankItem);
                }
            }


            // A problem without a sentence still gets its view but no ExamBlankItem.
            container.addView(view);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ExamActivity examActivity = (ExamActivity) getActivity();
    }
}
