// Stand-in for the screenshot detection library, which no registry serves: while started, it watches
// MediaStore images with a ContentObserver and reports a new screenshot's path, or that the newest
// image is gone.
package com.screenshot.detection;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

public class ScreenshotController {
    private final Activity activity;
    private final ScreenshotEmitter emitter;
    private ContentObserver observer;
    private String lastPath;

    public ScreenshotController(Activity activity, ScreenshotEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    public void start() {
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                check(uri == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri);
            }
        };
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (observer != null) activity.getContentResolver().unregisterContentObserver(observer);
        observer = null;
    }

    private void check(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                emitter.onScreenshotCleared();
                return;
            }
            String path = cursor.getString(0);
            if (path != null && path.toLowerCase().contains("screenshot") && !path.equals(lastPath)) {
                lastPath = path;
                emitter.onScreenshotCaptured(path);
            }
        } catch (SecurityException e) {
            // Storage permission denied: no screenshots can be seen.
        }
    }
}
