/*
 * Supplies ExamProblemListFragment with what its onActivityCreated needs. onCreate reads the
 * problem list and page position from the arguments, takes an inflater from the activity and
 * creates an ExamListenMeanAdapter, and onViewChanged finds the MeanListView. Fragment lifecycle
 * order (onCreate, onCreateView, onViewCreated, then onActivityCreated) ensures all of these are
 * set before the base class fills the list.
 */
package app.exam.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.exam.list.ExamListenMeanAdapter;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;

public final class MeanListFragment extends ExamProblemListFragment implements HasViews, OnViewChangedListener {

	public View contentView;
	public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// register this fragment on its own notifier while the base class is created
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		
		Bundle args = getArguments();
		if (args != null) {
			
			// Absent keys leave problems and position as they were, so position then stays 0.
			if (args.containsKey("data"))
				problems = (ArrayList<ExamProblem>)args.getSerializable("data");
			if(args.containsKey("position"))
				position = args.getInt("position");
		}
		
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		WsApplication applicationInstance = WsApplication_.instance;

		// The adapter is created once in onCreate and survives view destruction; onDestroyView
		// clears only the view references.
		adapter = new ExamListenMeanAdapter(getActivity(), this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView = null;
		listView = null;
	}

	public MeanListFragment() {
		new HashMap<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The field is cleared first, so each call inflates a new fragment_exam_mean layout.
		contentView = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_exam_mean, container, false);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Runs onViewChanged so listView is bound before the base onActivityCreated uses it.
		onViewChangedNotifier.notifyViewChanged(this);
	}

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (ListView) hasViews.internalFindViewById(R.id.MeanListView);
    }

	@Override
	public <T extends View> T internalFindViewById(int id) {
		View contentView = this.contentView;
		// Yields null whenever no view exists.
		return contentView == null ? null : contentView.findViewById(id);
	}
}
