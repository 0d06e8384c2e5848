/*
 * Binds the fragment_exam_list layout to book fields inherited from ExamMainFragment and wires the
 * two buttons it finds: one flips ascending and calls toggleListener.onRefresh, the other opens a
 * list dialog of bookNames that reports to a BookSelectListener. onCreate creates the
 * ExamPresenter and registers the fragment on its own notifier, and onCreateView inflates
 * contentView. onViewCreated then fires that notifier, so onViewChanged looks views up through
 * internalFindViewById and rebinds the presenter.
 */
package app.exam.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.util.DialogHelper;
import exam.presenter.ExamPresenter;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.volley.FadeInRoundedImageView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class BookListFragment extends ExamMainFragment implements HasViews, OnViewChangedListener {

	public View contentView;
	public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// register this fragment on its own notifier while the base class is created
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Assigned before super.onCreate, so the presenter already exists while the base class's
		// onCreate runs.
		requester = new ExamPresenter(getActivity(), this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the view references keeps the destroyed hierarchy from being held by the
		// fragment; onViewChanged assigns them again for the next view.
		contentView = null;
		selectedBookText = null;
		arrowText = null;
		bookImage = null;
	}

    @Override
    public void onViewChanged(HasViews hasViews) {
        selectedBookText = (TextView) hasViews.internalFindViewById(R.id.BookName);
        arrowText = (TextView) hasViews.internalFindViewById(R.id.BookNameSort);
        bookImage = (FadeInRoundedImageView) hasViews.internalFindViewById(R.id.book_image);
        View btnBookList = hasViews.internalFindViewById(R.id.btnBookList);
        View btnStateClick = hasViews.internalFindViewById(R.id.BtnStateClick);
        if (btnBookList != null) {
            btnBookList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // XOR with true inverts the flag, so each tap alternates it between true and
                    // false before the refresh.
                    ascending ^= true;
                    toggleListener.onRefresh();
                }
            });
        }
        if (btnStateClick != null) {
            btnStateClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.getInstance(getActivity()).showListDialog("\uad50\uc7ac \ubaa9\ub85d", bookNames, new BookSelectListener(BookListFragment.this));
                }
            });
        }
        // Runs on every view creation, so the presenter is pointed at the activity hosting the
        // fragment at that moment.
        requester.attachActivity(getActivity());
        requester.setView(this);
    }

	public BookListFragment() {
		new HashMap<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Clearing the field first means each call inflates a new layout.
		contentView = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_exam_list, container, false);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		View contentView = this.contentView;
		// Returns null before onCreateView and after onDestroyView.
		return contentView == null ? null : contentView.findViewById(id);
	}
}
