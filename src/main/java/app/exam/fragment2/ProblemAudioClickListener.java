/*
 * Plays one problem's audio when its row is tapped and keeps a single player on the owner. The
 * owner's current player is released and its row deactivated before a new AudioPlayer for this
 * problem is stored on the owner and started.
 */
package app.exam.fragment2;

import android.view.View;

import app.common.util.AudioPlayer;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

public class ProblemAudioClickListener implements View.OnClickListener {


    public final ExamFragmentBase owner;
	public final ExamProblem problem;
	
	public ProblemAudioClickListener(ExamFragmentBase owner, ExamProblem problem) {
		this.owner = owner;
		this.problem = problem;
	}
	@Override
	public void onClick(View view) {
		view.setActivated(true);
		
		if (owner.audioPlayer != null) {
			owner.selectedView.setActivated(false);
			owner.audioPlayer.release();
		}
		
		owner.selectedView = view;
		view.setActivated(true);
		owner.audioPlayer = new AudioPlayer(owner.getContext(), problem.getProblem());
		owner.audioPlayer.errorCallback = new AudioPlayer.PlaybackErrorListener() {  
			@Override
			public void onPlaybackError() {
				owner.selectedView.setActivated(true);
			}   
		};

		owner.audioPlayer.play();
		
	}
}
