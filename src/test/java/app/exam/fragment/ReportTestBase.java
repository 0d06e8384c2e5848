package app.exam.fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.base.MainTestBase;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import studyapi.ExamData;

/** The report area's tests: from the report entry of the main screen's menu. */
public abstract class ReportTestBase extends MainTestBase {

    /** Opens the report list from side-menu item 3. */
    public static ExamListFragment openReports(BaseMainActivity_ main) {
        click(main.menuFragment.menu3Layout);
        return shown(main);
    }

    public static List<String> rows(ExamListFragment list) {
        List<String> names = new ArrayList<>();
        // items is null before the first reply; the empty name list then only matches an empty
        // wanted list.
        if (list.listFragment.adapter.items != null) {
            // The suffix is dropped so that expected lists can use the short names.
            for (ExamListItem item : list.listFragment.adapter.items) names.add(item.getPaper_nm().replace(" 단어 시험", ""));
        }
        return names;
    }

    public static void waitForRows(ExamListFragment list, String... names) {
        waitFor(() -> rows(list).equals(Arrays.asList(names)));
    }

    /**
     * Results at Lesson 1 (all five types, two a page): a failed turn with both meaning problems
     * and the second of every other page wrong (the blank's second word misspelt), then a passed
     * one. Returns the failed turn.
     */
    public ExamData.Turn takeLesson1() {
        ExamData exams = server.data.exams;
        Map<String, String> answers = exams.answers(exams.paper("1"));
        for (String id : new String[]{"1-1", "1-2", "1-4", "1-8", "1-10"}) answers.put(id, "x");
        // The second word of the blank is misspelt, and the caret joins the two words.
        answers.put("1-6", "the^libary");
        ExamData.Turn failed = exams.take("1", "1", answers, System.currentTimeMillis());
        // It is taken second with every answer right, so the passed turn lists after the failed
        // one.
        exams.take("1", "1", exams.answers(exams.paper("1")), System.currentTimeMillis());
        return failed;
    }

    /** Signs in, opens the report list and the attempts of Lesson 1 (the list's second row). */
    public static ExamSubFragment openAttempts() {
        ExamListFragment list = openReports(login("student1", "pass1234"));
        // The click below needs Lesson 1 at child 1, which this wait guarantees.
        waitForRows(list, "Lesson 2", "Lesson 1", "Day 7");
        // getChildAt counts laid-out rows, so the list must show from its top.
        click(list.listFragment.listView.getChildAt(1).findViewById(R.id.list_item));
        return (ExamSubFragment) ExamSubBaseFragment.instance;
    }
}
