/*
 * Shows the summary of one exam before it starts and keeps the start button disabled until a
 * countdown ends. A subclass must set examItem, presenter and every view field before
 * onActivityCreated runs. onActivityCreated then hands this fragment to the presenter and fills
 * the views from examItem's string fields, parsing the numeric ones. Each onResume asks the
 * presenter to reset the paper time. onPeriodChanged, the PeriodListener callback, disables
 * startButton and runs a StartCountdownTimer. Its ticks show the remaining wait and its finish
 * re-enables the button, so startButton and countDownTimer are the state these callbacks share.
 */
package app.exam.fragment2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.network.ApiService;
import exam.presenter.ExamPresenterBase;
import app.study.listener.PeriodListener;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;
import com.brataren.eduspring.study_check.volley.FadeInRoundedImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ExamOutlineFragment extends Fragment implements PeriodListener {
    public ExamPresenterBase presenter;

    public static final int DEFAULT_FLAG = 0;
    public TextView cutlineText;
    public TextView totalCountText;
    public TextView timeText;
    public TextView titleText;
    public TextView pageCountText;
    public TextView descText;
    public FadeInRoundedImageView teacherImage;
    public TextView teacherNameText;
    public Button startButton;
    public ExamListItem examItem;
    public StartCountdownTimer countDownTimer;

    /**
     * Shared ApiService whose image loader fetches the teacher picture.
     */
    public ApiService apiService = ApiService.instance;

    /**
     * An inner class, so each tick can reach the enclosing fragment's startButton.
     */
    public class StartCountdownTimer extends CountDownTimer{

        public StartCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // startButton is null once the subclass's onDestroyView has run, so a finish after the
            // view is gone does nothing.
            if(startButton==null)return;
            startButton.setText("START!");
            startButton.setEnabled(true);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            if(startButton==null)return;
            // Splits the remaining time into hours, minutes within the hour and seconds within the
            // minute. For example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3,725 - 3,720 = 5
            // s, shown after the label as 01:02:05.
            startButton.setText("대기시간: " + String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.setView(this);

        // pages needed per problem type, each rounded up
        int problemRow = Integer.parseInt(examItem.getProblemRow());
        ArrayList<Integer> typeCounts = new ArrayList<>();
        // Each count string must parse as an int, or a NumberFormatException ends the setup.
        typeCounts.add(Integer.parseInt(examItem.getType1_count()));
        typeCounts.add(Integer.parseInt(examItem.getType2_count()));
        typeCounts.add(Integer.parseInt(examItem.getType3_count()));
        typeCounts.add(Integer.parseInt(examItem.getType4_count()));
        typeCounts.add(Integer.parseInt(examItem.getType5_count()));
        int pageCount = 0;
        for (Integer typeCount : typeCounts) {
            // Integer division plus one page for any remainder: with problemRow 4, counts of 10, 4
            // and 0 give 3, 1 and 0 pages. problemRow must be positive, because zero makes the
            // division throw.
            int pages = typeCount / problemRow;
            if (typeCount % problemRow > 0) {
                pages++;
            }
            pageCount += pages;
        }
        pageCountText.setText(String.valueOf(pageCount));
        totalCountText.setText(examItem.getTotal_cnt());
        cutlineText.setText(new StringBuilder("목표 : ")
                                    .append(examItem.getCutline())
                                    .append("/")
                                    .append(examItem.getTotal_cnt()).toString());
        long limitTime = Long.parseLong(examItem.getLimit_time());
        long limitTimeSecond = Long.parseLong(examItem.getLimit_time_second());

        // limit_time is read as milliseconds, and limit_time_second is added to the seconds part;
        // 600,000 ms with 30 gives 00:10:30.
        String txt =
                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(limitTime),
                        TimeUnit.MILLISECONDS.toMinutes(limitTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(limitTime)),
                        TimeUnit.MILLISECONDS.toSeconds(limitTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(limitTime)) + limitTimeSecond);
        timeText.setText(txt);
        titleText.setText(examItem.getPaper_nm());
        teacherImage.setDefaultImageResId(R.drawable.img_woman);
        teacherImage.setImageUrl(examItem.getTc_img(), apiService.getImageLoader());
        teacherNameText.setText(new StringBuilder("From  ").append(examItem.getTc_nick()).append(" 선생님").toString());
        descText.setText(WsApplication.getCurrentMember().getMb_name()+
                " ("+ WsApplication.getCurrentMember().getMb_Id()+")의 \n" +
                examItem.getPaper_nm());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer reach the button after the fragment is destroyed.
        if(countDownTimer!=null) countDownTimer.cancel();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another activity, and passes the exam's
        // index.
        presenter.requestResetPaperTime(examItem.getExam_idx());
    }

    /**
     * The button stays disabled until the timer's onFinish turns it back on. An earlier timer is
     * cancelled here before countDownTimer is replaced, so only the newest timer runs.
     */
    @Override
    public void onPeriodChanged(long milliSeconds, long interval){
        // Skips the countdown when the view has already been torn down.
        if(startButton==null)return;
        startButton.setEnabled(false);
        if(countDownTimer!=null) countDownTimer.cancel();
        countDownTimer = new StartCountdownTimer(milliSeconds, interval);
        countDownTimer.start();
    }
}
