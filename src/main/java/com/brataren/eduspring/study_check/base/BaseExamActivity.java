/*
 * Base for exam screens. setContentView inflates a layout whose root must be a LinearLayout
 * containing backButton, wires that button to ExamBackClickListener, and keeps the root and the
 * fragment manager. A marquee TextView is then laid over the top of the window's content frame at
 * full width. The lifecycle overrides only call through to the parent.
 */
package com.brataren.eduspring.study_check.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.study.ui.ExamBackClickListener;

import androidx.fragment.app.FragmentManager;

import com.brataren.eduspring.R;

public class BaseExamActivity extends FragmentActivity {

    public ImageButton backButton;
    public LinearLayout rootLayout;
    public FragmentManager fragmentManager;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so it becomes the whole content view passed to super.
        rootLayout = (LinearLayout) getLayoutInflater().inflate(layoutResID, null);
        backButton = rootLayout.findViewById(R.id.backButton);
        ImageButton submit = rootLayout.findViewById(R.id.sendButton);
        TextView titleView = rootLayout.findViewById(R.id.titleText);
        TextView examName = rootLayout.findViewById(R.id.examName);

        this.fragmentManager = getSupportFragmentManager();

        backButton.setOnClickListener(new ExamBackClickListener(this));
        super.setContentView(rootLayout);

        // The marquee goes into the content frame, not rootLayout, so it overlaps the layout
        // instead of taking a row in it.
        FrameLayout contentView = findViewById(android.R.id.content);
        TextView marquee = (TextView) getLayoutInflater().inflate(R.layout.marquee, null);
        contentView.addView(marquee, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
