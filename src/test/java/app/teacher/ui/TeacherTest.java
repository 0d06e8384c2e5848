/*
 * Follows a new member with no teacher yet: the empty teacher list, then a name search in the
 * teacher-search activity, paged one row at a time. A join request is confirmed in two dialogs,
 * and the teacher's refusal then shows with its reason on the teacher list. The server's data is
 * read and changed directly to check the stored request and to set the answer.
 */
package app.teacher.ui;

import static org.junit.Assert.*;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.base.MainTestBase;
import com.brataren.eduspring.study_check.teacher.TeacherSearchActivity_;

import org.junit.Test;

public class TeacherTest extends MainTestBase {

    @Test
    public void aMemberFindsATeacherByNameAsksToJoinAndSeesTheAnswer() {
        BaseMainActivity_ main = login("newbie", "pass1234");
        MyTeacherFragment mine = shown(main);
        // Waits until the list uses its empty layout, since the member has no teachers yet.
        waitFor(() -> mine.listView.getEmptyView() == mine.emptyLayout);
        assertEquals("선생님", main.titleView.getText().toString());

        click(mine.getView().findViewById(R.id.teacherSearch));
        TeacherSearchActivity_ search = follow(main);
        assertEquals("선생님 찾기", search.titleView.getText().toString());
        TeacherSearchFragment picker = (TeacherSearchFragment) PickerDialogFragment.instance;
        // One row a page forces a second page request, so two rows prove the paging.
        server.data.main.pageRows = 1;
        picker.nameInput.setText("박");
        click(search.findViewById(R.id.searchButton));
        // One row a page: the second page is asked for when the list shows its last row.
        // Calls made while a reply is awaited are dropped: the user waits for the progress dialog.
        waitFor(() -> picker.presenter.adapter.getCount() == 2 && !picker.presenter.requestSender.loading);
        assertEquals("박서연", text(picker.presenter.adapter.getView(0, null, picker.listView), R.id.TeacherState));
        assertEquals("국어박쌤", text(picker.presenter.adapter.getView(1, null, picker.listView), R.id.TeacherNick));

        // Position 1 is the second row found, whose nickname the confirm message must name.
        picker.listView.performItemClick(null, 1, 1);
        click(confirmDialog("국어박쌤 선생님께 가입을 요청하시겠습니까?").okButton);
        click(confirmDialog("가입을 요청했습니다.").okButton);
        assertTrue(search.isFinishing());
        // The stored link between "2" and "3" has confirm "N": asked for, not yet answered.
        assertEquals("N", server.data.main.link("2", "3").confirm);

        // A refusal with a reason; the teacher list must then show "거절: " followed by that reason.
        server.data.main.answer("2", "3", false, "정원 초과");
        click(main.menuFragment.menu1Layout);
        MyTeacherFragment list = shown(main);
        waitFor(() -> list.presenter.adapter.getCount() == 1);
        assertEquals("거절: 정원 초과", text(list.presenter.adapter.getView(0, null, list.listView), R.id.TeacherState));
    }
}
