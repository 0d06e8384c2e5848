/*
 * Adds the layout and view-change notification to TeacherSearchActivity. onCreate runs the parent
 * onCreate with this activity's OnViewChangedNotifier installed, restores the previous one, then
 * inflates fragment_close_container. Each setContentView overload notifies after super, so
 * listeners look views up through internalFindViewById.
 */
package com.brataren.eduspring.study_check.teacher;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class TeacherSearchActivity_ extends TeacherSearchActivity
    implements HasViews
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only the parent onCreate, so registrations made there bind to
        // this activity and no others.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        TeacherSearchActivity_ .super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Uses fragment_close_container, not the plain fragment_container of the setting screens;
        // it must contain fragmentContainer for the transaction committed in the parent onCreate.
        this.setContentView(R.layout.fragment_close_container);
    }

    public TeacherSearchActivity_() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to findViewById, so lookups return null until a layout is set.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are told only after super has installed the new views.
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
