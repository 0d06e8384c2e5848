/*
 * Click handler for a listening-report word button that plays the problem's audio through the
 * owning fragment's single AudioPlayer. On each click it releases any previous player and clears
 * the previous button's activated state. It then records the clicked button and starts a new
 * player for the problem text.
 */
package app.exam.fragment;

import android.view.View;

import app.common.util.AudioPlayer;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

public class WordClickListener implements View.OnClickListener {
    public final ReportListenBaseFragment owner;
    public final ExamProblem problem;

    public WordClickListener(ReportListenBaseFragment owner, ExamProblem problem) {
        this.owner = owner;
        this.problem = problem;
    }

    @Override
    public void onClick(View v) {
        v.setActivated(true);
        // This listener always sets owner.view before it creates a player, so a player left by an
        // earlier click has a matching view to deactivate.
        if(owner.player != null) {
            owner.view.setActivated(false);
            owner.player.release();
        }

        owner.view = v;
        v.setActivated(true);
        owner.player = new AudioPlayer(owner.getContext(), problem.getProblem());
        AudioPlayer player = owner.player;
        player.errorCallback = new AudioPlayer.PlaybackErrorListener() {
            @Override
            public void onPlaybackError() {
                // On a playback error, the current button is marked activated.
                owner.view.setActivated(true);
            }
        };
        player.play();
    }
}
