/*
 * Base state for a word report: the problem list, an inflater for row layouts, and the title and
 * container views, which a subclass fills once its view exists.
 */
package app.exam.fragment;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import java.util.ArrayList;

public class ReportWordBaseFragment extends Fragment {
    public static ReportWordBaseFragment instance;

    public LayoutInflater inflater;

    public TextView titleView;

    public LinearLayout container;

    public ArrayList<ExamProblem> problems;

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
