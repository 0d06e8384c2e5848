/*
 * Checks the exam report screen: paging through its five problem-type pages and the rows that set
 * given answers against the right ones. It also covers audio on the listening pages, the page-jump
 * dialog, the help shown only on the first report, and closing when the server has no result.
 * openFailedReport takes Lesson 1 through ReportTestBase, opens the attempts list, taps the first
 * turn and waits until the pager holds five pages. Page fragments are reached through their static
 * instance fields, so the assertions read whichever fragment each field holds.
 */
package com.brataren.eduspring.study_check.report;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;

import java.util.function.Supplier;

import app.common.util.AudioPlayer;
import app.dialog.MovePageDialog;
import app.exam.fragment.BlankProblemFragment;
import app.exam.fragment.ExamMeanBaseFragment;
import app.exam.fragment.ExamSubBaseFragment;
import app.exam.fragment.ExamSubFragment;
import app.exam.fragment.ProblemListFragment;
import app.exam.fragment.ReportListenBaseFragment;
import app.exam.fragment.ReportTestBase;
import app.exam.fragment.ReportWordBaseFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import studyapi.ExamData;

public class ReportViewTest extends ReportTestBase {

    /** Opens the report of the failed turn of Lesson 1 from the attempts dialog. */
    ExamViewActivity_ openFailedReport() {
        takeLesson1();
        ExamSubFragment attempts = openAttempts();
        click(attempts.listView.getChildAt(0).findViewById(R.id.layout));
        ExamViewActivity_ report = follow(attempts.getActivity());
        // The pages arrive from the server asynchronously; the count must reach five before any
        // page is read.
        waitFor(() -> report.pagerAdapter.getCount() == 5);
        return report;
    }

    /**
     * A wrong row shows the given answer in the answer view and the right one in correct; the
     * answer view's background must come from box_test_incorrect, read from the drawable's shadow.
     */
    static void assertWrong(View row, int answerId, String given, String right) {
        assertEquals(given, text(row, answerId));
        assertEquals(right, text(row, R.id.correct));
        assertEquals(R.drawable.box_test_incorrect, shadowOf(row.findViewById(answerId).getBackground()).getCreatedFromResId());
    }

    /** Taps a listening row and checks that the stand-in's audio of the file plays. */
    void assertPlays(View button, String file, Supplier<AudioPlayer> player) {
        // The tap must activate the button, and the player given by the supplier must be started
        // on the file's URL built from the server's address.
        click(button);
        assertTrue(button.isActivated());
        ShadowMediaPlayer media = shadowOf(player.get().mediaPlayer);
        assertEquals(DataSource.toDataSource(ExamData.audioUrl(server.url(), file)), media.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
    }

    @Test
    public void theReportViewPagesThroughTheFiveTypesWithTheAnswersAgainstTheRightOnesAndPlaysTheAudio() {
        // Every source reports a duration of 100 and no preparation delay, so playback can reach
        // STARTED right after the tap.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ExamViewActivity_ report = openFailedReport();
        assertEquals("1 / 5", report.pageNumText.getText().toString());
        assertEquals("빈칸만들고 뜻 풀기", report.examName.getText().toString());
        // Four taps move from page 1 to page 5, where the next button is hidden.
        for (int i = 0; i < 4; i++) click(report.nextButton);
        assertEquals("5 / 5", report.pageNumText.getText().toString());
        assertEquals(View.INVISIBLE, report.nextButton.getVisibility());

        // Meaning: both wrong.
        assertWrong(ProblemListFragment.instance.listView.getChildAt(1), R.id.MeanAnswer, "x", "사과");
        // Word: the first right, the second wrong.
        LinearLayout words = ReportWordBaseFragment.instance.container;
        // A right row hides its correct view.
        assertEquals(View.GONE, words.getChildAt(0).findViewById(R.id.correct).getVisibility());
        assertWrong(words.getChildAt(1), R.id.WordAnswer, "x", "river");
        // Blank: each box shows its word of the answer, and a wrong one the right words when tapped.
        BlankProblemFragment blanks = BlankProblemFragment.instance;
        // The second block is numbered 6, after the first block's 5.
        assertEquals("6) 그녀는 도서관에서 책을 읽는다.", text(blanks.mainRelativeLayout.getChildAt(1), R.id.WordProblem));
        // ProblemLayout_List holds, for each problem, the boxes with the right words; each box
        // sits right after the TextView with the given word, so index minus one finds that word.
        RelativeLayout right = blanks.ProblemLayout_List.get(1).get(0);
        ViewGroup sentence = (ViewGroup) right.getParent();
        TextView given = (TextView) sentence.getChildAt(sentence.indexOfChild(right) - 1);
        assertEquals("the", given.getText().toString());
        RelativeLayout secondRight = blanks.ProblemLayout_List.get(1).get(1);
        // The second given word is shown as the member typed it.
        assertEquals("libary", ((TextView) sentence.getChildAt(sentence.indexOfChild(secondRight) - 1)).getText().toString());
        // Tapping a given word reveals the box with the right word next to it.
        click(given);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("the", ((TextView) right.getChildAt(0)).getText().toString());
        // With a right padding the measured height still holds the last row that is laid out.
        sentence.setPadding(0, 0, 30, 0);
        // The width is exactly 40 and the height spec is 0 (unspecified). After layout at the
        // measured height, the last child's bottom must fit inside it.
        sentence.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), 0);
        sentence.layout(0, 0, 40, sentence.getMeasuredHeight());
        assertTrue(sentence.getChildAt(sentence.getChildCount() - 1).getBottom() <= sentence.getMeasuredHeight());
        // Listening pages: the answers as on the others, and a tap plays the problem's audio.
        ExamMeanBaseFragment listenMeans = ExamMeanBaseFragment.instance;
        assertWrong(listenMeans.listView.getChildAt(2), R.id.MeanAnswer, "x", "창문");
        // The third row's problem plays window.wav through the meaning adapter's player; the word
        // page below uses the fragment's own player.
        assertPlays(listenMeans.listView.getChildAt(2).findViewById(R.id.MeanProblem), "window.wav", () -> listenMeans.adapter.player);
        ReportListenBaseFragment listenWords = ReportListenBaseFragment.instance;
        assertWrong(listenWords.container.getChildAt(1), R.id.WordAnswer, "x", "teacher");
        assertPlays(listenWords.container.getChildAt(1).findViewById(R.id.WordProblem), "teacher.wav", () -> listenWords.player);
    }

    @Test
    public void aBlankProblemWithoutASentenceShowsItsTitleOnly() {
        // Problem index 4 of paper 1, numbered 5, loses its sentence; two taps reach the blank
        // page, where its block shows the title over an empty sentence layout.
        server.data.exams.paper("1").problems.get(4).sentence = null;
        ExamViewActivity_ report = openFailedReport();
        click(report.nextButton);
        click(report.nextButton);
        View first = BlankProblemFragment.instance.mainRelativeLayout.getChildAt(0);
        assertEquals("5) 나는 매일 학교에 간다.", text(first, R.id.WordProblem));
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.main_relative_layout)).getChildCount());
    }

    @Test
    public void thePageJumpDialogListsEachPageWithItsStateAndMovesThePagerToTheChosenOne() {
        ExamViewActivity_ report = openFailedReport();
        click(report.findViewById(R.id.right_btn));
        MovePageDialog dialog = (MovePageDialog) ShadowDialog.getLatestDialog();
        // The dialog has one row per page.
        assertEquals(5, dialog.rowGroup.getChildCount());
        // The meaning page has no right answer; every other page has one.
        TextView meaning = (TextView) dialog.rowGroup.getChildAt(0), listen = (TextView) dialog.rowGroup.getChildAt(3);
        // Each row names its page and the first problem number on it; the row's color tells
        // whether the page has a right answer.
        assertEquals("1페이지 (1번부터)", meaning.getText().toString());
        assertEquals(report.getColor(R.color.move_page_incorrect), meaning.getCurrentTextColor());
        assertEquals("4페이지 (7번부터)", listen.getText().toString());
        assertEquals(report.getColor(R.color.move_page_correct), listen.getCurrentTextColor());
        // Tapping the fourth row moves the pager to index 3, updates the counter and closes the
        // dialog.
        click(listen);
        assertEquals(3, report.viewPager.getCurrentItem());
        assertEquals("4 / 5", report.pageNumText.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theHelpShowsOnTheFirstReportOnlyBackClosesItAndAReportThatIsGoneClosesWithTheServersMessage() {
        ExamViewActivity_ report = openFailedReport();
        // The help fragment is added under this tag on the first report only.
        assertNotNull(report.getSupportFragmentManager().findFragmentByTag("HELP_REPORT"));
        click(report.backButton2);
        // backButton2 finishes the report while the help is showing.
        assertTrue(report.isFinishing());

        ExamSubFragment attempts = (ExamSubFragment) ExamSubBaseFragment.instance;
        click(attempts.listView.getChildAt(1).findViewById(R.id.layout));
        ExamViewActivity_ second = follow(attempts.getActivity());
        waitFor(() -> second.pagerAdapter.getCount() == 5);
        // A second report opens without the help.
        assertNull(second.getSupportFragmentManager().findFragmentByTag("HELP_REPORT"));

        // Removing the first report's turn from the server's data makes that row's report call
        // fail, so the screen finishes and shows the server's message as a toast.
        server.data.exams.turns.remove(server.data.exams.turn(report.turnData.getExam_turn_idx()));
        click(attempts.listView.getChildAt(0).findViewById(R.id.layout));
        ExamViewActivity_ gone = follow(attempts.getActivity());
        waitFor(gone::isFinishing);
        assertEquals("결과를 찾을 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }
}
