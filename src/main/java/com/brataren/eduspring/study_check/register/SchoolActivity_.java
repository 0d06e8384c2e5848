/*
 * SchoolActivity_ loads the "type" intent extra into SchoolActivity before SchoolActivity's
 * onCreate uses it, and sets the fragment_container layout afterwards. When setIntent swaps the
 * intent, it reads the extra again. Every setContentView overload notifies view-change listeners
 * with this activity as HasViews.
 */
package com.brataren.eduspring.study_check.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class SchoolActivity_
    extends SchoolActivity
    implements HasViews
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras must be loaded before super.onCreate, because SchoolActivity.onCreate passes type
        // to SchoolListFragment.newInstance. Loading them later would hand the fragment null.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.fragment_container);
    }

    private void init_(Bundle savedInstanceState) {
        loadIntentExtras();
    }

    public SchoolActivity_() {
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // After a new intent, type is updated, so the next onResume picks its title from the new
        // value. A fragment already in the container keeps the type it was created with.
        loadIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // No extras leaves type unchanged, which is null on the first load.
        if (extras_ == null) {
            return ;
        }
        // Checking the key first means a missing "type" keeps the previous value instead of
        // overwriting it with null.
        if (extras_.containsKey("type")) {
            type = extras_.getString("type");
        }
    }

}
