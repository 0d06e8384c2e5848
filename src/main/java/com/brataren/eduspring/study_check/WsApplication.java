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

import d.b.b.j;
import d.b.b.p;
import d.b.b.w.b_2;
import d.b.b.w.d_2;
import d.b.b.w.f_2;
import d.b.b.w.i;
import d.c.a.c.a;

import java.io.File;

public class WsApplication extends MultiDexApplication {
    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        Context ctx = getBaseContext();
        ApiService.context = ctx;

        // Instantiate the RequestQueue.
        b_2 network = new b_2(new f_2());
        File cacheDir = new File(ctx.getCacheDir(), "volley");
        p queue = new p(new d_2(cacheDir), network);

        // Stop any running dispatchers before starting new ones
        d.b.b.d_2 cacheDispatcher = queue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.r = true;
            cacheDispatcher.interrupt();
        }
        for (j dispatcher : queue.h) {
            if (dispatcher != null) {
                dispatcher.r = true;
                dispatcher.interrupt();
            }
        }
        (queue.i = new d.b.b.d_2(queue.c, queue.d, queue.e, queue.g)).start();
        // One network dispatcher is started per slot in queue.h, so the length of queue.h sets how
        // many run at once.
        for (int index = 0; index < queue.h.length; index++) {
            j dispatcher = new j(queue.d, queue.f, queue.e, queue.g);
            queue.h[index] = dispatcher;
            dispatcher.start();
        }
        ApiService.requestQueue = queue;

        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        // An eighth of the memory class in bytes, for example a 128 MB class gives a 16 MB bitmap
        // cache.
        int cacheSize = 1024 * 1024 * memoryClass / 8;
        ApiService.imageLoader = new i(ApiService.requestQueue, new BitmapLruCache(cacheSize));
        ApiService.instance = new ApiService();
        ApiService.prefs = new d.c.c.i();
        DialogHelper.getInstance(getApplicationContext());
    }

    public static String sessionId, userAgent;
    public static String appName;
    public static Member currentMember = new Member();

    public static Member getCurrentMember() {
        // Callers always get a Member, even after currentMember has been set to null.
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

        a.y(new AppException());
    }

}
