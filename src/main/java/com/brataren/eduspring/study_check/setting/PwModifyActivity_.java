/*
 * Gives PwModifyActivity its layout and view-change notification. onCreate lets the parent
 * onCreate run with this activity's OnViewChangedNotifier installed, puts the earlier notifier
 * back, then inflates fragment_container. The three setContentView overloads each notify after
 * calling super, letting listeners resolve views with internalFindViewById.
 */
package com.brataren.eduspring.study_check.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class PwModifyActivity_ extends PwModifyActivity
    implements HasViews
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing before and restoring after the parent call keeps listener registration scoped
        // to this activity's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        PwModifyActivity_ .super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the parent onCreate; the pending transaction needs fragmentContainer only
        // when it runs.
        this.setContentView(R.layout.fragment_container);
    }

    public PwModifyActivity_() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Uses the activity's own lookup, so results depend on a content view having been set.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after super so the new hierarchy is in place for listeners.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
