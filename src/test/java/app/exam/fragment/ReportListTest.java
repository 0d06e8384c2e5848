/*
 * Tests the report list opened from the side menu and the attempts dialog of one lesson, against
 * results seeded on the test server. The first test gives every paper a result, then checks
 * paging, shared date headers, the pinned header, the book filter, the sort toggle and refresh. It
 * ends with the class-missing dialog, which leads to the teacher screen. The second test seeds a
 * failed and a passed turn at Lesson 1, checks each attempt row's count, score and pass or fail
 * icon, and opens the failed turn's report.
 */
package app.exam.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ListView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.report.ExamViewActivity_;

import java.util.Arrays;
import java.util.HashMap;

import app.teacher.ui.MyTeacherFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import studyapi.ExamData;

public class ReportListTest extends ReportTestBase {

    @Test
    public void theReportListPagesByDateAndReloadsOnBookSortAndRefresh() {
        // Results at every paper (the seed has 2 and 9).
        for (String paper : new String[]{"1", "3", "4", "5", "6", "7", "8"}) {
            // Each listed paper gets one result with an empty answer map, so together with the
            // seeded two all nine papers have a row.
            server.data.exams.take("1", paper, new HashMap<>(), System.currentTimeMillis());
        }
        BaseMainActivity_ main = login("student1", "pass1234");
        ExamListFragment list = openReports(main);
        // The static instance must be the very fragment on screen.
        assertSame(ExamListFragment.instance, list);
        // Five rows a page: scrolling to the end of the first loads the next.
        waitForRows(list, "Lesson 2", "Day 6", "Day 5", "Day 4", "Day 3");
        // Scrolling far past the first page brings the last row into view, and the next page is
        // then expected to load after it.
        list.listFragment.listView.scrollListBy(2000);
        waitForRows(list, "Lesson 2", "Day 6", "Day 5", "Day 4", "Day 3", "Day 2", "Lesson 1", "Day 1", "Day 7");
        // Day 2 and Lesson 1 share a date, so one header stands over both.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 7, 8), list.listFragment.adapter.headerPositions);
        // The pinned header shows the date of the top row.
        ListView listView = list.listFragment.listView;
        // Draws the list once before the pinned header is read.
        listView.draw(new Canvas(Bitmap.createBitmap(listView.getWidth(), listView.getHeight(), Bitmap.Config.ARGB_8888)));
        String top = list.listFragment.adapter.items.get(listView.getFirstVisiblePosition()).getDate();
        // substring(5) drops the first five characters of the top row's date, so the pinned header
        // shows only the rest.
        assertEquals(top.substring(5), text(list.listFragment.adapter.headerView, R.id.date1));

        click(list.getView().findViewById(R.id.BtnStateClick));
        // Item 1 of the book chooser keeps only Lessons 2 and 1, and the chosen book's name then
        // shows above the list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForRows(list, "Lesson 2", "Lesson 1");
        assertEquals("중2 영어 교과서", list.bookNameView.getText().toString());

        click(list.getView().findViewById(R.id.btnBookList));
        // The sort button reverses the filtered rows, and the arrow turns to "▲".
        waitForRows(list, "Lesson 1", "Lesson 2");
        assertEquals("▲", list.sortView.getText().toString());

        // A second result at paper 2; after refresh the list must still hold the same two filtered
        // rows, and the second row must hold two turns, so refresh keeps the book and the order.
        server.data.exams.take("1", "2", new HashMap<>(), System.currentTimeMillis());
        click(main.refreshButton);
        waitFor(() -> rows(list).size() == 2 && list.listFragment.adapter.items.get(1).getExamTurnList().size() == 2);

        // With the member's class flag at "N", refresh asks the user to register a class, and
        // confirming moves to the teacher screen.
        server.data.member("1").hasClass = "N";
        click(main.refreshButton);
        click(confirmDialog("클래스를 등록해 주세요.").okButton);
        assertTrue(shown(main) instanceof MyTeacherFragment);
    }

    @Test
    public void theAttemptsDialogListsEachTurnAndOpensTheChosenOnesReport() {
        ExamData.Turn failed = takeLesson1();
        ExamSubFragment attempts = openAttempts();
        assertTrue(attempts.getDialog().isShowing());
        assertEquals(2, attempts.listView.getChildCount());
        // Row 0 is the failed turn: takeLesson1 sets six of the ten answers wrong (five "x" and
        // one misspelt word), leaving 4/10.
        assertEquals("1회 4/10", text(attempts.listView.getChildAt(0), R.id.exam_count) + " " + text(attempts.listView.getChildAt(0), R.id.exam_score));
        // Pass and fail icons are told apart by the drawable resource each background was created
        // from.
        assertEquals(R.drawable.icon_pop_fail, shadowOf(attempts.listView.getChildAt(0).findViewById(R.id.exam_state).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_pop_pass, shadowOf(attempts.listView.getChildAt(1).findViewById(R.id.exam_state).getBackground()).getCreatedFromResId());

        click(attempts.listView.getChildAt(0).findViewById(R.id.layout));
        ExamViewActivity_ report = follow(attempts.getActivity());
        // The report activity must carry the failed turn's index, and its pager fills to five
        // pages: ten problems at two a page.
        assertEquals(failed.idx, report.turnData.getExam_turn_idx());
        waitFor(() -> report.pagerAdapter.getCount() == 5);
    }
}
