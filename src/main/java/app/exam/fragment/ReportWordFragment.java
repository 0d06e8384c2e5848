/*
 * Builds a word-test report. onCreate reads the problem list from the data argument and gets an
 * inflater. onCreateView inflates fragment_report_word, and onViewCreated fires onViewChanged,
 * which binds the title and the row container and then runs afterViews. afterViews appends one row
 * per problem showing its number and text and the student's answer, plus the correct answer when
 * the student's answer is wrong. Unlike the listening report, the rows have no click handling.
 */
package app.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import common.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportWordFragment extends ReportWordBaseFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without the data key, problems stays null, and afterViews reads its size without a
        // check.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("data")) {
                problems = (ArrayList<ExamProblem>) args.getSerializable("data");
            }
            if (args.containsKey("position")) {
                args.getInt("position");
            }
        }
        // The fragment must be attached to an activity here. The inflater is reused for every row.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WsApplication application = WsApplication_.instance;
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references once the view is gone. A new view rebinds them through
        // onViewChanged.
        contentView = null;
        titleView = null;
        container = null;

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.problem_title);
        container = (LinearLayout) hasViews.internalFindViewById(R.id.layout);
        LinearLayout layoutContainer = (LinearLayout) hasViews.internalFindViewById(R.id.layoutContainer);
        // This runs after binding because afterViews uses titleView and container directly.
        afterViews();
    }

    void afterViews() {

        titleView.setText(getResources().getString(R.string.ProblemTitle2));

        for(int ii=0; ii < problems.size(); ii++) {
            // Each row is inflated without a parent and added to the container in list order.
            View view= inflater.inflate(R.layout.adapter_report_word_item, null);
            TextView problemText = (TextView) AppUtil.findView(view, R.id.WordProblem);
            TextView answerView = (TextView) AppUtil.findView(view, R.id.WordAnswer);
            TextView correctView = (TextView) AppUtil.findView(view, R.id.correct);

            answerView.setPrivateImeOptions("defaultInputmode=english;");

            ExamProblem problem = problems.get(ii);
            // For example, problem number 3 with the text apple reads "3) apple".
            problemText.setText(problem.getNo() + ") " + problem.getProblem());

            answerView.setText(problem.getStu_answer());

            // Exactly Y marks a correct answer: the correction is hidden and the neutral box is
            // used. Any other value shows getAnswer() in the correction view over the incorrect
            // box.
            if(problem.getCorrect_yn().equals("Y")) {
                correctView.setVisibility(View.GONE);
                answerView.setBackgroundResource(R.drawable.box_test_off);
            } else {
                correctView.setVisibility(View.VISIBLE);
                correctView.setText(problem.getAnswer());
                answerView.setBackgroundResource(R.drawable.box_test_incorrect);
            }
            container.addView(view);
        }

    }

    public ReportWordFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_report_word, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null once onDestroyView has cleared contentView.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
