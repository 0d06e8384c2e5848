package com.brataren.eduspring.study_check.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.exam.fragment2.BookListFragment;
import app.exam.fragment2.ExamMainFragment;
import app.study.ui.MainMenuFragment;
import app.teacher.ui.TeacherFragment;

import c.j.a.i;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;

import java.util.HashMap;

public final class BaseMainActivity_ extends BaseMainActivity implements h.a.a.a.a, h.a.a.a.b_2 {
    public final h.a.a.a.c_2 injector = new h.a.a.a.c_2();

    public BaseMainActivity_() {
        new HashMap<>();
    }

    /**
     * Runs after the layout is set, binding the views and showing the first screen.
     */
    @Override
    public void h(h.a.a.a.a finder) {
        this.slidingPane = finder.m(R.id.mainLayout);
        this.menuButton = finder.m(R.id.menuIcon);
        this.refreshButton = finder.m(R.id.refresh);
        this.titleView = finder.m(R.id.titleText);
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
                    // Pressing refresh before any listener was set would throw here.
                    refreshListener.onRefresh();
                }
            });
        }

        // A transparent fade colour keeps the main content from dimming while the menu slides over
        // it.
        slidingPane.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        slidingPane.setPanelSlideListener(this);

        fragmentManager = this.s();
        String tagStr;
        // Members with a class start on the book list, the others on the teacher screen, and the
        // menu index follows the same choice.
        if (WsApplication.getCurrentMember().getHasClass().equals("Y")) {
            tagStr = "ExamListFragment";
            ExamMainFragment.current = new BookListFragment();
            currentFragment = ExamMainFragment.current;
            menuFragment = MainMenuFragment.getInstance(1);
        } else {
            tagStr = "MyTeacherFragment";
            TeacherFragment.instance = new TeacherFragment();
            currentFragment = TeacherFragment.instance;
            menuFragment = MainMenuFragment.getInstance(0);
        }
        showFragment(currentFragment, tagStr);
        c.j.a.a tx = new c.j.a.a((i) fragmentManager);
        tx.f(R.id.MenuContainer, menuFragment, null);
        tx.d();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is swapped in only while onCreate runs and is then put back, so nested
        // creates keep their own.
        h.a.a.a.c_2 oldInjector = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = this.injector;
        h.a.a.a.c_2.b(this);
        super.onCreate(savedInstanceState);
        h.a.a.a.c_2.b = oldInjector;
        // Setting the layout calls injector.a(this), which triggers h() and shows the first
        // fragment.
        setContentView(R.layout.drawer_container);
    }

    @Override
    public <T extends View> T m(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.a(this);
    }
}
