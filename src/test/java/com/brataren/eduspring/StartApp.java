/*
 * Starts the study API server and points the app at it through system properties. It then builds
 * the activity named by the "activity" property, defaulting to MainActivity. For 50 rounds it
 * advances the main looper and real time by 100 ms each, and swaps in any activity that the
 * current one starts with an explicit component. The final window's visible texts and web view
 * URLs are printed depth-first, and its drawing is saved as a PNG.
 */
package com.brataren.eduspring;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import studyapi.StudyApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs an activity of the manifest under Robolectric with the study
 * API stand-in running, lets it load, prints what it shows and writes target/start.png. Not one of
 * the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StudyApiServer server = StudyApiServer.start();
        // Set before the first activity is built, so every screen it starts sees the server's
        // address.
        System.setProperty("api.base.url", server.url());
        System.setProperty("auth.page.url", server.url() + "/join/auth/");
        // Granted up front, so a check for phone state succeeds without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                System.getProperty("activity", MainActivity.class.getName()));
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Lets it load, following the screens it starts (the splash opens the login screen).
        for (int step = 0; step < 50; step++) {
            // Both clocks move: idleFor runs looper work due within the next 100 ms, and the sleep
            // lets work on other threads, such as server replies, arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only starts naming a component are followed; an implicit intent has no class to
            // build.
            if (next != null && next.getComponent() != null) {
                // Built from the intent itself, so the new screen gets its extras; the old
                // activity is left as it is.
                activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            }
        }
        System.out.println("Started " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // The window size comes from the qualifiers in @Config: 360 by 640 dp at xhdpi, that is
        // 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree prints
        // nothing.
        if (!view.isShown()) return;
        // A web view prints its last loaded URL; a text view prints only when its text is not
        // empty.
        if (view instanceof WebView) System.out.println("Web view loaded: " + shadowOf((WebView) view).getLastLoadedUrl());
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("Text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
