/*
 * Shows a paged list with pinned date headers. A subclass supplies listView, adapter, emptyLayout,
 * emptyText, presenter and listType before onActivityCreated. The adapter both fills the rows and
 * supplies the header information. Every scroll event passes its row counts to the presenter,
 * which decides whether to load another page.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.study_check.widget.HaederListview.PinnedHeaderListView;

import exam.presenter.ExamPresenterBase;
import app.exam.adapter2.ExamListAdapter;

public class PinnedListFragment extends Fragment implements AbsListView.OnScrollListener {

    public PinnedHeaderListView listView;
    public ExamListAdapter adapter;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public ExamPresenterBase presenter;
    public String listType;

    public static PinnedListFragment instance;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // The same adapter is the header source, so its headerPositions must stay in step with its
        // items.
        listView.setHeaderListInterface(adapter);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows added while the fragment was paused appear when it resumes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {}

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This runs for every scroll callback, including the one made after the first layout. The
        // presenter decides from the counts and listType whether a page is needed.
        presenter.loadNextPageIfNeeded(firstVisibleItem, visibleItemCount, totalItemCount, listType);
    }
}
