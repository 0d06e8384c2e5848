/*
 * Adds the layout and view-change notification to PhoneUpdateActivity. onCreate routes listener
 * registration to this activity's OnViewChangedNotifier during the parent onCreate, restores the
 * previous notifier, then sets fragment_container. Every setContentView overload notifies after
 * calling super, so listeners find views through internalFindViewById.
 */
package com.brataren.eduspring.study_check.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class PhoneUpdateActivity_ extends PhoneUpdateActivity
    implements HasViews
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must wrap exactly the parent onCreate; restoring straight after keeps later
        // registrations from landing on this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        PhoneUpdateActivity_.super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's commit, which executes later, so the container
        // exists when the WebAuthFragment is attached.
        this.setContentView(R.layout.fragment_container);
    }

    public PhoneUpdateActivity_() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Resolves ids against this activity's hierarchy, so it returns null before a layout is
        // set.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified only after super has installed the views.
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
