/*
 * Base for one page of exam problems: subclasses bind titleText, containerLayout and sendButton,
 * and fill answerInputs with one entry per item of problems for the page at position.
 */
package app.exam.fragment2;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblemList;
import com.brataren.eduspring.study_check.exam.ExamActivity;

import java.util.ArrayList;
import java.util.List;

import exam.model.ExamBlankItem;

public class ExamProblemFragment extends Fragment {
    public static ExamProblemFragment instance;

    public TextView titleText;
    public LinearLayout containerLayout;
    public Button sendButton;

    /**
     * Static, so every page shares one problem list; subclasses read flags from it.
     */
    public static ExamProblemList problemList;
    public List<ExamBlankItem> answerInputs;
    public int position;
    public ArrayList<ExamProblem> problems;
    public LayoutInflater inflater;

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be an ExamActivity, otherwise it throws
        // ClassCastException.
        ExamActivity activity = (ExamActivity) getActivity();
    }
}
