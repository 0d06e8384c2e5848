/*
 * Follows the same flow as ExamProblemListFragment for an ExamMeanAdapter. On the last page a
 * footer send button gets a SimpleListSendClickListener, a header shows the title, and the adapter
 * receives the problems, one FALSE check per problem and a count of problems with a non-empty id.
 * SimpleMeanListFragment supplies inflater, adapter, problems and position in onCreate and
 * listView in onViewChanged, both before onActivityCreated runs.
 */
package app.exam.fragment2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.exam.list.ExamMeanAdapter;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.ExamActivity;

import java.util.ArrayList;

public class ExamSimpleProblemListFragment extends Fragment {
	
	public static ExamSimpleProblemListFragment instance;
	
	public ExamActivity activity;
	
	public ArrayList<ExamProblem> problems;
	public ListView listView;
	public int position;
	
	public ExamMeanAdapter adapter;
	
	public LayoutInflater inflater;
	
	
	/**
	 * The lint warning is suppressed because header and footer are inflated with no parent, so
	 * layout parameters on their root elements are not applied.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
		activity=(ExamActivity) getActivity();

		if (position == activity.getLastPageIndex()) {
			View footer = inflater.inflate(R.layout.sendfooter, null);
			Button sendBtn = (Button) footer.findViewById(R.id.SendBtn);
			sendBtn.setVisibility(View.VISIBLE);
			listView.addFooterView(footer);
			sendBtn.setOnClickListener(new SimpleListSendClickListener(this));
		}
		
		View header = inflater.inflate(R.layout.problem_header,null);
		TextView _problemTitle = (TextView) header.findViewById(R.id.problem_title);
		_problemTitle.setText(getResources().getString(R.string.ProblemTitle1));
		
		listView.addHeaderView(header);
		
		// hand the problems to the adapter and count the ones that have an id
		adapter.problems = problems;
		adapter.checks = new ArrayList<>();
		adapter.listView = listView;
		for (ExamProblem problem : problems) {
			adapter.checks.add(Boolean.FALSE);
			if (!problem.getId().isEmpty()) {
				adapter.activeIndex++;
			}
		}
		// Example: with activeIndex starting at 0 and three of four problems having an id,
		// activeIndex ends at 3 and selectedIndex at 2.
		adapter.selectedIndex = adapter.activeIndex - 1;
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
	}
		
	@Override
	public void onResume() {
		super.onResume();

	}

}
