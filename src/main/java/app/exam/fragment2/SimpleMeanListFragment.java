/*
 * Prepares ExamSimpleProblemListFragment for its onActivityCreated. onCreate reads the problems
 * and page position from the arguments, gets an inflater from the activity and creates an
 * ExamMeanContextAdapter. onViewChanged binds listView from the same fragment_exam_mean layout
 * that MeanListFragment uses. Because onViewCreated always runs before onActivityCreated, listView
 * is already set when the base class adds the header, footer and adapter.
 */
package app.exam.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.exam.list.ExamMeanContextAdapter;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;

public final class SimpleMeanListFragment extends ExamSimpleProblemListFragment implements HasViews, OnViewChangedListener {

	public View contentView;
	public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// register this fragment on its own notifier while the base class is created
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		
		// With no arguments or a missing key, problems and position keep their current values, so
		// a new fragment stays at position 0.
		Bundle args = getArguments();
		if (args != null) {
			
			if (args.containsKey("data"))
				problems = (ArrayList<ExamProblem>)args.getSerializable("data");
			if(args.containsKey("position"))
				position = args.getInt("position");
		}
		
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		WsApplication applicationInstance = WsApplication_.instance;
		
		// Set before super.onCreate, so the adapter exists for the whole fragment lifetime, across
		// view re-creation.
		adapter = new ExamMeanContextAdapter(getActivity(), this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView = null;
		// Only view references are dropped; problems, adapter and position stay for the next view.
		listView = null;
	}

	public SimpleMeanListFragment() {
		new HashMap<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Clearing the field makes each call inflate a new layout.
		contentView = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_exam_mean, container, false);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		onViewChangedNotifier.notifyViewChanged(this);
	}

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The MeanListView id must exist in the inflated layout, or listView stays null.
        listView = (ListView) hasViews.internalFindViewById(R.id.MeanListView);
    }

	@Override
	public <T extends View> T internalFindViewById(int id) {
		View contentView = this.contentView;
		return contentView == null ? null : contentView.findViewById(id);
	}
}
