package app.exam.list;

import app.common.util.AudioPlayer;

/**
 * Reactivates the selected problem button when audio playback fails.
 */
public class ProblemPlaybackCallback implements AudioPlayer.PlaybackErrorListener{
    public final ExamProblemAdapter owner;

    /**
     * 선택된 문제 버튼을 활성화하는 콜백
     * @param adapter 어댑터 객체
     */
    public ProblemPlaybackCallback(ExamProblemAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onPlaybackError() {
        // selectedView is set before playback starts, so it refers to the row being played.
        this.owner.selectedView.setActivated(true);
    }
}
