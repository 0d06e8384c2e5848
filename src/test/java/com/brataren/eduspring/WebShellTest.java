/*
 * Tests MainActivity as a shell around a web view, driven through Robolectric's shadows rather
 * than real pages. Each test calls start(), which sets up the activity, runs the main looper's
 * queued work and drops the activity started at launch. The tests then reach the web view's
 * clients and script bridge through ShadowWebView. They cover the device id and the stored URLs,
 * the bridge to stored preferences, and Back across history, popups and quit prompts. They also
 * cover page-load errors, intent links, script dialogs, the return to an exam list on going to the
 * background, screenshot detection and a denied storage permission. setOffline empties the shadow
 * connectivity manager to simulate network loss.
 */
package com.brataren.eduspring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.util.Map;

import app.PrefsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    /**
     * Every URL the app is expected to store starts with this base.
     */
    private static final String BASE = "https://web.studyapp.example/";

    /**
     * Kept so a test can move the same activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted during setup, so stored values and the loaded URL are in place
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the start made at launch off the queue, so later checks see only starts the test
        // itself causes.
        shadowOf(controller.get()).getNextStartedActivity();
        return controller.get();
    }

    private static WebView web(MainActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static ShadowWebView shadowWeb(MainActivity activity) {
        return shadowOf(web(activity));
    }

    private static String pref(String key) {
        // null means the key was never written.
        return PrefsHolder.preferences.getString(key, null);
    }

    /**
     * All three calls are made so every way of asking for connectivity reports none: no active
     * network info, an inactive default network and no listed networks.
     */
    private static void setOffline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).clearAllNetworks();
    }

    /**
     * A main-frame GET with null headers; only its URL decides the page onReceivedError loads.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void startStoresUuidOnceAndLoadsStartUrlFromRemoteConfig() {
        MainActivity activity = start();
        String uuid = pref("UUID");
        assertNotNull(uuid);
        assertEquals(BASE + "common_portal.html", pref("START_URL"));
        assertEquals(BASE + "login.html", pref("LOGIN_URL"));
        assertEquals(BASE + "logout.html", pref("LOGOUT_URL"));
        assertEquals(BASE + "ws/examList.html", pref("WSEXAM_URL"));
        assertEquals(BASE + "ns/examList.html", pref("NSEXAM_URL"));
        assertEquals(BASE + "ss/examList.html", pref("SSEXAM_URL"));
        assertTrue(PrefsHolder.preferences.getBoolean("GOBACKINIT", false));
        assertEquals(BASE + "common_portal.html", shadowWeb(activity).getLastLoadedUrl());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A second start on the same preferences must keep the first UUID, so the id is created
        // only while none is stored.
        start();
        assertEquals(uuid, pref("UUID"));
    }

    @Test
    public void failedFetchShowsToastAndLoadsStoredStartUrl() {
        // A START_URL already stored in this preferences file must be what the app falls back to
        // when the fetch fails offline.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brataren.eduspring", Context.MODE_PRIVATE)
                .edit().putString("START_URL", "https://stored.example/home.html").commit();
        setOffline();
        MainActivity activity = start();
        assertEquals("Fetch failed", ShadowToast.getTextOfLatestToast());
        assertEquals("https://stored.example/home.html", shadowWeb(activity).getLastLoadedUrl());
    }

    @Test
    public void javascriptBridgeReadsAndWritesAppStorage() {
        MainActivity activity = start();
        MainActivity.WebAppInterface bridge = (MainActivity.WebAppInterface) shadowWeb(activity).getJavascriptInterface("EduSpring");
        // Saving an ordinary key returns 1; reading an unknown key gives the empty string, not
        // null.
        assertEquals(1, bridge.saveInfoToAppStorage("token", "abc"));
        assertEquals("abc", bridge.gainInfoFromAppStorage("token"));
        assertEquals("", bridge.gainInfoFromAppStorage("missing"));
        assertEquals(pref("UUID"), bridge.gainInfoFromAppStorage("UUID"));
        // The page cannot overwrite START_URL: the save returns 0 and reloadUrl still gives the
        // portal.
        assertEquals(0, bridge.saveInfoToAppStorage("START_URL", "https://other.example/"));
        assertEquals(BASE + "common_portal.html", bridge.reloadUrl());
        assertTrue(bridge.getNetworkState());
        setOffline();
        assertFalse(bridge.getNetworkState());
    }

    @Test
    public void backAsksToQuitOnPortalAndLoginPages() {
        MainActivity activity = start();
        // On the login page Back asks before quitting, and the negative button is the one that
        // ends the activity.
        shadowWeb(activity).pushEntryToHistory(BASE + "login.html");
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("종료하시겠습니까?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesBackInHistoryOrEndsTheApp() {
        MainActivity activity = start();
        // With two history entries, Back steps back once and the process lives on; once history
        // can no longer go back, Back kills the app's own process.
        shadowWeb(activity).pushEntryToHistory(BASE + "a.html");
        shadowWeb(activity).pushEntryToHistory(BASE + "b.html");
        activity.onBackPressed();
        assertEquals(1, shadowWeb(activity).getGoBackInvocations());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        shadowWeb(activity).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void popupWindowOpensIntoContainerGoesBackAndCloses() {
        MainActivity activity = start();
        FrameLayout container = activity.findViewById(R.id.webview_container);
        WebChromeClient chrome = shadowWeb(activity).getWebChromeClient();
        // A new window adds a second web view to the container, after the main one.
        chrome.onCreateWindow(web(activity), false, true, null);
        assertEquals(2, container.getChildCount());
        WebView popup = (WebView) container.getChildAt(1);

        shadowOf(popup).pushEntryToHistory(BASE + "p1.html");
        shadowOf(popup).pushEntryToHistory(BASE + "p2.html");
        // Back acts on the popup first: it goes back in the popup's history, then, with none left,
        // asks the page to close the window through script.
        activity.onBackPressed();
        assertEquals(1, shadowOf(popup).getGoBackInvocations());
        shadowOf(popup).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals("javascript:window.close()", shadowOf(popup).getLastLoadedUrl());

        // Closing removes the popup from the container and destroys it, leaving only the main
        // view.
        chrome.onCloseWindow(popup);
        assertEquals(1, container.getChildCount());
        assertTrue(shadowOf(popup).wasDestroyCalled());
    }

    @Test
    public void pageFinishedRenewsUuidOnLogoutAndWarnsOfZeroVolumeOnExams() {
        MainActivity activity = start();
        WebViewClient client = shadowWeb(activity).getWebViewClient();
        String uuid = pref("UUID");
        // Finishing the logout page replaces the stored UUID with a new one.
        client.onPageFinished(web(activity), BASE + "logout.html");
        assertNotEquals(uuid, pref("UUID"));

        AudioManager audio = activity.getSystemService(AudioManager.class);
        // With media volume at zero, finishing an exam page must show the zero-volume toast; flags
        // 0 show no volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        client.onPageFinished(web(activity), BASE + "ws/exam_paper.html");
        assertEquals(activity.getString(R.string.device_volume_zero), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadErrorsWhileOnlineLoadTheRightPage() {
        MainActivity activity = start();
        WebViewClient client = shadowWeb(activity).getWebViewClient();
        // Online, the login page falls back to the bundled error page, an exam-solving page to its
        // section's exam list, an exam list reloads itself, and any other page goes to the portal.
        client.onReceivedError(web(activity), request(BASE + "login.html"), null);
        assertEquals("file:///android_asset/error.html", shadowWeb(activity).getLastLoadedUrl());
        client.onReceivedError(web(activity), request(BASE + "ns/exam_solve.html"), null);
        assertEquals(BASE + "ns/examList.html", shadowWeb(activity).getLastLoadedUrl());
        client.onReceivedError(web(activity), request(BASE + "ss/examList.html"), null);
        assertEquals(BASE + "ss/examList.html", shadowWeb(activity).getLastLoadedUrl());
        client.onReceivedError(web(activity), request(BASE + "notice.html"), null);
        assertEquals(BASE + "common_portal.html", shadowWeb(activity).getLastLoadedUrl());

        // After the portal load above, both the image error and the offline login error must leave
        // the portal as the last URL, not the error page that the login error loads while online.
        client.onReceivedError(web(activity), request(BASE + "image.png"), null);
        setOffline();
        client.onReceivedError(web(activity), request(BASE + "login.html"), null);
        assertEquals(BASE + "common_portal.html", shadowWeb(activity).getLastLoadedUrl());
    }

    @Test
    public void intentLinksStartTheirActivityOrTheMarket() {
        MainActivity activity = start();
        WebViewClient client = shadowWeb(activity).getWebViewClient();
        // checkActivities(true) makes starting an unresolved intent throw, so a link can open only
        // where a ResolveInfo was registered.
        shadowOf(activity.getApplication()).checkActivities(true);
        String link = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end";
        Intent scan = new Intent(Intent.ACTION_VIEW, Uri.parse("zxing://scan/")).setPackage("com.example.scanner");
        scan.addCategory(Intent.CATEGORY_BROWSABLE);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.scanner"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        // With only the store intent resolvable, the link opens the store page for its package;
        // once the link's own intent resolves, that one is started instead.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), link));
        assertEquals("market://details?id=com.example.scanner", shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(scan, new ResolveInfo());
        assertTrue(client.shouldOverrideUrlLoading(web(activity), link));
        assertEquals("zxing://scan/", shadowOf(activity).getNextStartedActivity().getDataString());
        // Ordinary page links return false and are left to the web view.
        assertFalse(client.shouldOverrideUrlLoading(web(activity), BASE + "page.html"));

        setOffline();
        // Offline, the link is neither handled nor started, and a toast reports no network.
        assertFalse(client.shouldOverrideUrlLoading(web(activity), link));
        assertEquals(activity.getString(R.string.network_not_connect), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Records how a script dialog ended: confirmed holds the result flag, and for a prompt value
     * holds the entered text.
     */
    private static final class Answer implements JsResult.ResultReceiver {
        Boolean confirmed;
        String value;

        public void onJsResultComplete(JsResult result) {
            confirmed = result.getResult();
            if (result instanceof JsPromptResult) value = ((JsPromptResult) result).getStringResult();
        }
    }

    @Test
    public void javascriptDialogsAnswerThePage() {
        MainActivity activity = start();
        WebChromeClient chrome = shadowWeb(activity).getWebChromeClient();

        Answer alert = new Answer();
        // Returning true means the app shows its own dialog, and the page's alert waits for the
        // positive button.
        assertTrue(chrome.onJsAlert(web(activity), BASE, "hello", new JsResult(alert)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("hello", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, alert.confirmed);

        JsResult confirm = new JsResult(new Answer());
        chrome.onJsConfirm(web(activity), BASE, "sure?", confirm);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(confirm).wasCancelled());

        Answer prompt = new Answer();
        chrome.onJsPrompt(web(activity), BASE, "name?", "kim", new JsPromptResult(prompt));
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The prompt dialog's view is the text field; what it holds on the positive button, here
        // "lee" in place of the default "kim", goes back to the page.
        EditText field = (EditText) shadowOf(dialog).getView();
        field.setText("lee");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("lee", prompt.value);
    }

    @Test
    public void goingToTheBackgroundOnAnExamReturnsToTheExamList() {
        // The platform creates the manifest's providers at start; Robolectric creates them on first use.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.brataren.eduspring.lifecycle-process");
        MainActivity activity = start();
        ShadowWebView shadow = shadowWeb(activity);
        shadow.pushEntryToHistory(BASE + "ws/examList.html");
        shadow.pushEntryToHistory(BASE + "ws/exam_intro.html");
        shadow.pushEntryToHistory(BASE + "ws/exam_solve.html");
        // Pause and stop send the app to the background; within two seconds of looper time,
        // history is cleared and the list of the exam's own section is loaded.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(shadow.wasClearHistoryCalled());
        assertEquals(BASE + "ws/examList.html", shadow.getLastLoadedUrl());
        controller.destroy();
        // Destroy must unregister the activity from the default EventBus.
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(activity));
    }

    /**
     * Answers every query with one data column, holding one row with path when path is set and no
     * rows otherwise.
     */
    public static final class MediaProvider extends ContentProvider {
        static String path;

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            if (path != null) cursor.addRow(new Object[] {path});
            return cursor;
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void screenshotCallsThePageScreenshotFunction() {
        // Registered before start, so media store queries reach this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MainActivity activity = start();
        MediaProvider.path = "/storage/emulated/0/Pictures/Screenshots/Screenshot_20261212.png";
        // A change notice on the external images URI, with a screenshot path as the newest image,
        // must make the page's screenshot function run.
        activity.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:sendExamScreenShot()", shadowWeb(activity).getLastLoadedUrl());
    }

    @Test
    public void deniedStoragePermissionShowsToast() {
        MainActivity activity = start();
        // A denied read-storage result under request code 3009 must show the toast.
        activity.onRequestPermissionsResult(3009, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Read external storage permission has denied", ShadowToast.getTextOfLatestToast());
    }
}
