/*
 * Adds the layout and view-change notification to CouponActivity. onCreate routes listener
 * registration to this activity's OnViewChangedNotifier while the parent onCreate runs, then
 * inflates fragment_container. Each setContentView overload tells the notifier after the hierarchy
 * is installed, so registered listeners can resolve views through internalFindViewById.
 */
package com.brataren.eduspring.study_check.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class CouponActivity_ extends CouponActivity
    implements HasViews
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps only the parent onCreate, so listeners registered there attach to this
        // activity, and the previous notifier is put back at once for other screens.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        CouponActivity_.super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent onCreate, so the committed fragment transaction finds
        // fragmentContainer once it executes.
        this.setContentView(R.layout.fragment_container);
    }

    public CouponActivity_() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain delegation; ids resolve only after a content view is set.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after super returns, so listener lookups see the new views.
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
