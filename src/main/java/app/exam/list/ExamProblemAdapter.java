/*
 * Binds the listening exam's problems into rows, each with a play button and an answer button. It
 * also holds the shared state its click listeners change: currentIndex is the row being answered,
 * answered marks finished rows, unlockedCount and maxAllowed bound how far the selection can move,
 * and playbackController with playingIndex tracks audio. ProblemClickListener plays a problem and
 * may move currentIndex, and AnswerSwapClickListener swaps answers and advances it. Both then call
 * notifyDataSetChanged, so getView redraws entirely from this state.
 */
package app.exam.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import app.common.util.AudioPlayer;
import common.util.AppUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter for listening exam questions.
 */
public class ExamProblemAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    public Context context;

    public List<ExamProblem> problems;
    /**
     * When currentIndex equals problems.size(), no row is active, and getView leaves the answer
     * backgrounds as they were.
     */
    public Integer currentIndex;
    /**
     * The index that AnswerSwapClickListener falls back to at the end of the unlocked range. It is
     * also the highest index ProblemClickListener may select.
     */
    public int maxAllowed;

    public List<Boolean> answered;
    /**
     * Rows below this count may show the flashing marker. It starts at 0, so no row flashes until
     * the value is raised.
     */
    public int unlockedCount;
    public AudioPlayer playbackController;

    public ListView listView;
    public View selectedView;
    /**
     * A value of -1 means no row has been played yet.
     */
    public int playingIndex;

    public ExamProblemAdapter() {
        new HashMap<>();
        currentIndex = 0;
        playingIndex = -1;
        unlockedCount = 0;
    }

    @Override
    public int getCount() {
        return problems.size();
    }

    @Override
    public Object getItem(int position) {
        return problems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse the recycled view when available
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.adapter_exam_listen_mean_item, null);
        } else {
            view = convertView;
        }

        // UI element bindings
        View holderBox = AppUtil.findView(view, R.id.lastPoint);
        View divider = AppUtil.findView(view, R.id.line);
        Button qDisplay = (Button) AppUtil.findView(view, R.id.MeanProblem);
        TextView idxDisplay = (TextView) AppUtil.findView(view, R.id.num);
        Button qChoice = (Button) AppUtil.findView(view, R.id.MeanAnswer);
        ImageView statusImg = (ImageView) AppUtil.findView(view, R.id.StatusIcon);

        qDisplay.setTransformationMethod(null);
        qChoice.setTransformationMethod(null);

        Animation flashFx = AnimationUtils.loadAnimation(context, R.anim.animation);

        int activeSelector = currentIndex;
        // The active row gets the in-progress box and icon, answered rows get the done box and
        // icon, and all other rows get a plain box with the icon hidden. answered must be at least
        // as long as problems.
        if (activeSelector != problems.size()) {

            int styleState;
            if (activeSelector == position) {
                statusImg.setVisibility(View.VISIBLE);
                statusImg.setBackgroundResource(R.drawable.icon_test_ing);
                styleState = R.drawable.box_test_incorrect;
            } else if (answered.get(position)) {
                statusImg.setVisibility(View.VISIBLE);
                statusImg.setBackgroundResource(R.drawable.icon_test_done);
                styleState = R.drawable.box_test_on;
            } else {
                statusImg.setVisibility(View.INVISIBLE);
                styleState = R.drawable.box_test_off;
            }
            qChoice.setBackgroundResource(styleState);
        }

        // Find latest unreviewed item for highlight effect
        int checkPoint = 0;
        // Finds the first unanswered index, which gets the flashing marker. For example, answered
        // [true, true, false] gives checkPoint 2, and that row flashes only if unlockedCount is 3
        // or more. When every entry is answered, checkPoint equals answered.size().
        while (checkPoint < answered.size() && answered.get(checkPoint)) {
            checkPoint++;
        }
        if (checkPoint == position && unlockedCount > position) {
            holderBox.setVisibility(View.VISIBLE);
            holderBox.startAnimation(flashFx);
        } else {
            // Clearing is needed because a recycled view may still carry the animation from
            // another row.
            holderBox.clearAnimation();
            holderBox.setVisibility(View.GONE);

        }


        ExamProblem problemItem = problems.get(position);
        // An empty problem number hides the play button and divider; getNo must not be null.
        if (problemItem.getNo().equals("")) {
            divider.setVisibility(View.INVISIBLE);
            qDisplay.setVisibility(View.INVISIBLE);
            idxDisplay.setText("");
        } else {
            divider.setVisibility(View.VISIBLE);
            qDisplay.setVisibility(View.VISIBLE);
            idxDisplay.setText(" " + problemItem.getNo() + ") ");
        }

        if (playbackController != null) {
            // Only the row whose index matches playingIndex, while the player is actually playing,
            // keeps its play button activated, so rebinding after a scroll keeps the highlight on
            // the right row.
            boolean playingState = (playbackController.mediaPlayer != null && playbackController.mediaPlayer.isPlaying()) && (this.playingIndex == position);

            qDisplay.setActivated(playingState);
        } else {
            qDisplay.setActivated(false);
        }

        qChoice.setText(problemItem.getAnswer());
        // New listeners are set on every bind, so a recycled view acts on the row it now shows.
        qDisplay.setOnClickListener(new ProblemClickListener(this, position, problemItem));
        qChoice.setOnClickListener(new AnswerSwapClickListener(this, problemItem));
        return view;
    }
}
