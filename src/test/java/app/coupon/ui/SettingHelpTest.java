/*
 * Drives the settings and help screens of a signed-in main activity through its side menu. The
 * first test checks the settings labels and that each tap on the auto-login toggle flips the
 * stored "autoLogin" preference. It then confirms log-out and checks that the login screen starts
 * as a fresh task, with the stored user and the current member cleared. The second test opens each
 * help entry in turn, checks the text of the guide dialog it shows, and checks that closing the
 * dialog removes it.
 */
package app.coupon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.base.MainTestBase;
import com.brataren.eduspring.study_check.login.LoginActivity_;

import common.util.AppUtil;
import org.junit.Test;

public class SettingHelpTest extends MainTestBase {

    @Test
    public void settingsShowTheMemberAndVersionKeepTheAutoLoginToggleAndLogOutAfterConfirming() {
        BaseMainActivity_ main = login("newbie", "pass1234");
        // Set before the settings page opens, so the toggle is expected to show it already
        // checked.
        AppUtil.savePref(main, "autoLogin", "Y");
        click(main.menuFragment.menu5Layout);
        SettingFragment setting = shown(main);
        assertEquals("설정", main.titleView.getText().toString());
        assertEquals("이준호", setting.userIdText.getText().toString());
        assertEquals("버전 1.0", setting.versionText.getText().toString());
        assertTrue(setting.autoLoginToggle.isChecked());
        // Two taps: the first must write "N" and the second restore "Y", so the toggle and the
        // preference move together both ways.
        click(setting.autoLoginToggle);
        assertEquals("N", AppUtil.getPref("autoLogin"));
        click(setting.autoLoginToggle);
        assertEquals("Y", AppUtil.getPref("autoLogin"));

        click(setting.getView().findViewById(R.id.logout));
        click(confirmDialog("로그아웃 하시겠습니까?").okButton);
        Intent intent = shadowOf(main).peekNextStartedActivity();
        // Both flags together make the login screen replace the whole task, so Back cannot return
        // to the main screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertTrue(follow(main) instanceof LoginActivity_);
        assertEquals("N", AppUtil.getPref("autoLogin"));
        // After log-out the stored user id is the text "NULL", not an absent value.
        assertEquals("NULL", AppUtil.getPref("user_id"));
        assertNull(WsApplication.currentMember);
    }

    @Test
    public void eachHelpEntryOpensItsGuideWhichCloses() {
        BaseMainActivity_ main = login("newbie", "pass1234");
        click(main.menuFragment.menu6Layout);
        assertEquals("도움말", main.titleView.getText().toString());
        // entries, tags and guides run in step: entry i opens the dialog tagged tags[i], whose
        // text must be guides[i + 1], so list01 shows guide_contents[1] and the array's first item
        // is never expected.
        int[] entries = {R.id.list01, R.id.list02, R.id.list03, R.id.list04, R.id.list05};
        String[] tags = {"teacher", "list", "help_exam", "report", "help_report"};
        String[] guides = main.getResources().getStringArray(R.array.guide_contents);
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            DialogFragment guide = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            // The root view of the content text is the dialog window's root, so the close button
            // is looked up in the same window.
            View page = guide.getDialog().findViewById(R.id.content_text).getRootView();
            assertEquals(guides[i + 1], text(page, R.id.content_text));
            click(page.findViewById(R.id.content_close));
            // A null lookup shows the close button removed the dialog fragment from the manager,
            // not just its view.
            assertNull(main.getSupportFragmentManager().findFragmentByTag(tags[i]));
        }
    }
}
