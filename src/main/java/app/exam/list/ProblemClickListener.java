/*
 * Plays a problem's audio when its play button is tapped. It releases the previous player first
 * and records the tapped view and index on the adapter. It then moves the adapter's current row to
 * this index if that does not pass maxAllowed.
 */
package app.exam.list;

import android.view.View;

import app.common.util.AudioPlayer;

import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

public final class ProblemClickListener implements View.OnClickListener {
    public final ExamProblemAdapter owner;
    public final int index;
    public final ExamProblem problem;

    public ProblemClickListener(ExamProblemAdapter adapter, int i, ExamProblem item) {
        this.owner = adapter;
        this.index = i;
        this.problem = item;
    }

    @Override
    public final void onClick(View v) {
        final ExamProblemAdapter adapter = this.owner;
        final int idx = this.index;
        final ExamProblem problemData = this.problem;

        // Handle previous playback state cleanup
        if (adapter.playbackController != null) {
            // In this listener, selectedView is set whenever playbackController is, so the old
            // button can be deactivated before its player is released.
            adapter.selectedView.setActivated(false);
            adapter.playbackController.release();
        }

        // Switch selection and playing index
        adapter.selectedView = v;
        adapter.playingIndex = idx;

        // Start new playback session
        AudioPlayer newMedia = new AudioPlayer(
            adapter.context,
            problemData.getProblem()
        );
        adapter.playbackController = newMedia;
        // On a playback error, ProblemPlaybackCallback re-activates the selected button.
        newMedia.errorCallback = new ProblemPlaybackCallback(adapter);

        newMedia.play();

        // Update active selection bounds
        final int allowedLimit = adapter.maxAllowed;
        // Playback starts regardless of this check; only the selection move is bounded. For
        // example, maxAllowed 3 allows index 3 but not 4.
        final boolean canSwitch = allowedLimit >= idx;

        if (canSwitch) {
            adapter.currentIndex = idx;
            adapter.notifyDataSetChanged();
        }
    }
}
