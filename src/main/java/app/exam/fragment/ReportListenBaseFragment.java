/*
 * Base state for a listening-answer report: the problem list, an inflater, and the title and row
 * container views. It also keeps the AudioPlayer that is currently playing and the button view
 * that started it, which WordClickListener reads and replaces on each click.
 */
package app.exam.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.util.AudioPlayer;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import java.util.ArrayList;

public class ReportListenBaseFragment extends Fragment {
    public static ReportListenBaseFragment instance;

    public AudioPlayer player;
    public View view;

    public LayoutInflater inflater;

    public TextView titleView;

    public LinearLayout container;

    public ArrayList<ExamProblem> problems;

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
