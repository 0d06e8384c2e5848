package com.brataren.eduspring;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.AppPausedEvent;
import app.PrefsHolder;

import c.l.e_2;
import c.l.h_2;
import c.l.p;
import c.l.q;

import f.j.b.d_2;

/**
 * Sets up the shared preferences and watches the process lifecycle, not that of any one activity.
 */
public final class BaseApp extends Application implements h_2 {

    @Override
    public void onCreate() {
        super.onCreate();

        d_2.e(this, "context");

        SharedPreferences spref = getSharedPreferences("com.brataren.eduspring", Context.MODE_PRIVATE);
        d_2.d(spref, "context.getSharedPrefere…E, Activity.MODE_PRIVATE)");
        // Must be set before anything reads PrefsHolder.preferences.
        PrefsHolder.preferences = spref;

        q lifecycleOwner = q.v;
        d_2.d(lifecycleOwner, "ProcessLifecycleOwner.get()");
        lifecycleOwner.s.a(this);
    }

    @p(e_2.a.ON_PAUSE)
    public final void onAppPaused() {
        // Fires when the whole app goes to the background, not when switching between its own
        // activities.
        h.b.a.c_2.b().f(new AppPausedEvent(true));
    }

    @p(e_2.a.ON_RESUME)
    public final void onAppResumed() {
    }

}
