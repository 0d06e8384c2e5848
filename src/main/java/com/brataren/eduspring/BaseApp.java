/*
 * Stores the app's private shared preferences in a static holder at startup and registers with the
 * process lifecycle. When the whole app goes to the background, not just a single activity, it
 * posts an AppPausedEvent on the default EventBus. Resuming does nothing.
 */
package com.brataren.eduspring;

import android.app.Application;
import android.content.Context;

import app.AppPausedEvent;
import app.PrefsHolder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.greenrobot.eventbus.EventBus;

public class BaseApp extends Application implements LifecycleObserver {

    @Override
    public void onCreate() {
        super.onCreate();

        PrefsHolder.preferences = getSharedPreferences("com.brataren.eduspring", Context.MODE_PRIVATE);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onAppPaused() {
        EventBus.getDefault().post(new AppPausedEvent(true));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onAppResumed() {
    }

}
