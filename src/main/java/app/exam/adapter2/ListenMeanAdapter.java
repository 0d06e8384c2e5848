/*
 * Lists listening-type exam problems. Each row shows the problem number, the student's answer, the
 * correct answer when the answer was wrong, and a problem view that plays that problem's audio
 * when tapped. One AudioPlayer is shared across rows together with playingPosition and
 * playingView, so starting one row releases the previous player and deactivates the previous view.
 * getView marks a row active only while the shared player is playing and playingPosition matches
 * that row.
 */
package app.exam.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.AudioPlayer;

import com.brataren.eduspring.R;

import common.util.AppUtil;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import java.util.List;

public class ListenMeanAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public AudioPlayer player;
    public List<ExamProblem> problems;
    /**
     * -1 means no row has been played yet.
     */
    public int playingPosition = -1;
    public View playingView;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The list recycles views, so every field below is set on each call rather than only on
        // first inflation.
        if (view == null) {
            view = this.inflater.inflate(R.layout.adapter_report_listen_mean_item, null);
        }
        View view2 = view;
        TextView correct = (TextView) AppUtil.findView(view2, R.id.correct);
        LinearLayout correct_layout = (LinearLayout) AppUtil.findView(view2, R.id.correct_layout);
        TextView MeanProblem = (TextView) AppUtil.findView(view2, R.id.MeanProblem);
        TextView num = (TextView) AppUtil.findView(view2, R.id.num);
        TextView MeanAnswer = (TextView) AppUtil.findView(view2, R.id.MeanAnswer);
        final ExamProblem s = (ExamProblem) this.problems.get(position);
        num.setText(new StringBuilder(" ").append(s.getNo()).append(") ").toString());
        MeanAnswer.setText(s.getStu_answer());
        // Only "Y" counts as correct and hides the correct-answer block; any other value shows it,
        // and a null value throws.
        if (s.getCorrect_yn().equals("Y")) {
            correct_layout.setVisibility(View.GONE);
            MeanAnswer.setBackgroundResource(R.drawable.box_test_off);
        } else {
            correct_layout.setVisibility(View.VISIBLE);
            correct.setText(s.getAnswer());
            MeanAnswer.setBackgroundResource(R.drawable.box_test_incorrect);
        }
        if (this.player != null && this.player.mediaPlayer != null && this.player.mediaPlayer.isPlaying() && this.playingPosition == position) {
            MeanProblem.setActivated(true);
        } else {
            MeanProblem.setActivated(false);
        }
        MeanProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playingView is always assigned before player, so when a player exists the
                // previous view is non-null and can be deactivated before its player is released.
                if (ListenMeanAdapter.this.player != null) {
                    ListenMeanAdapter.this.playingView.setActivated(false);
                    ListenMeanAdapter.this.player.release();
                }
                ListenMeanAdapter.this.playingView = v;
                ListenMeanAdapter.this.playingPosition = position;
                v.setActivated(true);
                ListenMeanAdapter.this.player = new AudioPlayer(ListenMeanAdapter.this.context, s.getProblem());
                ListenMeanAdapter.this.player.errorCallback = new AudioPlayer.PlaybackErrorListener() {
                    @Override
                    public void onPlaybackError() {
                        ListenMeanAdapter.this.playingView.setActivated(true);
                    }
                };
                ListenMeanAdapter.this.player.play();
            }
        });
        return view2;
    }

    @Override
    public int getCount() {
        return this.problems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.problems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }
}
