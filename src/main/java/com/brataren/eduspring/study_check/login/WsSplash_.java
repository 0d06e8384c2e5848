/*
 * Subclass of WsSplash that creates the presenter, sets the splash layout, and starts the
 * permission check once the layout is in place. No views are bound: onViewChanged only calls
 * checkPhonePermission, so each setContentView call starts that check again.
 */
package com.brataren.eduspring.study_check.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class WsSplash_
    extends WsSplash
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public WsSplash_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while the base class is being created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // appHelper must exist before the layout is set, because the permission check can reach
        // checkNetworkAndStart and its presenter at once.
        this.setPresenter();
        // Registered while viewBinder is current, so only this activity's notifier calls
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers the override below, which calls viewBinder.notifyViewChanged.
        setContentView(R.layout.splash);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        checkPhonePermission();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is absent; the cast is unchecked.
        return ((T)(this.findViewById(id)));
    }

}
