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
import core.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReportListenFragment extends ReportListenBaseFragment implements h.a.a.a.a, h.a.a.a.b_2 {
    public View contentView;
    public final h.a.a.a.c_2 viewChangedNotifier = new h.a.a.a.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while registering for view callbacks
        h.a.a.a.c_2 previousNotifier = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = viewChangedNotifier;
        // Views resolve through this notifier only after onViewCreated; until then listeners have
        // nothing to bind.
        h.a.a.a.c_2.b(this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("data")) {
                // problems must be present, because afterViews iterates it without a null check.
                problems = (ArrayList<ExamProblem>) args.getSerializable("data");
            }
            if (args.containsKey("position")) {
                args.getInt("position");
            }
        }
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

        titleView.setText(getResources().getString(R.string.ProblemTitle2));

        for (int ii = 0; ii < problems.size(); ii++) {
            // The listen row layout uses a Button for the problem, so tapping plays audio rather
            // than showing text.
            View view2 = inflater.inflate(R.layout.adapter_report_listen_word_item, null);
            Button problemText = (Button) AppUtil.findView(view2, R.id.WordProblem);
            TextView answerView = (TextView) AppUtil.findView(view2, R.id.WordAnswer);
            TextView correctView = (TextView) AppUtil.findView(view2, R.id.correct);
            TextView numView = (TextView) AppUtil.findView(view2, R.id.num);

            answerView.setPrivateImeOptions("defaultInputmode=english;");

            ExamProblem problem = problems.get(ii);
            // Only the number is shown; the problem text is spoken, not printed, e.g. problem 3
            // shows "3) ".
            numView.setText(problem.getNo() + ") ");

            answerView.setText(problem.getStu_answer());

            // Any value other than "Y" counts as wrong, but a null value throws here.
            if (problem.getCorrect_yn().equals("Y")) {
                correctView.setVisibility(View.GONE);
                answerView.setBackgroundResource(R.drawable.box_test_off);
            } else {
                correctView.setVisibility(View.VISIBLE);
                correctView.setText(problem.getAnswer());
                answerView.setBackgroundResource(R.drawable.box_test_incorrect);
            }

            // Each row's listener shares this fragment's player, so a new tap stops the audio of
            // the previous row.
            problemText.setOnClickListener(new WordClickListener(this, problem));
            container.addView(view2);
        }

    }

    public ReportListenFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the word report layout; it must contain the problem_title and layout ids that h()
        // binds.
        contentView = inflater.inflate(R.layout.fragment_report_word, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewChangedNotifier.a(this);
    }

    @Override
    public <T extends View> T m(int id) {
        // Returns null once onDestroyView has cleared contentView.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
