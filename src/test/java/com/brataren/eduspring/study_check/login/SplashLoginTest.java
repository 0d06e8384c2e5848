/*
 * Drives the splash and login screens under Robolectric against the server held by StudyTestBase.
 * Each test edits that server's data or the app's preferences before it builds an activity, then
 * acts through clicks or permission results. It then checks the dialog, toast or started intent,
 * or the login state kept in WsApplication's static fields. The helpers follow, confirmDialog,
 * click and waitFor also come from StudyTestBase.
 */
package com.brataren.eduspring.study_check.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.StudyTestBase;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;

import app.dialog.ConfirmDialog;
import common.util.AppUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SplashLoginTest extends StudyTestBase {

    /**
     * setup() runs create, start and resume, so whatever the splash does on start has already run
     * or been queued when the instance is returned.
     */
    private static WsSplash_ splash() {
        return Robolectric.buildActivity(WsSplash_.class).setup().get();
    }

    @Test
    public void splashOpensTheLoginScreenAfterItsDelay() {
        WsSplash_ splash = splash();
        // follow gives the activity the splash starts next; with no saved auto-login preferences
        // it must be the login screen, not the main one.
        assertTrue(follow(splash) instanceof LoginActivity_);
    }

    @Test
    public void splashWithoutPhonePermissionOffersSettingsOrQuits() {
        // Denying the permission on the shadow application before the splash is built makes the
        // splash request it during setup, and that request is read back below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WsSplash_ splash = splash();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 2 is the one whose denial brings up the phone-permission dialog here.
        splash.onRequestPermissionsResult(2, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
        ConfirmDialog dialog = confirmDialog(splash.getString(R.string.phonePermissionText));
        click(dialog.okButton);
        // OK leads to the app's details page in system settings, started for a result.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivityForResult().intent.getAction());

        // The denial is replayed to open a second dialog, this time to check that cancel finishes
        // the splash.
        splash.onRequestPermissionsResult(2, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
        click(confirmDialog(splash.getString(R.string.phonePermissionText)).cancelButton);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutNetworkShowsTheMessageAndFinishes() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Both Wi-Fi and mobile are marked disconnected before the splash is built, so its network
        // check sees no connection at all.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        WsSplash_ splash = splash();
        click(confirmDialog("네트워크 상태를 확인해주세요.").okButton);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() {
        // A latestVersion of 2 is enough for the version check to offer the update; OK must open
        // updateUrl as the intent's data.
        server.data.latestVersion = 2;
        WsSplash_ splash = splash();
        ConfirmDialog dialog = confirmDialog("새로운 업데이트가 있습니다. \n업데이트를 하시겠습니까?");
        assertEquals("업데이트", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        click(dialog.okButton);
        assertEquals(server.data.updateUrl, shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void callsFromAnOutdatedAppAreAnsweredWithTheUpdateDialog() {
        // With requiredVersion at 2, the server refuses every call except the version check.
        server.data.requiredVersion = 2;
        WsSplash_ splash = splash();
        // The version check still answers, with the required version and where to get it.
        click(confirmDialog("새로운 업데이트가 있습니다. \n업데이트를 하시겠습니까?").okButton);
        assertEquals(server.data.updateUrl, shadowOf(splash).getNextStartedActivity().getDataString());

        // Any other call is refused: its dialog opens the URL that the version check gave.
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // A login from a fresh login screen is one of the refused calls, so it gets the same
        // update dialog instead of a login reply.
        login.idInput.setText("student1");
        login.passwordInput.setText("pass1234");
        click(login.loginButton);
        ConfirmDialog dialog = confirmDialog("새로운 업데이트가 있습니다. \n업데이트를 하시겠습니까?");
        // The refusal's dialog offers quitting as its cancel button, and its OK opens the URL the
        // version check gave.
        assertEquals("종료", dialog.cancelButton.getText().toString());
        click(dialog.okButton);
        assertEquals(server.data.updateUrl, shadowOf(login).getNextStartedActivity().getDataString());
    }

    @Test
    public void autoLoginSignsInWithoutTheForm() {
        // The flag, the encoded id and the encrypted encoded password are saved in the form a
        // login with the box ticked would leave, so the splash can sign in without the form.
        AppUtil.savePref(RuntimeEnvironment.getApplication(), "autoLogin", "Y");
        AppUtil.savePref(RuntimeEnvironment.getApplication(), "user_id", AppUtil.encode("student1"));
        AppUtil.savePref(RuntimeEnvironment.getApplication(), "user_pw", AppUtil.encrypt(AppUtil.encode("pass1234")));
        assertTrue(follow(splash()) instanceof BaseMainActivity_);
        // The member's name comes from the server's login reply.
        assertEquals("김민지", WsApplication.getCurrentMember().getMb_name());
    }

    @Test
    public void loginSetsTokensAndMemberAndOpensTheMainScreen() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.idInput.setText("student1");
        login.passwordInput.setText("pass1234");
        // Ticking auto-login makes a successful login save the flag and the encoded id, both
        // checked at the end.
        click(login.autoLoginBox);
        click(login.loginButton);
        // The login reply arrives asynchronously, so the test waits until the next intent is
        // queued before it reads it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(BaseMainActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Tokens and the member live in static fields of WsApplication, set only after a
        // successful login.
        assertNotNull(WsApplication.accessToken);
        assertNotNull(WsApplication.refreshToken);
        assertEquals("1", WsApplication.getCurrentMember().getIdx());
        assertEquals("student1", WsApplication.getCurrentMember().getMb_Id());
        assertEquals("Y", AppUtil.getPref("autoLogin"));
        assertEquals(AppUtil.encode("student1"), AppUtil.getPref("user_id"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // The checks run in order, id first and password second, each reported as a toast before
        // any server call.
        click(login.loginButton);
        assertEquals("아이디를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        login.idInput.setText("student1");
        click(login.loginButton);
        assertEquals("비밀번호를 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        login.passwordInput.setText("wrong");
        click(login.loginButton);
        // The wrong-password message is the server's text shown as a toast; no token is stored and
        // no screen is started.
        waitFor(() -> "아이디 또는 비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(WsApplication.accessToken);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
