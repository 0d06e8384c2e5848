package com.brataren.eduspring.study_check.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;

import h.a.a.a.c_2;

import java.util.HashMap;

public final class WsSplash_
    extends WsSplash
    implements h.a.a.a.a, h.a.a.a.b_2
{

    public final c_2 viewBinder = new c_2();

    public WsSplash_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while the base class is being created
        c_2 previousNotifier = c_2.b;
        c_2.b = viewBinder;
        WsApplication application = WsApplication_.instance;
        // The presenter must exist before the permission flow starts, because checkNetworkAndStart
        // uses appHelper.
        this.setPresenter();
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousNotifier;
        // Setting the layout triggers the override below, which calls viewBinder.a.
        setContentView(R.layout.splash);
    }

    @Override
    public void h(h.a.a.a.a finder) {
        // The permission check, and through it the network check and startup, begins here.
        checkPhonePermission();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewBinder.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.a(this);
    }

    @Override
    public <T extends View> T m(int id) {
        return ((T)(this.findViewById(id)));
    }

}
