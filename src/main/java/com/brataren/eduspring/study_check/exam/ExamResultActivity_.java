/*
 * Gives ExamResultActivity the ExamResult sent by ExamActivity.onExamResult and sets its layout.
 * The extra is read before the parent's onCreate so the report fragment receives it, and the
 * layout is set after the parent's onCreate.
 */
package com.brataren.eduspring.study_check.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamResult;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class ExamResultActivity_ extends ExamResultActivity
    implements HasViews
{

    public final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(holder);
        // Must come before super.onCreate; if it came later, the report fragment would be given a
        // null result.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The report fragment's transaction commits asynchronously, so it executes after this
        // layout provides fragmentContainer.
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
        // Replacing the intent reloads examResult, but a report fragment already placed keeps its
        // original arguments.
        loadExtras();
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The key matches the one ExamActivity.onExamResult puts; without it, examResult stays
            // null.
            if (extras_.containsKey("ExamResult")) {
                examResult = ((ExamResult) extras_.getSerializable("ExamResult"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public ExamResultActivity_() {
        HashMap<String,String> asd = new HashMap<>();
    }

}
