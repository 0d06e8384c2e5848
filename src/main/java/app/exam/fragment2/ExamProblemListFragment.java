/*
 * Fills a problem ListView once the activity exists: it adds a send footer on the exam's last page
 * only, adds a title header, then hands the problems to the ExamProblemAdapter with one FALSE
 * answered flag per problem. The fields problems, listView, adapter, inflater and position must be
 * set before onActivityCreated, which MeanListFragment does in onCreate and onViewChanged.
 */
package app.exam.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.exam.list.ExamProblemAdapter;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.ExamActivity;

import java.util.ArrayList;

public class ExamProblemListFragment extends Fragment {
	
	public static ExamProblemListFragment instance;

    public ExamActivity activity;
	
	public ArrayList<ExamProblem> problems;
	public ListView listView;
	public int position;
	
	public ExamProblemAdapter adapter;
	
	public LayoutInflater inflater;
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        activity = (ExamActivity) getActivity();

		if (position == activity.getLastPageIndex()) {
			View footer = inflater.inflate(R.layout.sendfooter, null);
			Button sendBtn = (Button) footer.findViewById(R.id.SendBtn);
			sendBtn.setVisibility(View.VISIBLE);
			listView.addFooterView(footer);
			sendBtn.setOnClickListener(new AnswerClickListener(this));
		}
		
		View header = inflater.inflate(R.layout.problem_header,null);
		TextView _problemTitle = (TextView) header.findViewById(R.id.problem_title);
		_problemTitle.setText(getResources().getString(R.string.ProblemTitle4));
		
		// Header and footer are added before setAdapter, which ListView requires on older platform
		// versions.
		listView.addHeaderView(header);
		
		// hand the problems to the adapter and count the ones that have an id
		adapter.problems = problems;
		adapter.answered = new ArrayList<>();
		adapter.listView = listView;
		for (ExamProblem problem : problems) {
			adapter.answered.add(Boolean.FALSE);
			if (!problem.getId().isEmpty()) {
				adapter.unlockedCount++;
			}
		}
		// Example: starting from 0 with five problems of which four have a non-empty id,
		// unlockedCount becomes 4 and maxAllowed 3.
		adapter.maxAllowed = adapter.unlockedCount - 1;
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
