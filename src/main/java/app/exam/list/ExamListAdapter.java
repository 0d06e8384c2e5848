/*
 * Backs a list of exams grouped by date, with a pinned date header supplied through
 * HeaderInterface. addItems appends items and recomputes which positions start a new date. getView
 * shows the inline header only at those positions, while getHeaderState and getHeaderView let the
 * header widget tell group starts apart and draw the floating header. items, dateHeaderPositions,
 * inflater and context are not created here, so they must be set before addItems or getView is
 * called.
 */
package app.exam.list;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;
import com.brataren.eduspring.study_check.exam.ExamOutlineActivity;
import com.brataren.eduspring.study_check.exam.ExamOutlineActivity_;

import common.util.AppUtil;

import com.app.main.study.widget.header.HeaderInterface;

import java.util.ArrayList;
import java.util.Iterator;

public class ExamListAdapter extends BaseAdapter implements HeaderInterface
{
    public Context context;
    public LayoutInflater inflater;

    public ArrayList<ExamListItem> items;
    /**
     * Indices into items where the date differs from the previous item. Position 0 is included
     * unless its date is empty.
     */
    public ArrayList<Integer> dateHeaderPositions;

    /**
     * Holds one inflated row per position, kept for the adapter's lifetime and never recycled
     * across positions.
     */
    public ArrayList<View> cachedViews = new ArrayList<View>();
    public View headerView;

    /**
     * Each date is compared only with the previous item, so items must arrive grouped by date. For
     * example, dates A, A, B, A give header positions 0, 2 and 3. The whole list is rescanned on
     * every call, so a group that continues across batches keeps a single header.
     */
    public void addItems(ArrayList<ExamListItem> item, String urlParam)
    {
        items.addAll(item);

        String curDate = "";
        dateHeaderPositions.clear();

        for( int nPos = 0; nPos < items.size(); nPos++ )
        {
            if( !curDate.equals(items.get(nPos).getDate()) )
            {
                curDate = items.get(nPos).getDate();
                dateHeaderPositions.add(nPos);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View src = null;

        // Row views are cached by position instead of using convertView
        // (a position past the cache fills it up to that position first)
        while( cachedViews.size() <= position ) {
            src = inflater.inflate(R.layout.adapter_exam_list, null);
            cachedViews.add(src);
        }
        src = (View)cachedViews.get(position);

        RelativeLayout header = (RelativeLayout) AppUtil.findView(src, R.id.header);
        TextView date1 = (TextView) AppUtil.findView(src, R.id.date1);
        TextView date2 = (TextView) AppUtil.findView(src, R.id.date2);
        TextView ExamName = (TextView) AppUtil.findView(src, R.id.ExamName);
        TextView ExamCoverage = (TextView) AppUtil.findView(src, R.id.ExamCoverage);
        TextView ExamEndTime = (TextView) AppUtil.findView(src, R.id.ExamEndTime);

        ImageButton BtnTest = (ImageButton) AppUtil.findView(src, R.id.BtnTest);

        final View line = AppUtil.findView(src, R.id.line);
        View endLine = AppUtil.findView(src, R.id.endLine);

        final ExamListItem item = ((ExamListItem) items.get(position));

        // Defaults are reset on every bind because header positions can change when addItems
        // rescans, while the cached row for that position keeps its earlier state.
        header.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);

        for( Iterator it = dateHeaderPositions.iterator(); it.hasNext(); )
        {
            int val = (int) it.next();

            if( val == position )
            {
                header.setVisibility(View.VISIBLE);

                // date1 gets everything from index 5 onward and date2 the first four characters,
                // so a date shorter than 5 characters throws here.
                date1.setText(item.getDate().substring(5));
                date2.setText(item.getDate().substring(0, 4));

                // On header rows the divider is hidden but still takes up its space.
                line.setVisibility(View.INVISIBLE);

                break;
            }
        }

        final String paperName = item.getPaper_nm();
        ExamName.setText(paperName);
        // Status "T" selects the test button image and any other status selects the retest image;
        // getStatus must be non-null.
        BtnTest.setBackgroundResource(item.getStatus().equals("T") ? R.drawable.btn_test_selector : R.drawable.btn_retest_selector);

        final String paramString = item.getShowListParam().toString();
        final String strEndTime = item.getClosing_date();

        final String strCoverage = item.getCoverageage();
        ExamCoverage.setText(Html.fromHtml(context.getString(R.string.ExamCoverage, strCoverage)));
        ExamEndTime.setText(Html.fromHtml(context.getString(R.string.EndTime, strEndTime)));

        // Only the "notAvailable" parameter hides the button, and the click listener is still
        // attached.
        if( item.getShowListParam().toString().equals("notAvailable") ) {
            BtnTest.setVisibility(View.INVISIBLE);
        }

        BtnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExamOutlineActivity_.class);
                // The tapped item itself is passed as the "ExamData" extra to the outline screen.
                intent.putExtra("ExamData", item);
                context.startActivity(intent);
            }
        });

        // Only the final row shows the closing line.
        endLine.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);

        return src;
    }

    @Override
    public View getHeaderView(int position) {

        // A single header view is inflated lazily and reused for every position; only its header
        // subview is kept.
        if( headerView == null )
        {
            LayoutInflater mInflater = LayoutInflater.from(context);
            View v = mInflater.inflate(R.layout.adapter_exam_list, null);

            headerView = AppUtil.findView(v, R.id.header);
        }

        TextView date1 = (TextView) AppUtil.findView(headerView, R.id.date1);
        TextView date2 = (TextView) AppUtil.findView(headerView, R.id.date2);

        // For an out-of-range position the header is returned unchanged, still showing the last
        // date set.
        if( items.size() > position )
        {
            ExamListItem item = ((ExamListItem) items.get(position));

            date1.setText(item.getDate().substring(5));
            date2.setText(item.getDate().substring(0, 4));
        }

        return headerView;
    }

    @Override
    public int getHeaderState(int position) {

        boolean isHeader = false;
        for( Iterator it = dateHeaderPositions.iterator(); it.hasNext(); )
        {
            int cnt = (int)it.next();

            if( cnt == position )
            {
                isHeader = true;

                break;
            }
        }

        // Returns 0 for a position that starts a date group and 1 for any other row. The list is
        // scanned linearly on each call.
        return isHeader ? 0 : 1;
    }

}
