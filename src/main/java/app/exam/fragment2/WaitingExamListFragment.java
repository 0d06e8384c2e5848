/*
 * Concrete ExamListFragment for the fragment_exam_list_wait layout. onCreate reads list_type,
 * creates an ExamListItemAdapter for each of the two lists and borrows the presenter from
 * ExamMainFragment.current. onViewChanged binds the scroll view, both lists, the empty-state
 * layouts and the empty text. The base onActivityCreated then connects adapters and scroll
 * listeners, which works because onViewCreated runs first. onDestroyView clears every view bound
 * here.
 */
package app.exam.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.exam.list.ExamListItemAdapter;
import exam.presenter.ExamPresenter;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.widget.HaederListview.PinnedHeaderListView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;


public final class WaitingExamListFragment extends ExamListFragment implements HasViews, OnViewChangedListener {

	public View contentView;
	public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// register this fragment on its own notifier while the base class is created
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// A missing list_type leaves listType null, and onScroll passes that null on to the
		// presenter.
		Bundle args = getArguments();
		if (args != null) {
			if(args.containsKey("list_type"))
				listType=args.getString("list_type");
		}
		examAdapter = new ExamListItemAdapter(getActivity(), this);
		historyAdapter = new ExamListItemAdapter(getActivity(), this);
		// ExamMainFragment.current must already be set when this runs, otherwise the dereference
		// throws NullPointerException. Scroll paging then goes through the same presenter as that
		// fragment.
		scrollPresenter = ExamMainFragment.current.requester;
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears each view bound in onViewChanged so the old hierarchy isn't held once the view is
		// gone; onViewChanged binds them again for the next view.
		contentView = null;
		scrollView = null;
		examListView = null;
		historyListView = null;
		noExamLayout = null;
		noHistoryLayout = null;
		noHistoryHeaderLayout = null;
		emptyLayout = null;
		emptyText = null;
	}

	public WaitingExamListFragment() {
		new HashMap<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Nulling the field first means a new layout is inflated on each call.
		contentView = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_exam_list_wait, container, false);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Notifies the notifier filled in onCreate, which runs onViewChanged against contentView.
		onViewChangedNotifier.notifyViewChanged(this);
	}

    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView = (ScrollView) hasViews.internalFindViewById(R.id.scrollView);
        examListView = (PinnedHeaderListView) hasViews.internalFindViewById(R.id.listView_exam);
        historyListView = (PinnedHeaderListView) hasViews.internalFindViewById(R.id.listView_history);
        noExamLayout = (LinearLayout) hasViews.internalFindViewById(R.id.noListLayout);
        noHistoryLayout = (LinearLayout) hasViews.internalFindViewById(R.id.noHistoryListLayout);
        noHistoryHeaderLayout =
                (LinearLayout) hasViews.internalFindViewById(R.id.noHistoryListLayoutHeader);

        emptyLayout = (LinearLayout) hasViews.internalFindViewById(R.id.emptyLayout);
        emptyText = (TextView) hasViews.internalFindViewById(R.id.EmptyText);
    }

	@Override
	public <T extends View> T internalFindViewById(int id) {
		View contentView = this.contentView;
		return contentView == null ? null : contentView.findViewById(id);
	}
}
