/*
 * Runs a timed exam: a countdown shows the remaining time, the exam pages sit in a ViewPager, and
 * on confirmation or time-out the answers from every page are gathered into one JSON body and sent
 * to the server. ExamActivity_ fills examItem and presenter before onCreate and binds the views
 * only after it, so onCreate may read examItem but not the views. The finished flag is shared by
 * the timer and the lifecycle methods. Once submitting, pausing or destroying sets it, the timer's
 * finish no longer submits. The ExamListener callbacks receive the problem list, which opens the
 * start dialog, and the result, which opens the result screen.
 */
package com.brataren.eduspring.study_check.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseExamActivity;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblemList;
import com.brataren.eduspring.study_check.exam.Dao.ExamResult;

import common.util.AppUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.study.listener.ExamListener;
import app.exam.paper.ExamLoadClickListener;
import app.exam.list.ExamPagerAdapter;
import app.exam.fragment2.ExamProblemListFragment;
import app.exam.fragment2.ExamFragmentBase;
import app.exam.fragment2.ExamSimpleProblemListFragment;
import app.exam.fragment2.ExamProblemFragment;
import app.exam.fragment2.ExamBlankFragment;
import exam.model.ExamBlankItem;
import app.common.util.DialogHelper;
import app.dialog.ConfirmDialog;
import app.dialog.ExamStartDialog;
import exam.presenter.ExamPresenterBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamActivity extends BaseExamActivity implements ExamListener {
    /**
     * Counts the exam time down on the main thread, redraws timerView once per interval and
     * submits when the time runs out.
     */
    public class ExamTimer extends CountDownTimer {

        public ExamTimer(long millisInFuture,long countDownInterval)
        {
            super(millisInFuture,countDownInterval);
        }

        @Override
        public void onFinish()
        {
            // Skipped once the exam was submitted or the activity paused or destroyed, so the
            // answers are not sent a second time.
            if(finished) return;
            timerView.setText("00:00:00");
            //완료 처리
            submitExam();
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            // Splits the remaining milliseconds by subtracting whole larger units. For 3,725,000
            // ms, hours is 1, minutes 62 − 60 = 2 and seconds 3725 − 3720 = 5, giving "01:02:05".
            // Hours are not capped, so 100 hours or more prints three digits.
            String timeStr=String.format(Locale.getDefault(),"%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)-TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.
                            toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                            toMinutes(millisUntilFinished)));

            Animation animation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.timer_anim);
            // With one-second ticks the string matches only on the tick where 10,000 to 10,999 ms
            // remain, so the warning animation starts once.
            if(timeStr.equals("00:00:10")){
                timerView.startAnimation(animation);
            }

            timerView.setText(timeStr);

        }
    }

    public TextView timerView;
    public TextView examNameView;
    public TextView pageNumView;
    public Button prevButton,nextButton;

    public ExamListItem examItem;
    public ExamPresenterBase presenter;
    public ViewPager fragmentPager;

    public ExamProblemList examProblemList;
    public ExamPagerAdapter pagerAdapter;

    public ExamTimer timer;
    /**
     * Set true by submitExam, onPause and onDestroy; read only by the timer's onFinish.
     */
    public boolean finished=false;

    @Override
    public void onProblemList(ExamProblemList problemList)
    {

        // The dialog cannot be dismissed with back or an outside tap. Only its enter button moves
        // on, and ExamLoadClickListener handles that button with the received problem list.
        ExamStartDialog dialog = new ExamStartDialog(this);
        dialog.setCancelable(false);
        ExamLoadClickListener clickListener = new ExamLoadClickListener(this, problemList, dialog);
        dialog.enterButton.setOnClickListener(clickListener);
        try {
            dialog.show();
        } catch (Exception e) {
            // If showing the dialog throws, for example because the window is already gone, the
            // exception is recorded to Crashlytics and the activity does not crash.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * Does nothing and does not call super, so the back key cannot leave the exam.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // examItem must already be set here, and ExamActivity_ loads it from the extras before
        // calling this method. Both values are parsed as integers and summed as milliseconds:
        // limit_time_second "30" becomes 30,000, and with limit_time "60000" the duration is
        // 90,000 ms. A non-numeric value throws NumberFormatException.
        int limit = Integer.parseInt(examItem.getLimit_time_second()) * 1000;
        int begin = Integer.parseInt(examItem.getLimit_time());
        int duration = begin + limit;


        // The timer gets one second more than the duration, so 90,000 becomes 91,000 ms, with a
        // tick every 1,000 ms.
        timer=new ExamTimer(duration+1000,1000);
        if(AppUtil.isChatHeadRunning(this))   //채팅헤드가 실행중이면 바로 Activity종료
        {
            Toast.makeText(this,"페이스북 메신저 챗헤드가 실행중입니다. 챗헤드 종료 후 다시 시험을 진행해주세요.",Toast.LENGTH_SHORT).show();
            // finish() only schedules the close, so the rest of creation, including the layout and
            // view binding in ExamActivity_, still runs.
            finish();
        }
    }


    public void loadProblems()
    {
        // Requests this exam's problem set, keyed by the exam index and the logged-in member's
        // index; the request goes through the presenter's request manager.
        String examIdx = examItem.getExam_idx();
        HashMap<String, String> params = new HashMap<>();
        params.put("exam_Idx", examIdx);
        params.put("mem_Idx", WsApplication.getCurrentMember().getIdx());
        presenter.requestManager.sendRequest("exam_problem", 2, "/ws/exam/set", params);
    }

    public void confirmSubmit()
    {
        // The dialog is built on DialogHelper's static context rather than on this activity, and
        // nothing is shown when that context is judged invalid. OK calls submitExam; the cancel
        // button gets no listener.
        DialogHelper helper = DialogHelper.getInstance(this);
        ConfirmDialog.ConfirmClickListener listener = new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onConfirm(View view) {
                submitExam();
            }
        };
        if (!DialogHelper.isInvalidContext(DialogHelper.context)) {
            try {
                (helper.messageDialog = ConfirmDialog.create(DialogHelper.context)).message = "시험을 제출하시겠습니까?";
                // The listener and flags are set on ConfirmDialog.instance while
                // helper.messageDialog is the one shown, so OK submits only if both refer to the
                // same dialog.
                ConfirmDialog confirmDialog = ConfirmDialog.instance;
                confirmDialog.okListener = listener;
                confirmDialog.showCancel = true;
                confirmDialog.cancelListener = null;
                confirmDialog.setCancelable(false);
                helper.messageDialog.show();
            } catch (Exception e) {
            }
        }
    }

    public int getLastPageIndex()
    { return pagerAdapter.listenWordCount -1; }
    public void submitExam()
    {
        // Set before anything else, so even if building or sending the answers throws, a later
        // timer finish will not submit again.
        finished=true;
        try {
            //정답 제출하기
            JSONArray meanAnswers=new JSONArray();
            JSONArray wordAnswers=new JSONArray();
            JSONArray blankAnswers=new JSONArray();
            JSONArray listenMeanAnswers=new JSONArray();
            JSONArray listenWordAnswers=new JSONArray();
            // Each fragment falls into the first branch whose type it is an instance of, so a
            // fragment of several of these types lands only in the earliest bucket.
            // ExamFragmentBase is tested last.
            for(Fragment fragment:pagerAdapter.fragments)
            {
                if(fragment instanceof ExamSimpleProblemListFragment)
                {
                    ExamSimpleProblemListFragment fragment1=(ExamSimpleProblemListFragment)fragment;
                    List<ExamProblem> problems=fragment1.adapter.problems;
                    for(int i=0;i<problems.size();i++)
                    {
                        JSONObject jsonObject1=new JSONObject();
                        // Problems with a null or empty id are skipped here and in the
                        // ExamProblemListFragment branch; the other branches send every item.
                        if(problems.get(i).getId()==null || problems.get(i).getId().equals("")) continue;
                        jsonObject1.put("id",problems.get(i).getId());
                        jsonObject1.put("stu_answer",problems.get(i).getAnswer());
                        meanAnswers.put(jsonObject1);
                    }
                }
                else if(fragment instanceof ExamProblemFragment)
                {
                    ExamProblemFragment fragment1=(ExamProblemFragment)fragment;
                    List<ExamBlankItem> inputs= fragment1.answerInputs;
                    for(int i=0;i<inputs.size();i++)
                    {
                        JSONObject jsonObject1=new JSONObject();
                        jsonObject1.put("id",inputs.get(i).id);
                        jsonObject1.put("stu_answer",inputs.get(i).input.getText());
                        wordAnswers.put(jsonObject1);
                    }
                }
                else if(fragment instanceof ExamBlankFragment)
                {
                    ExamBlankFragment fragment1=(ExamBlankFragment)fragment;
                    List<ExamBlankItem> inputs=fragment1.blankItems;
                    for(int i=0;i<inputs.size();i++)
                    {
                        JSONObject jsonObject1=new JSONObject();
                        ArrayList<ArrayList<EditText>> blanks= inputs.get(i).inputs;
                        // Builds one string per blank item: inputs in a row are joined with "^"
                        // and rows with " | ". Rows [a, b] and [c] give "a^b | c".
                        String stu_answer="";
                        for(int r=0;r<blanks.size();r++)
                        {
                            ArrayList<EditText> editTexts=blanks.get(r);
                            if(r!=0) stu_answer+=" | ";
                            String inner="";
                            for(int inner_idx=0;inner_idx<editTexts.size();inner_idx++)
                            {
                                EditText editText=editTexts.get(inner_idx);
                                if(inner_idx!=0) inner+="^";
                                inner+=editText.getText().toString();
                            }
                            stu_answer+=inner;
                        }

                        jsonObject1.put("id",inputs.get(i).id);
                        jsonObject1.put("stu_answer",stu_answer);
                        blankAnswers.put(jsonObject1);
                    }
                }
                else if(fragment instanceof ExamProblemListFragment)
                {
                    ExamProblemListFragment fragment1=(ExamProblemListFragment)fragment;
                    List<ExamProblem> problems=fragment1.adapter.problems;
                    for(int i=0;i<problems.size();i++)
                    {
                        JSONObject jsonObject1=new JSONObject();
                        if(problems.get(i).getId()==null || problems.get(i).getId().equals("")) continue;
                        jsonObject1.put("id",problems.get(i).getId());
                        jsonObject1.put("stu_answer",problems.get(i).getAnswer());
                        listenMeanAnswers.put(jsonObject1);
                    }
                }
                else if(fragment instanceof ExamFragmentBase)
                {
                    ExamFragmentBase fragmentBase=(ExamFragmentBase)fragment;
                    List<ExamBlankItem> blanks=fragmentBase.answers;
                    for(int i=0;i<blanks.size();i++)
                    {
                        JSONObject jsonObject1=new JSONObject();
                        jsonObject1.put("id",blanks.get(i).id);
                        jsonObject1.put("stu_answer",blanks.get(i).input.getText());
                        listenWordAnswers.put(jsonObject1);
                    }
                }
            }

            // The arrays go out in the order they were declared, meanAnswers as problem1 through
            // listenWordAnswers as problem5. An empty bucket is still sent as an empty array.
            JSONObject finalObj=new JSONObject();
            finalObj.put("problem1",meanAnswers);
            finalObj.put("problem2",wordAnswers);
            finalObj.put("problem3",blankAnswers);
            finalObj.put("problem4",listenMeanAnswers);
            finalObj.put("problem5",listenWordAnswers);
            HashMap<String, String> params = new HashMap<>();
            // examProblemList must be set by now. If it is null, the call throws, the exception is
            // only printed and nothing is sent.
            params.put("exam_Idx", examProblemList.getExam_idx());
            params.put("turn_Idx", examProblemList.getExam_turn_idx());
            params.put("examResult", finalObj.toString());
            presenter.requestManager.sendRequest("exam_send", 3, "/ws/exam/submit", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExamResult(ExamResult examResult)
    {
        // "ExamResult" is the extra key that ExamResultActivity_.loadExtras reads. Finishing
        // afterwards removes the exam screen, so back cannot return to it.
        Intent intent=new Intent(this,ExamResultActivity_.class);
        intent.putExtra("ExamResult",examResult);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finished=true;
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // Any pause, such as switching apps, closes the exam. finished is set first, so the
        // countdown's finish does not submit afterwards.
        finished=true;
        finish();
    }

}
