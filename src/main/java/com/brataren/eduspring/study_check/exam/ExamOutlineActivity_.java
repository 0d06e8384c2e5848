/*
 * Gives ExamOutlineActivity its exam item from the intent and sets its layout. The extra is read
 * before the parent's onCreate so the start fragment receives it, and the layout is set after the
 * parent's onCreate.
 */
package com.brataren.eduspring.study_check.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class ExamOutlineActivity_ extends ExamOutlineActivity
    implements HasViews
{

    public final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(holder);
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The fragment transaction committed in the parent's onCreate runs asynchronously, so the
        // fragmentContainer from this layout exists when it executes.
        setContentView(R.layout.fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent reloads examItem, but a start fragment already placed keeps the
        // arguments it was created with.
        loadExtras();
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The key is "ExamData" with a capital E. An intent without it leaves examItem null,
            // and the start fragment then receives a null argument.
            if (extras_.containsKey("ExamData")) {
                examItem = ((ExamListItem) extras_.getSerializable("ExamData"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public ExamOutlineActivity_() {
        HashMap<String,String> asd = new HashMap<>();
    }

}
