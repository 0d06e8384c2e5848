/*
 * Sets up process-wide static state at startup: the API layer's context, a Volley request queue
 * with a disk cache, an image loader with a memory cache, a shared Gson and the dialog helper.
 * Static fields also hold the tokens, an update URL and the current member for the rest of the
 * app. Low memory is reported through AppUtil.handleException as an AppException.
 */
package com.brataren.eduspring.study_check;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import app.common.util.DialogHelper;
import app.network.ApiService;
import app.network.BitmapLruCache;
import app.study.AppException;

import com.brataren.eduspring.study_check.login.Dao.Member;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.brataren.eduspring.BaseApp;
import com.google.gson.Gson;

import common.util.AppUtil;

import java.io.File;

public class WsApplication extends BaseApp {
    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        Context ctx = getBaseContext();
        ApiService.context = ctx;

        // Instantiate the RequestQueue.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        // Responses are cached on disk in a volley folder inside the app's cache directory.
        File cacheDir = new File(ctx.getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);

        // Stops any running dispatchers, then starts one cache and four network dispatchers.
        queue.start();
        ApiService.requestQueue = queue;

        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        // This is one eighth of the per-app memory class, in bytes: a memory class of 256 gives
        // 1024*1024*256/8 = 33554432.
        int cacheSize = 1024 * 1024 * memoryClass / 8;
        ApiService.imageLoader = new ImageLoader(ApiService.requestQueue, new BitmapLruCache(cacheSize));
        ApiService.instance = new ApiService();
        ApiService.gson = new Gson();
        DialogHelper.getInstance(getApplicationContext());
    }

    public static String accessToken, refreshToken;
    public static String updateUrl;
    public static Member currentMember = new Member();

    /**
     * Recreates an empty Member if the field was set to null, so callers never get null.
     */
    public static Member getCurrentMember() {
        if (currentMember == null) {
            currentMember = new Member();
        }
        return currentMember;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        AppUtil.handleException(new AppException());
    }

}
