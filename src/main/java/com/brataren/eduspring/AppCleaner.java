package com.brataren.eduspring;

import android.os.Process;

/**
 * Ends the app.
 */
public final class AppCleaner {

    /** Ends the app by killing its process. */
    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
