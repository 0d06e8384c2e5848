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
import core.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReportWordFragment extends ReportWordBaseFragment implements h.a.a.a.a, h.a.a.a.b_2 {
    public View contentView;
    public final h.a.a.a.c_2 viewChangedNotifier = new h.a.a.a.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while registering for view callbacks
        h.a.a.a.c_2 previousNotifier = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = viewChangedNotifier;
        // Registers with this fragment's notifier while it is current; it is swapped back after
        // super.onCreate.
        h.a.a.a.c_2.b(this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("data")) {
                problems = (ArrayList<ExamProblem>) args.getSerializable("data");
            }
            if (args.containsKey("position")) {
                args.getInt("position");
            }
        }
        // afterViews inflates each row with this inflater, so it must be set before the view is
        // created.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WsApplication application = WsApplication_.instance;
        super.onCreate(savedInstanceState);
        h.a.a.a.c_2.b = previousNotifier;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        titleView = null;
        container = null;

    }

    @Override
    public void h(h.a.a.a.a hasViews) {
        titleView = (TextView) hasViews.m(R.id.problem_title);
        container = (LinearLayout) hasViews.m(R.id.layout);
        // Looked up but not used further.
        LinearLayout layoutContainer = (LinearLayout) hasViews.m(R.id.layoutContainer);
        afterViews();
    }

    void afterViews() {

        // Uses the same title string as the listen report.
        titleView.setText(getResources().getString(R.string.ProblemTitle2));

        // One row per problem, added in list order; with an empty list only the title shows.
        for(int ii=0; ii < problems.size(); ii++) {
            // Inflated without a parent, so the item's root layout params are not applied until
            // addView.
            View view= inflater.inflate(R.layout.adapter_report_word_item, null);
            TextView problemText = (TextView) AppUtil.findView(view, R.id.WordProblem);
            TextView answerView = (TextView) AppUtil.findView(view, R.id.WordAnswer);
            TextView correctView = (TextView) AppUtil.findView(view, R.id.correct);

            answerView.setPrivateImeOptions("defaultInputmode=english;");

            ExamProblem problem = problems.get(ii);
            problemText.setText(problem.getNo() + ") " + problem.getProblem());

            answerView.setText(problem.getStu_answer());

            // Any value other than "Y" counts as wrong, but a null value throws here.
            if(problem.getCorrect_yn().equals("Y")) {
                correctView.setVisibility(View.GONE);
                answerView.setBackgroundResource(R.drawable.box_test_off);
            } else {
                correctView.setVisibility(View.VISIBLE);
                // The right answer is shown only for wrong items.
                correctView.setText(problem.getAnswer());
                answerView.setBackgroundResource(R.drawable.box_test_incorrect);
            }
            // Rows are appended every time the views bind; container is a fresh view after each
            // onCreateView, so rows do not pile up.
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
        viewChangedNotifier.a(this);
    }

    @Override
    public <T extends View> T m(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
