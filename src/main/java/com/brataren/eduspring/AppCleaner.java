package com.brataren.eduspring;

import android.os.Process;

import com.brataren.eduspring.study_check.WsApplication;

import app.common.util.DialogHelper;
import app.network.ApiService;

/**
 * Ends the app, and drops the study app's state before it ends.
 */
public final class AppCleaner {

    /** Drops the signed-in session: the tokens, the member and the requests waiting for a refresh. */
    public static void clear() {
        WsApplication.accessToken = null;
        WsApplication.refreshToken = null;
        WsApplication.currentMember = null;
        // The service instance may not exist yet; pending requests are only cleared when it does.
        if (ApiService.instance != null) ApiService.instance.pendingRequests.clear();
        DialogHelper.dismissProgress();
    }

    /** Drops the session and the request and image caches. */
    public static void clearAll() {
        clear();
        // The request queue may not exist yet either.
        if (ApiService.requestQueue != null) ApiService.requestQueue.getCache().clear();
    }

    /** Ends the app by killing its process. */
    public static void exitApp() {
        // No lifecycle callbacks run after this, and nothing is cleared on the way out. Call clear
        // first if state must go.
        Process.killProcess(Process.myPid());
    }
}
