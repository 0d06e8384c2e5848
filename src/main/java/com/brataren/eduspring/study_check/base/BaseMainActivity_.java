/*
 * Main-screen activity that wires its views through an OnViewChangedNotifier. onCreate installs
 * its own notifier, registers itself as the listener, runs the parent onCreate, restores the
 * previous notifier and sets the drawer layout; each setContentView override then notifies the
 * listener. onViewChanged looks up the pane and buttons and hooks up the menu and refresh buttons.
 * It then picks the first screen from the current member: a member with a class gets the book list
 * with menu 1, and any other member gets the teacher screen with menu 0.
 */
package com.brataren.eduspring.study_check.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.exam.fragment2.BookListFragment;
import app.exam.fragment2.ExamMainFragment;
import app.study.ui.MainMenuFragment;
import app.teacher.ui.MyTeacherFragment;
import app.teacher.ui.TeacherFragment;

import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class BaseMainActivity_ extends BaseMainActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public BaseMainActivity_() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.slidingPane = finder.internalFindViewById(R.id.mainLayout);
        this.menuButton = finder.internalFindViewById(R.id.menuIcon);
        this.refreshButton = finder.internalFindViewById(R.id.refresh);
        this.titleView = finder.internalFindViewById(R.id.titleText);
        // slidingPane is used below without a check, so the layout must contain mainLayout.
        if (menuButton != null) {
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    togglePanel();
                }
            });
        }

        if (refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshListener.onRefresh();
                }
            });
        }

        // A transparent fade colour leaves the content panel untinted while the menu is open, and
        // the activity receives slide callbacks so it can keep the menu button in sync.
        slidingPane.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        slidingPane.setPanelSlideListener(this);

        fragmentManager = this.getSupportFragmentManager();
        String tagStr;
        // Only the exact string Y selects the exam path; any other value shows the teacher screen.
        if (WsApplication.getCurrentMember().getHasClass().equals("Y")) {
            tagStr = "ExamListFragment";
            ExamMainFragment.current = new BookListFragment();
            currentFragment = ExamMainFragment.current;
            menuFragment = MainMenuFragment.getInstance(1);
        } else {
            tagStr = "MyTeacherFragment";
            TeacherFragment.instance = new MyTeacherFragment();
            currentFragment = TeacherFragment.instance;
            menuFragment = MainMenuFragment.getInstance(0);
        }
        // Clears the back stack and shows the chosen screen; the menu then goes into MenuContainer
        // in a separate transaction, with no tag and no back stack entry.
        showFragment(currentFragment, tagStr);
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.replace(R.id.MenuContainer, menuFragment, null);
        tx.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so the swap makes
        // this activity listen on its own injector; restoring afterwards leaves the previous
        // notifier in place for other code.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // Setting the layout calls injector.notifyViewChanged(this), which triggers onViewChanged()
        // and shows the first fragment.
        setContentView(R.layout.drawer_container);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the views exist, so onViewChanged can find them.
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }
}
