/*
 * Lists the attempts at one exam. Each row shows its attempt number, the correct count over the
 * exam's total and a pass or fail icon, and a tap opens that attempt's detail view through
 * ExamViewClickListener. examItem supplies the shared total, so it must be set before rows are
 * built.
 */
package app.exam.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;

import common.util.AppUtil;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;
import com.brataren.eduspring.study_check.report.Dao.ExamSubData;

import java.util.ArrayList;

public class ReportSubAdapter extends BaseAdapter {
    public Context context;
    public ExamListItem examItem;
    public LayoutInflater inflater;
    public ArrayList<ExamSubData> subItems = new ArrayList();

    @Override
    public Object getItem(int position) {
        return (ExamSubData) this.subItems.get(position);
    }

    @Override
    public int getCount() {
        return this.subItems.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.adapter_sub_list, null);
        }
        LinearLayout layout = (LinearLayout) AppUtil.findView(view, R.id.layout);
        TextView exam_count = (TextView) AppUtil.findView(view, R.id.exam_count);
        TextView exam_score = (TextView) AppUtil.findView(view, R.id.exam_score);
        ImageView exam_state = (ImageView) AppUtil.findView(view, R.id.exam_state);
        ExamSubData subData = (ExamSubData) this.subItems.get(position);
        // Attempt numbers count from 1, so position 0 shows "1회".
        exam_count.setText((position + 1) + "회");
        exam_score.setText(subData.getCorrect_cnt() + "/" + this.examItem.getTotal_cnt());
        // Only a pass_yn of "1" shows the pass icon; any other value shows fail.
        exam_state.setBackgroundResource(subData.getPass_yn().equals("1") ? R.drawable.icon_pop_pass : R.drawable.icon_pop_fail);
        // A new listener on each call ties the recycled view to the current row's data.
        layout.setOnClickListener(new ExamViewClickListener(this, subData));
        return view;
    }
}
