/*
 * Drives two pinned-header lists, an exam list and a history list, each with its own
 * ExamListAdapter. Subclasses must set the views, adapters, scrollPresenter and listType before
 * onActivityCreated connects them. Both adapters are refreshed on every resume, and each scroll of
 * either list asks the presenter whether another page should be loaded. measureListHeight sets a
 * list's height to the total height of its rows so the list needs no scrolling of its own.
 */
package app.exam.fragment2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.exam.list.ExamListAdapter;
import exam.presenter.ExamPresenterBase;
import com.brataren.eduspring.study_check.widget.HaederListview.PinnedHeaderListView;


public class ExamListFragment extends Fragment
							implements AbsListView.OnScrollListener {
	
	public static ExamListFragment instance;
	
	public LinearLayout emptyLayout;
	public TextView emptyText;
	public PinnedHeaderListView examListView;
	public PinnedHeaderListView historyListView;
	public LinearLayout noExamLayout;
	public LinearLayout noHistoryLayout;
	public LinearLayout noHistoryHeaderLayout;
	public ExamListAdapter examAdapter;
	public ExamListAdapter historyAdapter;

	public ScrollView	scrollView;
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		

		examListView.setAdapter(examAdapter);
		examListView.setOnScrollListener(this);
		examListView.setHeaderListInterface(examAdapter);

		
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnScrollListener(this);
		historyListView.setHeaderListInterface(historyAdapter);
		emptyText.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onResume() {
		super.onResume();
        examAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
	}
	
	public ExamPresenterBase	scrollPresenter;
	public String listType;
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		// The platform passes firstVisibleItem, visibleItemCount and totalItemCount in that order;
		// listType is forwarded unchanged so the presenter knows which list type it serves.
		scrollPresenter.loadNextPageIfNeeded(arg1, arg2, arg3, listType);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void measureListHeight(PinnedHeaderListView listView) {

		ExamListAdapter listAdapter = (ExamListAdapter) listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listView.getCount(); i++) {
			// Each row is built fresh with no recycled view and measured with 0, which is
			// MeasureSpec.UNSPECIFIED, so it reports its natural height.
			View listItem= listAdapter.getView(i, null, listView);
			
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int listDividerHeight = listView.getDividerHeight();
      // Adds one divider between each pair of rows: three rows of 100 px with a 2 px divider give
      // 300 + 2 × 2 = 304 px.
      params.height = totalHeight + (listDividerHeight * (listView.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
			
		
	}
}
