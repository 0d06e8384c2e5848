package com.brataren.eduspring;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.AppPausedEvent;
import app.PrefsHolder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets up the shared preferences and watches the process lifecycle, not that of any one activity.
 */
public class BaseApp extends Application implements LifecycleObserver {

    @Override
    public void onCreate() {
        super.onCreate();

        Intrinsics.checkNotNullParameter(this, "context");

        SharedPreferences spref = getSharedPreferences("com.brataren.eduspring", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(spref, "context.getSharedPrefere…E, Activity.MODE_PRIVATE)");
        // Must be set before anything reads PrefsHolder.preferences.
        PrefsHolder.preferences = spref;

        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "ProcessLifecycleOwner.get()");
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onAppPaused() {
        // Fires when the whole app goes to the background, not when switching between its own
        // activities.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppPausedEvent(true));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onAppResumed() {
    }

}
