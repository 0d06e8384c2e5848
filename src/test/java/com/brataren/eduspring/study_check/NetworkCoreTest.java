/*
 * Tests how the app's request layer handles an expired access token, a network failure and a reply
 * refusing the user, each against the fresh API server that StudyTestBase starts. signedIn signs
 * in through the login screen and consumes the intent for the main screen. Each test then sends a
 * request straight through the login screen's request manager. It checks the server's recorded
 * call paths, the stored access token, the dialogs shown and the next intent the login screen
 * starts.
 */
package com.brataren.eduspring.study_check;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.login.LoginActivity_;
import com.brataren.eduspring.study_check.login.WsSplash_;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class NetworkCoreTest extends StudyTestBase {

    /** Signs in; the main screen that the login screen starts is not set up. */
    private LoginActivity_ signedIn() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.idInput.setText("student1");
        login.passwordInput.setText("pass1234");
        click(login.loginButton);
        // getNextStartedActivity removes the intent it returns, so a later startedBy sees only
        // activities started after sign-in.
        assertEquals(BaseMainActivity_.class.getName(), startedBy(login).getComponent().getClassName());
        return login;
    }

    private static Intent startedBy(LoginActivity_ login) {
        // Peeking leaves the intent queued while waiting; waitFor fails after 600 rounds of about
        // 10 ms of looper time plus 10 ms of real sleep each.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheWaitingRequestGoesAgain() {
        LoginActivity_ login = signedIn();
        String oldToken = WsApplication.accessToken;
        server.data.expireAccessTokens();
        // Cleared after sign-in so the list holds only the traffic of the single request below.
        server.calls.clear();
        login.appHelper.requestManager.sendRequest("myInfoLoad", 1, "/my/info/ws", null);
        // The intent taken during sign-in is gone, so this is a fresh start made once the request
        // has finally been answered.
        assertEquals(BaseMainActivity_.class.getName(), startedBy(login).getComponent().getClassName());
        // The exact order shows the first attempt failing, one refresh, and the same path sent
        // again; a second refresh or a lost retry would change the list.
        assertEquals(java.util.Arrays.asList("/my/info/ws", "/auth/refresh", "/my/info/ws"), server.calls);
        assertNotEquals(oldToken, WsApplication.accessToken);
    }

    @Test
    public void networkFailureOffersRetryWhichSendsTheRequestAgain() {
        String url = server.url();
        // Port 1 on the loopback address refuses the connection, so the splash screen's first
        // request never reaches the server, as the empty call list confirms.
        System.setProperty("api.base.url", "http://127.0.0.1:1");
        WsSplash_ splash = Robolectric.buildActivity(WsSplash_.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.networkErrorText), shadowOf(dialog).getMessage().toString());
        assertTrue(server.calls.isEmpty());

        // The real address is restored before the retry button is pressed, so the resent request
        // reaches the server and is its only call.
        System.setProperty("api.base.url", url);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(follow(splash) instanceof LoginActivity_);
        assertEquals(Collections.singletonList("/ws/app/version"), server.calls);
    }

    @Test
    public void unauthenticatedReplyShowsItsMessageAndReturnsToLogin() {
        LoginActivity_ login = signedIn();
        // A value the server has never issued, so the request is refused as unauthenticated.
        WsApplication.accessToken = "not-a-token";
        login.appHelper.requestManager.sendRequest("myInfoLoad", 1, "/my/info/ws", null);
        click(confirmDialog("인증된 회원이 아닙니다.").okButton);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), intent.getComponent().getClassName());
        // Both flags are required together: the login screen opens in a new task with the old one
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }
}
