/*
 * A child list of ExamListFragment that shows reports of one list type. onCreate reads list_type,
 * creates the adapter and takes the presenter from the parent fragment. onCreateView inflates
 * fragment_exam_list_wait_report, and onViewCreated binds the list and the empty-state views. The
 * fragment must be added as a child of an ExamListFragment, or the cast in onCreate throws.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.widget.HaederListview.PinnedHeaderListView;

import exam.presenter.ExamPresenter;
import app.exam.adapter2.InjectedExamListAdapter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class WaitReportFragment extends PinnedListFragment implements HasViews, OnViewChangedListener {

    public View rootView_;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier pr_oViewInjector = binder;
        // The fragment's own notifier is made current so the listener registers on it. The
        // previous notifier is restored at the end of onCreate.
        final OnViewChangedNotifier injector_backup = OnViewChangedNotifier.replaceNotifier(pr_oViewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        final Bundle extras = getArguments();
        if (null != extras) {
            if (extras.containsKey("list_type")) {
                // listType is passed to the presenter on every scroll event to pick which list to
                // page.
                listType = extras.getString("list_type");
            }
        }
        // The adapter and presenter must exist before the parent's onActivityCreated, which attaches the
        // adapter to the list.
        adapter = new InjectedExamListAdapter(getActivity(), this );
        // Scroll paging goes through the parent list's presenter, which holds the counts and the
        // list listener.
        presenter = ((ExamListFragment) getParentFragment()).presenter;
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector_backup);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // While emptyLayout is null, ExamListFragment.onExamData skips list updates until a new
        // view is bound.
        listView = null;
        emptyLayout = null;
        emptyText = null;
    }

    public WaitReportFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater Inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView_ = null;
        if (null == rootView_) {
            rootView_ = Inflater.inflate(R.layout.fragment_exam_list_wait_report, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(final HasViews view_finder) {
        listView = (PinnedHeaderListView) view_finder.internalFindViewById(R.id.listView_exam);
        emptyLayout = (LinearLayout) view_finder.internalFindViewById(R.id.emptyLayout);
        emptyText = (TextView) view_finder.internalFindViewById(R.id.EmptyText);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (null == rootView_) ? null : (T) rootView_.findViewById(id);
    }
}
