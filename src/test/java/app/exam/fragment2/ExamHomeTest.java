/*
 * Tests the exam home a student lands on after login. It checks a paged list of waiting exams
 * beside a separate history list, a book filter that later pages keep, and an order toggle. It
 * also checks the empty message once the chosen book has no papers, and the class-missing dialog
 * on refresh. Names are compared without the " 단어 시험" suffix.
 */
package app.exam.fragment2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.StudyTestBase;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.exam.list.ExamListAdapter;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExamHomeTest extends StudyTestBase {

    private static List<String> names(ExamListAdapter adapter) {
        List<String> names = new ArrayList<>();
        // Strips the suffix so each row compares as a short name such as "Day 7".
        for (ExamListItem item : adapter.items) names.add(item.getPaper_nm().replace(" 단어 시험", ""));
        return names;
    }

    private static void waitForList(ExamMainFragment home, String... names) {
        waitFor(() -> names(home.listFragment.examAdapter).equals(Arrays.asList(names)));
    }

    @Test
    public void examHomePagesTheWaitingExamsByBookAndOrderAndShowsItsMessages() {
        BaseMainActivity_ main = login("student1", "pass1234");
        // No menu click is needed: the static current fragment is the home shown right after
        // login.
        ExamMainFragment home = ExamMainFragment.current;
        // The first page has 5 rows; the rest comes as the list is laid out (scrolled).
        waitForList(home, "Lesson 2", "Day 6", "Day 5", "Day 4", "Day 3", "Day 2", "Lesson 1", "Day 1");
        // Day 7 is listed only in history, never among the waiting exams.
        assertEquals(Arrays.asList("Day 7"), names(home.listFragment.historyAdapter));

        click(home.getView().findViewById(R.id.BtnStateClick));
        // Item 2 of the book chooser keeps only the Day papers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The next page keeps the chosen book.
        waitForList(home, "Day 6", "Day 5", "Day 4", "Day 3", "Day 2", "Day 1");
        assertEquals("필수 영단어 800", home.selectedBookText.getText().toString());

        click(home.getView().findViewById(R.id.btnBookList));
        // The order button reverses the rows and sets the arrow to "▲".
        waitForList(home, "Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6");
        assertEquals("▲", home.arrowText.getText().toString());

        // The empty layout that follows shows that the chosen book is book "2" and that refresh
        // kept the filter.
        server.data.exams.papers.removeIf(paper -> paper.bookIdx.equals("2"));
        click(main.refreshButton);
        waitFor(() -> home.listFragment.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("시험이 없습니다.", home.listFragment.emptyText.getText().toString());

        server.data.member("1").hasClass = "N";
        click(main.refreshButton);
        click(confirmDialog("클래스를 등록해 주세요.").okButton);
    }
}
