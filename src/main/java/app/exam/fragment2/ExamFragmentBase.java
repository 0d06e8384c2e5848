/*
 * Holds the state that exam page fragments share: the problems shown, the ExamBlankItem answers
 * built from them, the inflater, the views a subclass binds, and the audio player with its
 * selected row, which ProblemAudioClickListener replaces on each click.
 */
package app.exam.fragment2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.util.AudioPlayer;
import exam.model.ExamBlankItem;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.ExamActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamFragmentBase extends Fragment {

	public static ExamFragmentBase instance;
	
	public ArrayList<ExamProblem> problems;
	public List<ExamBlankItem>	answers;
	
	
	public LayoutInflater inflater;
	
	public AudioPlayer	audioPlayer;
	
	/**
	 * Row whose audio is playing; set together with audioPlayer by ProblemAudioClickListener.
	 */
	public View selectedView;

	public LinearLayout wordContainer;
	
	public TextView titleView;
	
	public Button sendButton;

	public int position;
	
	@Override
	public void onResume() {
		super.onResume();

		// The cast throws ClassCastException unless the fragment is hosted by an ExamActivity.
		ExamActivity activity=(ExamActivity) getActivity();

	}
}
