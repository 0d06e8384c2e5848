/*
 * Holds the shared state for a meaning-question list screen. Once the activity exists, it puts a
 * title header above the list and hands the problem list to the adapter. Subclasses must set
 * inflater, listView, adapter and problems before onActivityCreated runs, because each is used
 * there without a null check.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.exam.adapter2.ListenMeanAdapter;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import java.util.ArrayList;

public class ExamMeanBaseFragment extends Fragment {
    public static ExamMeanBaseFragment instance;

    public ListView listView;

    public LayoutInflater inflater;
    public ListenMeanAdapter adapter;

    public ArrayList<ExamProblem> problems;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View headerView = inflater.inflate(R.layout.problem_header, null);
        TextView header = (TextView) headerView.findViewById(R.id.problem_title);
        header.setText(getResources().getString(R.string.ProblemTitle4));

        // The header is added before setAdapter because older ListView versions only show headers
        // that were added before an adapter was set.
        listView.addHeaderView(headerView);

        // The adapter reads problems from its public field, so it holds the same list reference as
        // this fragment.
        adapter.problems = problems;
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
