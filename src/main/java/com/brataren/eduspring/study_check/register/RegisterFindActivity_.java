/*
 * RegisterFindActivity_ turns RegisterFindActivity into a two-tab find screen. onCreate registers
 * this activity as a view-change listener and then sets the fragment_find_container layout.
 * Setting the layout fires onViewChanged, which binds the tab views, attaches the click handlers
 * and sets the title. Clicking a tab shows that tab's divider and highlights its title. It then
 * clears the fragment back stack and swaps in FindGuideFragment, with mode 2 for the id tab and 3
 * for the password tab.
 */
package com.brataren.eduspring.study_check.register;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.R;

import app.account.ui.FindGuideFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class RegisterFindActivity_
    extends RegisterFindActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // This must run while this activity's notifier is the current one, between the two
        // replaceNotifier calls, so that the listener registration reaches it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, so onViewChanged runs here, after
        // super.onCreate.
        setContentView(R.layout.fragment_find_container);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public RegisterFindActivity_() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id.
        findIdLayout = hasViews.internalFindViewById(R.id.findId);
        findPwLayout = hasViews.internalFindViewById(R.id.findPw);
        line1Divider = hasViews.internalFindViewById(R.id.line1);
        line2Divider = hasViews.internalFindViewById(R.id.line2);
        findIdTitle = hasViews.internalFindViewById(R.id.title1);
        findPwTitle = hasViews.internalFindViewById(R.id.title2);
        // Handlers are attached only when the tab exists. Inside them the dividers and titles are
        // used without null checks, so those ids must exist whenever the tab does.
        if (findIdLayout != null) {
            findIdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    line1Divider.setVisibility(View.VISIBLE);
                    line2Divider.setVisibility(View.INVISIBLE);
                    findIdTitle.setTextColor(getResources().getColor(R.color.white));
                    findPwTitle.setTextColor(getResources().getColor(R.color.tab_txt_disable));
                    FindGuideFragment fragment = FindGuideFragment.newInstance(2);
                    // Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the whole back
                    // stack. Fragments pushed under the previous tab therefore do not reappear on
                    // back navigation after a switch.
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragmentContainer, fragment, null);
                    transaction.commit();
                }
            });
        }
        if (findPwLayout != null) {
            findPwLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    line1Divider.setVisibility(View.INVISIBLE);
                    line2Divider.setVisibility(View.VISIBLE);
                    findPwTitle.setTextColor(getResources().getColor(R.color.white));
                    findIdTitle.setTextColor(getResources().getColor(R.color.tab_txt_disable));
                    // Mode 3 opens the password-search guide; the id tab uses 2.
                    FindGuideFragment fragment = FindGuideFragment.newInstance(3);
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragmentContainer, fragment, null);
                    transaction.commit();
                }
            });
        }
        // onViewChanged runs on every setContentView call, so the find title is applied again
        // after each layout change.
        String preStr = getResources().getString(R.string.LabelFind);
        titleView.setText(preStr);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies listeners, so the views are rebound whichever form of
        // setContentView is used.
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
        return findViewById(id);
    }

}
