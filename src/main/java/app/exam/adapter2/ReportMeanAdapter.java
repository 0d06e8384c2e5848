/*
 * Lists meaning-type exam problems: each row shows the number with the problem text, the student's
 * answer, and the correct answer only for wrong answers. The problem list starts as an immutable
 * empty list, so rows appear only after the caller assigns problems, and getItem on the empty list
 * throws for any position.
 */
package app.exam.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;

import common.util.AppUtil;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import java.util.Collections;
import java.util.List;

public final class ReportMeanAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public java.lang.Object host;
    public List<ExamProblem> problems;

    public ReportMeanAdapter(Context context, java.lang.Object host) {
        this.context = context;
        this.host = host;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.problems = Collections.emptyList();
    }

    @Override
    public final int getCount() {
        return this.problems.size();
    }

    @Override
    public final java.lang.Object getItem(int position) {
        return this.problems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.adapter_report_mean_item, null);
        }
        TextView correct = (TextView) AppUtil.findView(view, R.id.correct);
        LinearLayout correct_layout = (LinearLayout) AppUtil.findView(view, R.id.correct_layout);
        TextView MeanProblem = (TextView) AppUtil.findView(view, R.id.MeanProblem);
        TextView MeanAnswer = (TextView) AppUtil.findView(view, R.id.MeanAnswer);
        ExamProblem s = (ExamProblem) this.problems.get(position);
        // For problem number 3 with text "apple" the label reads " 3) apple".
        MeanProblem.setText(new StringBuilder(" ").append(s.getNo()).append(") ").append(s.getProblem()).toString());
        MeanAnswer.setText(s.getStu_answer());
        // Only "Y" counts as correct. Correct rows hide the answer block and use the plain
        // background, while wrong rows show the correct answer on the incorrect background. Both
        // branches set every field, so recycled views keep no stale state.
        if (s.getCorrect_yn().equals("Y")) {
            correct_layout.setVisibility(View.GONE);
            MeanAnswer.setBackgroundResource(R.drawable.box_test_off);
        } else {
            correct_layout.setVisibility(View.VISIBLE);
            correct.setText(s.getAnswer());
            MeanAnswer.setBackgroundResource(R.drawable.box_test_incorrect);
        }
        return view;
    }
}
