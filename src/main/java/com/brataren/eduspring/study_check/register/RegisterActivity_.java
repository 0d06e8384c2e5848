/*
 * RegisterActivity_ is the concrete RegisterActivity. It supplies the layout and reports view
 * changes. While super.onCreate runs, its own OnViewChangedNotifier is installed as the current
 * one. Afterwards the previous notifier is restored and the fragment_container layout is set.
 * Every setContentView overload then passes this activity, as HasViews, to the notifier's
 * listeners.
 */
package com.brataren.eduspring.study_check.register;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so that global state is put back once super.onCreate
        // returns. Only registrations made during super.onCreate land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate has committed its fragment transaction. Commit
        // runs later, not inline, so fragmentContainer exists by the time the fragment is
        // attached.
        setContentView(R.layout.fragment_container);
    }

    public RegisterActivity_() {
        new HashMap<>();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets listeners look up this activity's views through the HasViews interface.
        return findViewById(id);
    }

}
