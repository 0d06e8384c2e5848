/*
 * The teacher search screen, wired to its picker-dialog base through its own notifier. onCreate
 * makes that notifier current around the base onCreate and then restores the previous one.
 * onCreateView keeps the root, and onViewCreated fires onViewChanged. That method finds the name
 * field, the list and the empty view, and binds the button to search. onDestroyView clears each of
 * these references.
 */
package app.teacher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Teacher search screen. It binds the name field, the search button and the result list for the
 * base class.
 */
public final class TeacherSearchFragment extends PickerDialogFragment implements HasViews, OnViewChangedListener {
	public View contentView;
	/**
	 * One per instance, so only listeners registered during this fragment's creation are notified.
	 */
	public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// Registrations from here until the restore attach to this fragment's notifier.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(bundle);
		// Restored so later fragments register into their own notifier.
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView = null;
		// Cleared so the old view tree is not held. They are set again on the next view.
		nameInput = null;
		listView = null;
		emptyLayout = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		contentView = inflater.inflate(R.layout.fragment_teacher_search, group, false);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		// Runs after onCreateView has kept the root, which every lookup needs.
		this.viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews views) {
		nameInput = views.internalFindViewById(R.id.searchName);
		listView = views.internalFindViewById(R.id.TeacherList);
		emptyLayout = views.internalFindViewById(R.id.emptyLayout);
		views.internalFindViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button only calls the base search.
				search();
			}
		});
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null when no view exists.
		return contentView == null ? null : contentView.findViewById(id);
	}
}
