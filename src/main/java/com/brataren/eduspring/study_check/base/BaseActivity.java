/*
 * Base activity whose setContentView inflates the given layout and wires its back button to
 * BackClickListener, keeping the title view. The layout must have a LinearLayout root containing
 * backButton and titleText views. After the layout is set, a marquee TextView is added to the
 * window's content frame at full width, so it draws over the top of the layout. The lifecycle
 * overrides only call through to the parent.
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

import app.study.ui.BackClickListener;

import androidx.fragment.app.FragmentManager;

import com.brataren.eduspring.R;

public class BaseActivity extends FragmentActivity {

    public ImageButton backButton;
    public LinearLayout rootLayout;
    public TextView titleView;
    public FragmentManager fragmentManager;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so it can be passed to super.setContentView as the whole
        // content view.
        rootLayout = (LinearLayout) getLayoutInflater().inflate(layoutResID, null);
        backButton = rootLayout.findViewById(R.id.backButton);
        titleView = rootLayout.findViewById(R.id.titleText);
        ImageButton refresh = rootLayout.findViewById(R.id.refresh);
        this.fragmentManager = getSupportFragmentManager();

        backButton.setOnClickListener(new BackClickListener(this));
        super.setContentView(rootLayout);

        // Adding the marquee to the content frame rather than to rootLayout stacks it over the
        // layout instead of placing it in the layout's row order.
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
