/*
 * Lists exam items grouped under date headers; a row shows its header only when its position is in
 * headerPositions. getView builds each row once and caches it in rowViews, fills in the name and
 * goal text, and opens an ExamSubFragment dialog for the tapped item. getHeaderState and
 * getHeaderView serve a pinned-header list through HeaderInterface and reuse one header view. This
 * class never creates items or headerPositions, so they must be set before use.
 */
package app.exam.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.app.main.study.widget.header.HeaderInterface;
import app.exam.fragment.ExamSubBaseFragment;
import app.exam.fragment.ExamSubFragment;

import com.brataren.eduspring.R;

import common.util.AppUtil;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;

import java.util.ArrayList;
import java.util.Iterator;

public class ExamListAdapter extends BaseAdapter implements HeaderInterface {
    public FragmentActivity activity;
    public Context context;
    public ArrayList<Integer> headerPositions;
    public View headerView;
    public ArrayList<ExamListItem> items;
    public LayoutInflater mInflater;
    public ArrayList<View> rowViews = new ArrayList();

    /**
     * A linear scan returns 0 for a header position and 1 otherwise; with headers {0, 3}, position
     * 3 gives 0 and position 2 gives 1.
     */
    @Override
    public int getHeaderState(int position) {
        boolean isHeader = false;
        Iterator it = this.headerPositions.iterator();
        while (it.hasNext()) {
            if (((Integer) it.next()).intValue() == position) {
                isHeader = true;
                break;
            }
        }
        if (isHeader) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are cached by position instead of recycled, and a row is inflated only when
        // position equals rowViews.size(). Positions must therefore first be asked for in order:
        // position 5 with 3 cached rows throws.
        if (this.rowViews.size() == position) {
            view = this.mInflater.inflate(R.layout.adapter_report_list, null);
            this.rowViews.add(view);
        } else {
            view = (View) this.rowViews.get(position);
        }
        RelativeLayout header = (RelativeLayout) AppUtil.findView(view, R.id.header);
        TextView date1 = (TextView) AppUtil.findView(view, R.id.date1);
        TextView date2 = (TextView) AppUtil.findView(view, R.id.date2);
        TextView examName = (TextView) AppUtil.findView(view, R.id.ExamName);
        TextView examGoal = (TextView) AppUtil.findView(view, R.id.ExamGoal);
        LinearLayout listItem = (LinearLayout) AppUtil.findView(view, R.id.list_item);
        View line = AppUtil.findView(view, R.id.line);
        View endLine = AppUtil.findView(view, R.id.endLine);
        ExamListItem examItem = (ExamListItem) this.items.get(position);
        // Cached rows keep their old state, so every call resets the header to GONE (8) and the
        // line to VISIBLE (0).
        header.setVisibility(8);
        line.setVisibility(0);
        Iterator it = this.headerPositions.iterator();
        while (it.hasNext()) {
            if (((Integer) it.next()).intValue() == position) {
                header.setVisibility(0);
                // date1 gets the date from index 5 onward and date2 its first four characters; a
                // date shorter than 5 characters throws here.
                date1.setText(examItem.getDate().substring(5));
                date2.setText(examItem.getDate().substring(0, 4));
                // 4 is INVISIBLE, so on header rows the divider is hidden but keeps its space.
                line.setVisibility(4);
                break;
            }
        }
        examName.setText(examItem.getPaper_nm());
        // The ExamGoal resource is formatted with the cutline and the total count, then parsed as
        // HTML.
        examGoal.setText(Html.fromHtml(this.context.getString(R.string.ExamGoal, new Object[]{examItem.getCutline(), examItem.getTotal_cnt()})));
        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the shared static ExamSubBaseFragment.instance with a new title-less
                // dialog that receives the item as the serializable "turnData" argument.
                final ExamListItem examListItem = examItem;
                ExamSubBaseFragment previous = ExamSubBaseFragment.instance;
                Bundle arg = new Bundle();
                arg.putSerializable("turnData", examListItem);
                ExamSubBaseFragment.instance = new ExamSubFragment();
                ExamSubBaseFragment.instance.setArguments(arg);
                ExamSubBaseFragment.instance.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                ExamSubBaseFragment.instance.show(ExamListAdapter.this.activity.getSupportFragmentManager(), "ReportRetryListFragment");
            }
        });
        // Only the last row shows the end line.
        endLine.setVisibility(position == this.items.size() - 1 ? 0 : 8);
        return view;
    }

    @Override
    public View getHeaderView(int position) {
        // One header view is inflated lazily and shared by all positions; only its two date texts
        // change.
        if (this.headerView == null) {
            this.headerView = AppUtil.findView(LayoutInflater.from(this.context).inflate(R.layout.adapter_exam_list, null), R.id.header);
        }
        View headerView = this.headerView;
        TextView date1 = (TextView) AppUtil.findView(headerView, R.id.date1);
        TextView date2 = (TextView) AppUtil.findView(headerView, R.id.date2);
        // A position past the end leaves the previous dates in place instead of throwing.
        if (this.items.size() > position) {
            ExamListItem examItem = (ExamListItem) this.items.get(position);
            date1.setText(examItem.getDate().substring(5));
            date2.setText(examItem.getDate().substring(0, 4));
        }
        return headerView;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }
}
