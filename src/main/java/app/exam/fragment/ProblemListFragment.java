/*
 * Shows a titled header above a list of problems. A subclass must set inflater, adapter, listView
 * and problems before onActivityCreated.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import app.exam.adapter2.ReportMeanAdapter;

import java.util.ArrayList;

public class ProblemListFragment extends Fragment {
    public ArrayList<ExamProblem> problems;

    public static ProblemListFragment instance;

    public LayoutInflater inflater;
    public ReportMeanAdapter adapter;

    public ListView listView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View headerView = inflater.inflate(R.layout.problem_header, null);
        TextView ProblemTitle = headerView.findViewById(R.id.problem_title);
        ProblemTitle.setText(getResources().getString(R.string.ProblemTitle1));
        // The header is added before setAdapter, the order that older ListView versions require.
        listView.addHeaderView(headerView);

        // The adapter is given the same list object, not a copy.
        adapter.problems = problems;
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
