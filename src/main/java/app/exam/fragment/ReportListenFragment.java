/*
 * Builds a listening report by inflating one row per problem into a LinearLayout. Each row shows
 * the problem number and the student's answer, and for a wrong answer it also shows the correct
 * answer on a highlighted box. Each row's problem button gets a WordClickListener, which plays
 * that problem through the fragment's shared AudioPlayer. The data comes from the data argument in
 * onCreate. onViewCreated triggers onViewChanged, which binds the views and then calls afterViews
 * to build the rows.
 */
package app.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ReportListenFragment extends ReportListenBaseFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are optional, but afterViews iterates over problems, so the data key must be
        // present for the rows to be built.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("data")) {
                problems = (ArrayList<ExamProblem>) args.getSerializable("data");
            }
            if (args.containsKey("position")) {
                args.getInt("position");
            }
        }
        // The inflater is kept for inflating row layouts in afterViews. The fragment must be
        // attached to an activity here.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WsApplication application = WsApplication_.instance;
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        titleView = null;
        container = null;

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.problem_title);
        container = (LinearLayout) hasViews.internalFindViewById(R.id.layout);
        LinearLayout layoutContainer = (LinearLayout) hasViews.internalFindViewById(R.id.layoutContainer);
        // This is called once the views are bound, because afterViews writes into titleView and
        // container.
        afterViews();
    }

    void afterViews() {

        // Uses the same title string as the word report.
        titleView.setText(getResources().getString(R.string.ProblemTitle2));

        for (int ii = 0; ii < problems.size(); ii++) {
            // Each row is inflated without a parent and then appended with addView, so the rows
            // keep the problems' list order.
            View view2 = inflater.inflate(R.layout.adapter_report_listen_word_item, null);
            Button problemText = (Button) AppUtil.findView(view2, R.id.WordProblem);
            TextView answerView = (TextView) AppUtil.findView(view2, R.id.WordAnswer);
            TextView correctView = (TextView) AppUtil.findView(view2, R.id.correct);
            TextView numView = (TextView) AppUtil.findView(view2, R.id.num);

            // Asks the input method to start in English mode for the answer field.
            answerView.setPrivateImeOptions("defaultInputmode=english;");

            ExamProblem problem = problems.get(ii);
            numView.setText(problem.getNo() + ") ");

            answerView.setText(problem.getStu_answer());

            // Only the exact value Y counts as correct. For example, N or y marks the row
            // incorrect, shows getAnswer() and uses the incorrect box background.
            if (problem.getCorrect_yn().equals("Y")) {
                correctView.setVisibility(View.GONE);
                answerView.setBackgroundResource(R.drawable.box_test_off);
            } else {
                correctView.setVisibility(View.VISIBLE);
                correctView.setText(problem.getAnswer());
                answerView.setBackgroundResource(R.drawable.box_test_incorrect);
            }

            // Each row gets its own listener that holds this fragment and that row's problem, so
            // all clicks share one player through the fragment's fields.
            problemText.setOnClickListener(new WordClickListener(this, problem));
            container.addView(view2);
        }

    }

    public ReportListenFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the word report layout; it must contain the problem_title and layout ids that onViewChanged()
        // binds.
        contentView = inflater.inflate(R.layout.fragment_report_word, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
