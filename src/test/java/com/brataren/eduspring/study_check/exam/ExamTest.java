/*
 * Drives the exam flow from the exam home list through the outline, the paged exam, submission,
 * the result and the review. The helpers chain together: outline finds the named row among the
 * list's built views and taps its test button. exam then taps start on the outline fragment,
 * follows to the exam activity, closes the help guide and taps enter on the start dialog. Tests
 * change the server's exam data, such as wait time, retry count or time limit, before the step
 * that reads it. They then check screen text, server call paths and the stored turn results.
 */
package com.brataren.eduspring.study_check.exam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.StudyTestBase;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.report.Dao.ExamSubData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.dialog.ExamStartDialog;
import app.exam.fragment2.*;
import app.exam.list.ExamListAdapter;
import app.exam.list.ExamProblemAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import studyapi.ExamData;

public class ExamTest extends StudyTestBase {

    /** Opens the outline of the named exam from the exam home. */
    static ExamOutlineActivity_ outline(BaseMainActivity_ main, String name) {
        // ExamMainFragment.current is the exam home shown after sign-in; its adapter fills items
        // and cachedViews as replies arrive.
        ExamListAdapter list = ExamMainFragment.current.listFragment.examAdapter;
        int[] row = {-1};
        waitFor(() -> {
            // Only rows that already have a built view are searched, so the loop waits until the
            // named row exists; with duplicate names the last match wins.
            for (int i = 0; i < list.cachedViews.size(); i++) if (list.items.get(i).getPaper_nm().equals(name)) row[0] = i;
            return row[0] >= 0;
        });
        click(list.cachedViews.get(row[0]).findViewById(R.id.BtnTest));
        // The outline is started by the main activity, so its intent is taken from there.
        return follow(main);
    }

    static ExamStartFragment start(ExamOutlineActivity_ outline) {
        return (ExamStartFragment) outline.getSupportFragmentManager().findFragmentByTag("ExamOutline");
    }

    /** Closes the help guide that the exam shows first. */
    static ExamActivity_ guide(ExamActivity_ exam) {
        // The guide is a dialog fragment that appears after the activity is set up, so it is
        // polled for before its close button is tapped.
        waitFor(() -> exam.getSupportFragmentManager().findFragmentByTag("HELP_EXAM") != null);
        click(((DialogFragment) exam.getSupportFragmentManager().findFragmentByTag("HELP_EXAM")).getDialog().findViewById(R.id.content_close));
        return exam;
    }

    /** Closes the guide and enters the exam once its problems have come. */
    static ExamActivity_ enter(ExamActivity_ exam) {
        guide(exam);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExamStartDialog);
        click(((ExamStartDialog) ShadowDialog.getLatestDialog()).enterButton);
        return exam;
    }

    /** Starts the exam from its outline. */
    static ExamActivity_ exam(ExamOutlineActivity_ outline) {
        click(start(outline).startButton);
        return enter(follow(outline));
    }

    /** Signs in and starts the named exam. */
    ExamActivity_ exam(String name) {
        return exam(outline(login("student1", "pass1234"), name));
    }

    /** Moves a page with a pager button and lets the page scroll finish. */
    static void go(ExamActivity_ exam, Button button) {
        click(button);
        // One second of looper time lets the page change settle, and computeScroll finishes the
        // pager's scroll since no frames are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        exam.fragmentPager.computeScroll();
    }

    static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    @Test
    public void outlineShowsTheExamCountsDownTheRetakeWaitAndStartsTheExam() {
        BaseMainActivity_ main = login("student1", "pass1234");
        waitFor(() -> ExamMainFragment.current.listFragment.examAdapter.items.size() > 0);
        // The wait is set before the outline opens, so the outline reads it and counts down on its
        // start button.
        server.data.exams.setWait("1", "2", 3000);
        ExamOutlineActivity_ outline = outline(main, "Lesson 2 단어 시험");
        ExamStartFragment start = start(outline);
        // Fields in order: title, teacher, total count, page count, time limit and target.
        assertEquals(Arrays.asList("Lesson 2 단어 시험", "From  박지은 선생님", "3", "2", "00:10:00", "목표 : 3/3"),
                Arrays.asList(text(start.titleText), text(start.teacherNameText), text(start.totalCountText),
                        text(start.pageCountText), text(start.timeText), text(start.cutlineText)));
        // The first wait catches the countdown below ten seconds with the button disabled; the
        // second waits until it ends, re-enables the button and sets the start label.
        waitFor(() -> text(start.startButton).startsWith("대기시간: 00:00:0") && !start.startButton.isEnabled());
        waitFor(() -> start.startButton.isEnabled() && text(start.startButton).equals("START!"));

        ActivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        ActivityManager.RunningServiceInfo chatHead = new ActivityManager.RunningServiceInfo();
        chatHead.service = new ComponentName("com.facebook.orca", "com.facebook.messenger.ChatHeadService");
        // With the listed chat-head service reported as running, start refuses: it shows the
        // toast, finishes the outline and starts nothing.
        shadowOf(manager).setServices(Collections.singletonList(chatHead));
        click(start.startButton);
        assertEquals("페이스북 메신저 챗헤드가 실행중입니다. 챗헤드 종료 후 다시 시험을 진행해주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(outline.isFinishing());
        assertNull(shadowOf(outline).getNextStartedActivity());

        // With no services running, start proceeds; the outline is opened again because the first
        // one finished.
        shadowOf(manager).setServices(Collections.emptyList());
        ExamActivity_ exam = exam(outline(main, "Lesson 2 단어 시험"));
        assertEquals("Lesson 2 단어 시험", exam.examItem.getPaper_nm());
        assertEquals(2, exam.pagerAdapter.getCount());
    }

    @Test
    public void examShowsTheFiveProblemTypesKeepsTheAnswersAndCountsDown() {
        ExamActivity_ exam = exam("Lesson 1 단어 시험");
        // Entering the exam sends the exam set request to the server.
        assertTrue(server.calls.contains("/ws/exam/set"));
        assertEquals("1 / 5", text(exam.pageNumView));
        assertEquals(View.INVISIBLE, exam.prevButton.getVisibility());
        SimpleMeanListFragment mean = (SimpleMeanListFragment) exam.pagerAdapter.fragments.get(0);
        assertEquals("학교", mean.adapter.problems.get(0).getAnswer());
        // Tapping row 1's answer swaps the two answers as asserted below and moves the current
        // position to row 1; tapping row 0's problem moves it back.
        click(mean.adapter.getView(1, null, mean.listView).findViewById(R.id.MeanAnswer));
        assertEquals(Arrays.asList("사과", "학교"), Arrays.asList(mean.adapter.problems.get(0).getAnswer(), mean.adapter.problems.get(1).getAnswer()));
        assertEquals(1, (int) mean.adapter.currentPosition);
        click(mean.adapter.getView(0, null, mean.listView).findViewById(R.id.MeanProblem));
        assertEquals(0, (int) mean.adapter.currentPosition);

        // Page titles in pager order, so page p of the loop must show titles[p] and read p + 1 of
        // 5.
        int[] titles = {R.string.ExamTypeMean, R.string.ExamTypeWord, R.string.ExamTypeBlank, R.string.ExamTypeListenMean, R.string.ExamTypeListenWord};
        assertEquals(exam.getString(titles[0]), text(exam.examNameView));
        for (int page = 1; page < 5; page++) {
            go(exam, exam.nextButton);
            assertEquals(exam.getString(titles[page]), text(exam.examNameView));
            assertEquals((page + 1) + " / 5", text(exam.pageNumView));
        }
        // On the last page the next button is hidden, just as prev is on the first.
        assertEquals(View.INVISIBLE, exam.nextButton.getVisibility());
        ExamWordFragment2 word = (ExamWordFragment2) exam.pagerAdapter.fragments.get(1);
        ExamBlankFragment blank = (ExamBlankFragment) exam.pagerAdapter.fragments.get(2);
        ExamWordFragment listenWord = (ExamWordFragment) exam.pagerAdapter.fragments.get(4);
        assertEquals(2, blank.blankItems.size());
        // The first blank problem has one input and the second has two.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(blank.blankItems.get(0).inputs.get(0).size(), blank.blankItems.get(1).inputs.get(0).size()));
        word.answerInputs.get(0).input.setText("friend");
        listenWord.answers.get(1).input.setText("teacher");
        // Three steps back from page 5 reach page 2, and text typed on pages 2 and 5 must still be
        // in its inputs.
        go(exam, exam.prevButton);
        go(exam, exam.prevButton);
        go(exam, exam.prevButton);
        assertEquals("2 / 5", text(exam.pageNumView));
        assertEquals("friend", word.answerInputs.get(0).input.getText().toString());
        assertEquals("teacher", listenWord.answers.get(1).input.getText().toString());
        // The timer is already counting and reads 00:09:5x.
        assertTrue(text(exam.timerView).startsWith("00:09:5"));
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void raise(Throwable e) throws E {
        throw (E) e;
    }

    @Test
    public void listeningProblemPlaysItsAudioAndRefreshesAnExpiredToken() {
        // The player fetches the file from the stand-in with the app's access token, as MediaPlayer
        // sends it in its headers; a reply that is no audio fails the play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                // The clip is fetched with the app's current token, so an expired token makes the
                // fetch, and with it the play, fail.
                HttpURLConnection http = (HttpURLConnection) new URL(ExamData.audioUrl(server.url(), "music.wav")).openConnection();
                http.setRequestProperty("api_access_token", WsApplication.accessToken);
                // Only the music.wav address is accepted, and only when the body starts with the
                // RIFF header of a WAV file; any other clip fails even with a valid token.
                if (source.equals(DataSource.toDataSource(http.getURL().toString()))
                        && new String(http.getInputStream().readAllBytes()).startsWith("RIFF")) {
                    // 60000 ms of duration and no preparation delay.
                    return new ShadowMediaPlayer.MediaInfo(60000, 0);
                }
                throw new IOException("no audio");
            } catch (IOException e) {
                ExamTest.<RuntimeException>raise(e);
                // Never reached, since raise always throws; the lambda still needs a return.
                return null;
            }
        });
        ExamActivity_ exam = exam("Lesson 1 단어 시험");
        // Page 3 holds the listening meaning problems; its adapter owns the playback controller.
        ExamProblemAdapter listenMean = ((MeanListFragment) exam.pagerAdapter.fragments.get(3)).adapter;
        View play = listenMean.getView(0, null, null).findViewById(R.id.MeanProblem);
        click(play);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(listenMean.playbackController.mediaPlayer).getState());

        // After expiry the next fetch is refused, so the replay below only starts once a refresh
        // has produced a new token.
        server.data.expireAccessTokens();
        click(play);
        waitFor(() -> listenMean.playbackController.mediaPlayer != null
                && shadowOf(listenMean.playbackController.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertTrue(server.calls.contains("/auth/refresh"));
        assertTrue(server.data.tokens.get(WsApplication.refreshToken).refresh);
        // The refresh listener's error callback keeps the tapped row highlighted through the replay.
        assertTrue(play.isActivated());

        // A clip that still does not load after the refresh asks for no second refresh and is reported.
        server.calls.clear();
        // Row 1's clip is not the accepted address, so after the calls were cleared it gets
        // exactly one refresh and then the error toast, with no loop of refreshes.
        click(listenMean.getView(1, null, null).findViewById(R.id.MeanProblem));
        waitFor(() -> exam.getString(R.string.listenerr4).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Collections.frequency(server.calls, "/auth/refresh"));
        ShadowToast.reset();
        // With the server stopped, even row 0's clip cannot be fetched, and the same error toast
        // follows.
        server.stop();
        click(play);
        waitFor(() -> exam.getString(R.string.listenerr4).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void submittingSendsTheAnswersAndOpensTheResult() {
        // Clearing the waits lets the exam start at once, without the retake countdown.
        server.data.exams.waits.clear();
        ExamActivity_ exam = exam("Lesson 2 단어 시험");
        SimpleMeanListFragment mean = (SimpleMeanListFragment) exam.pagerAdapter.fragments.get(0);
        click(mean.adapter.getView(1, null, mean.listView).findViewById(R.id.MeanAnswer));
        ExamBlankFragment blank = (ExamBlankFragment) exam.pagerAdapter.fragments.get(1);
        // The trailing space is kept so the trimming on submission can be checked.
        blank.blankItems.get(0).inputs.get(0).get(0).setText("Music ");
        blank.blankItems.get(0).inputs.get(1).get(0).setText("evening");
        click(exam.findViewById(R.id.sendButton));
        click(confirmDialog("시험을 제출하시겠습니까?").okButton);
        // Submitting starts the result screen and finishes the exam.
        ExamResultActivity_ result = follow(exam);
        assertTrue(exam.isFinishing());

        // The turn's idx matching the result's exam_turn_idx shows that this submission is stored
        // at index 1.
        ExamData.Turn turn = server.data.exams.turns("1", "2").get(1);
        assertEquals(turn.idx, result.examResult.exam_turn_idx);
        // 2 of 3 correct, not passed.
        assertEquals(Arrays.asList("2", "3", "N"), Arrays.asList(result.examResult.correct_cnt, result.examResult.total_cnt, result.examResult.pass_yn));
        // Sent as "Music  | evening", kept in the shape of the problem's answer.
        assertEquals("Music|evening", turn.results.get(2).stuAnswer);
        assertFalse(turn.results.get(2).correct);
    }

    @Test
    public void anExamTheServerRefusesShowsItsMessageAndCloses() {
        ExamOutlineActivity_ outline = outline(login("student1", "pass1234"), "Lesson 1 단어 시험");
        // The retry count is set after the outline opens but before start, so the server refuses
        // the exam, and the exam activity closes with the server's message once the guide is shut.
        server.data.exams.paper("1").retryCount = 0;
        click(start(outline).startButton);
        ExamActivity_ exam = guide(follow(outline));
        waitFor(exam::isFinishing);
        assertEquals("더 이상 응시할 수 없는 시험입니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeRunningOutSubmitsAndTheResultShowsTheScoresAndOpensTheReview() {
        // A limit of 0 minutes and 2 seconds lets the timer run out, and the exam submits with no
        // button press, which follow waits for.
        server.data.exams.paper("1").limitTime = "0";
        server.data.exams.paper("1").limitTimeSecond = "2";
        ExamActivity_ exam = exam("Lesson 1 단어 시험");
        SimpleMeanListFragment mean = (SimpleMeanListFragment) exam.pagerAdapter.fragments.get(0);
        click(mean.adapter.getView(1, null, mean.listView).findViewById(R.id.MeanAnswer));
        ExamResultActivity_ result = follow(exam);
        ExamReportFragment report = (ExamReportFragment) ExamScoreFragment.instance;
        // Only the two meaning answers count, so the total reads 2 of 10, below the pass mark of
        // 7.
        assertEquals(Arrays.asList("00:00:00", "2 / 10", "2 / 2", "0 / 2", "0 / 2", "0 / 2", "0 / 2", " 통과하지 못했습니다.", "통과 기준 : 7개"),
                Arrays.asList(text(exam.timerView), text(report.scoreText), text(report.meanScoreText), text(report.wordScoreText),
                        text(report.blankScoreText), text(report.meanListenScoreText), text(report.wordListenScoreText),
                        text(report.resultDesc3Text), text(report.cutlineText)));
        assertEquals("조금만 더 힘내요! 틀린 문제를 다시 살펴보세요.", text(report.resultDesc2Text));
        click(report.resultButton);
        // The review button starts the exam view with the first turn of this paper passed as
        // turnData.
        Intent review = shadowOf(result).getNextStartedActivity();
        assertEquals(com.brataren.eduspring.study_check.report.ExamViewActivity_.class.getName(), review.getComponent().getClassName());
        assertEquals(server.data.exams.turns("1", "1").get(0).idx, ((ExamSubData) review.getSerializableExtra("turnData")).getExam_turn_idx());
    }

    @Test
    public void leavingTheExamEndsItWithoutSubmitting() {
        ExamOutlineActivity_ outline = outline(login("student1", "pass1234"), "Lesson 1 단어 시험");
        click(start(outline).startButton);
        // A controller is kept so the activity can be paused, stopped and destroyed after it is
        // left.
        ActivityController<ExamActivity_> controller = Robolectric.buildActivity(ExamActivity_.class, shadowOf(outline).getNextStartedActivity()).setup();
        ExamActivity_ exam = enter(controller.get());
        // A plain back press does not leave the exam; the back button does.
        exam.onBackPressed();
        assertFalse(exam.isFinishing());
        click(exam.backButton);
        assertTrue(exam.isFinishing());
        controller.pause().stop().destroy();
        // Eleven minutes passes the timer's ten-minute start, so a timer left running after
        // destroy would have sent a submit request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertFalse(server.calls.contains("/ws/exam/submit"));
    }
}
