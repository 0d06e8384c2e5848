/*
 * Checks the main screen after sign-in: which screen a member lands on, the sliding menu with its
 * indicators and badges, the refresh button and leaving with a double back press. Each test signs
 * in through StudyTestBase.login and reads the fragment in the content container with shown.
 * Because no frames are drawn, slide drives the menu pane by calling computeScroll until it opens
 * or shuts. Static screen instances are cleared before each test, and again between the first
 * test's two sign-ins.
 */
package com.brataren.eduspring.study_check.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;

import java.time.Duration;

import app.common.util.DialogHelper;
import app.exam.fragment2.BookListFragment;
import app.teacher.ui.MyTeacherFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends MainTestBase {

    @Test
    public void aMemberWithoutAClassStartsOnTheTeacherScreenAndOneWithAClassOnTheExamHome() {
        BaseMainActivity_ main = login("newbie", "pass1234");
        assertTrue(shown(main) instanceof MyTeacherFragment);
        // The menu held by the activity must be the very fragment attached in the menu container.
        assertSame(main.menuFragment, main.getSupportFragmentManager().findFragmentById(R.id.MenuContainer));
        assertEquals("이준호", main.menuFragment.userNameView.getText().toString());
        // Child 0 of a menu entry is its indicator; for a member without a class the first entry
        // is marked.
        assertEquals(View.VISIBLE, main.menuFragment.menu1Layout.getChildAt(0).getVisibility());

        // Without clearing the static instances, the second sign-in would reuse the first member's
        // menu fragment and its state.
        forgetScreens();
        main = login("student1", "pass1234");
        assertTrue(shown(main) instanceof BookListFragment);
        // For a member with a class the second entry is marked and the first is hidden rather than
        // gone.
        assertEquals(View.VISIBLE, main.menuFragment.menu2Layout.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, main.menuFragment.menu1Layout.getChildAt(0).getVisibility());
    }

    @Test
    public void theMenuOpensWithItsButtonShowsTheBadgesAndEachEntryShowsItsScreen() {
        BaseMainActivity_ main = login("newbie", "pass1234");
        // The teacher list, which marks approvals seen, has been answered before the approval comes.
        MyTeacherFragment teachers = shown(main);
        // The empty view is set only once the list has its reply, which orders the next two server
        // changes after that reply.
        waitFor(() -> teachers.listView.getEmptyView() != null);
        server.data.main.request("2", "1");
        server.data.main.answer("2", "1", true, "");
        // The button toggles its selected state; slide then runs the pane's scroll until it is
        // open.
        click(main.menuButton);
        slide(main, true);
        waitFor(() -> main.menuFragment.newBadge1.getVisibility() == View.VISIBLE);
        assertTrue(main.menuButton.isSelected());
        assertEquals(View.VISIBLE, main.menuFragment.newBadge2.getVisibility());
        click(main.menuButton);
        slide(main, false);
        assertFalse(main.menuButton.isSelected());

        // Tags are in menu order, so index i of menuLayouts must show tags[i].
        String[] tags = {"MyTeacherFragment", "ExamListFragment", "ReportListFragment", "MyinfoFragment", "SettingFragment", "HelpFragment"};
        for (int i = 0; i < tags.length; i++) {
            click(main.menuFragment.menuLayouts.get(i));
            // The progress dialog keeps the user from the menu until the screen's reply is in.
            waitFor(() -> DialogHelper.dialog == null || !DialogHelper.dialog.isShowing());
            assertEquals(tags[i], shown(main).getTag());
            // Exactly the clicked entry is marked: for i = 2, only entry 2 has a visible indicator
            // (child 0) and a selected label (child 2), and the other five are cleared.
            for (int j = 0; j < tags.length; j++) {
                View indicator = main.menuFragment.menuLayouts.get(j).getChildAt(0);
                assertEquals(i == j, indicator.getVisibility() == View.VISIBLE);
                assertEquals(i == j, main.menuFragment.menuLayouts.get(j).getChildAt(2).isSelected());
            }
        }
        // Listing the teachers saw the approval and loading the exam list the papers: both badges
        // go when the pane opens again.
        slide(main, true);
        waitFor(() -> main.menuFragment.newBadge1.getVisibility() == View.GONE
                && main.menuFragment.newBadge2.getVisibility() == View.GONE);
    }

    @Test
    public void refreshCallsTheScreensListenerAndBackLeavesOnASecondPressWithinThreeSeconds() {
        BaseMainActivity_ main = login("newbie", "pass1234");
        // The refresh button starts hidden until a screen asks for it.
        assertEquals(View.GONE, main.refreshButton.getVisibility());
        boolean[] refreshed = {false};
        main.setRefreshVisible(true, () -> refreshed[0] = true);
        click(main.refreshButton);
        assertTrue(refreshed[0]);
        // Switching to the settings entry hides the refresh button again.
        click(main.menuFragment.menu5Layout);
        assertEquals(View.GONE, main.refreshButton.getVisibility());

        // A plain fragment pushed on the back stack makes the first back press pop it, returning
        // to the settings screen rather than counting toward leaving.
        main.fragmentManager.beginTransaction().replace(R.id.FragmentContainer, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SettingFragment", shown(main).getTag());
        // The first press only warns, and three seconds of looper time let the window lapse. The
        // press at the next step therefore warns again, making two toasts, and only the immediate
        // press after it finishes the activity and clears the access token.
        main.onBackPressed();
        assertEquals("'뒤로'버튼을 한번더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(WsApplication.accessToken);
    }
}
