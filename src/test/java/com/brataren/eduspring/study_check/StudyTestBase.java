package com.brataren.eduspring.study_check;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.login.LoginActivity_;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.util.DialogHelper;
import app.dialog.ConfirmDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import studyapi.StudyApiServer;

/** Runs the study app against the API stand-in, started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class StudyTestBase {
    protected StudyApiServer server;

    @Before
    public void startServer() throws Exception {
        server = StudyApiServer.start();
        // Set before any activity is built, so every request in the test reaches this test's own
        // server.
        System.setProperty("api.base.url", server.url());
        // Granted before any screen starts, so no test meets the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The dialog lives in a static that outlives the test. Clearing it keeps confirmDialog
        // from matching the last test's dialog.
        ConfirmDialog.instance = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, letting requests and background tasks finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // 600 rounds move the looper clock 6 seconds in all, plus about 6 seconds of real sleep.
        for (int i = 0; i < 600; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // Real sleep lets worker threads make progress, since the looper clock does not
                // drive them.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the next activity that this one starts, and starts it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent[] next = new Intent[1];
        // Assigned inside the condition because getNextStartedActivity takes the intent off the
        // queue, and the wait would otherwise lose it.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a ConfirmDialog showing the given text, and returns it. */
    public static ConfirmDialog confirmDialog(String text) {
        waitFor(() -> ConfirmDialog.instance != null && ConfirmDialog.instance.isShowing()
                && text.equals(((TextView) ConfirmDialog.instance.findViewById(R.id.sub_content)).getText().toString()));
        return ConfirmDialog.instance;
    }

    public static void click(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        // Runs the work the click posted to the main looper before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in from the login screen and returns the main screen that opens. */
    public static BaseMainActivity_ login(String id, String password) {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.idInput.setText(id);
        login.passwordInput.setText(password);
        click(login.loginButton);
        BaseMainActivity_ main = follow(login);
        // The progress dialog keeps the user from the screen until its first reply is in.
        waitFor(() -> DialogHelper.dialog == null || !DialogHelper.dialog.isShowing());
        return main;
    }
}
