/*
 * Subclass of LoginActivity that sets the login layout, binds its views to the parent's fields,
 * and wires clicks and text changes to the parent's handlers. onCreate creates the presenter and
 * runs the parent's onCreate while viewBinder is the current notifier, then sets the layout. Each
 * setContentView overload calls notifyViewChanged, which calls onViewChanged with this activity as
 * the view finder. onViewChanged ends with afterview, so the presenter is attached only once every
 * field and listener is in place.
 */
package com.brataren.eduspring.study_check.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener, and notifyViewChanged on it is what triggers
     * onViewChanged.
     */
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public LoginActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while the base class is being created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Must run while viewBinder is current, so this listener lands on viewBinder and not on
        // the notifier restored below.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Creating the presenter before super.onCreate means appHelper is set before any view is
        // bound or any handler can fire.
        this.setPresenter();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set after super.onCreate. The setContentView override below then
        // calls viewBinder.notifyViewChanged on the finished hierarchy.
        setContentView(R.layout.fragment_login);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The fields are assigned without null checks, so a missing id leaves its field null; the
        // listeners below are added only when their view was found.
        this.idInput = ((EditText) finder.internalFindViewById(R.id.member_id));
        this.passwordInput = ((EditText) finder.internalFindViewById(R.id.member_passwd));
        this.autoLoginBox = ((CheckBox) finder.internalFindViewById(R.id.auto_login));
        this.loginButton = ((Button) finder.internalFindViewById(R.id.btn_login));
        View view_txt_register = finder.internalFindViewById(R.id.txt_register);
        if (view_txt_register!= null) {
            view_txt_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.startRegister();
                }
            });
        }
        View view_txt_find = finder.internalFindViewById(R.id.txt_find);
        if (view_txt_find!= null) {
            view_txt_find.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.startFind();
                }
            });
        }
        if (autoLoginBox!= null) {
            autoLoginBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view is the checkbox itself, whose checked state has already
                    // toggled, so checkAutoLogin saves the new value.
                    LoginActivity_.this.checkAutoLogin(((CheckBox)(view)));
                }
            });
        }
        if (loginButton!= null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No check happens here; requestLogin itself rejects empty fields, so clicks
                    // are accepted whatever the button's background.
                    LoginActivity_.this.requestLogin();
                }
            });
        }
        // The same view as idInput, looked up again to attach the watcher.
        TextView view_member_id = ((TextView) finder.internalFindViewById(R.id.member_id));
        if (view_member_id!= null) {
            view_member_id.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(final Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // s is the whole current text, not just the changed part, so its length tells
                    // whether the field is empty after this edit.
                    LoginActivity_.this.onChangeId(null, s, null);
                }
            });
        }
        TextView view_member_passwd = ((TextView) finder.internalFindViewById(R.id.member_passwd));
        if (view_member_passwd!= null) {
            view_member_passwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(final Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LoginActivity_.this.onChangePassword(null, s, null);
                }
            });
        }
        // Runs last, so attachActivity sees fully bound fields and listeners.
        afterview();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies viewBinder once the view exists, so binding
        // happens whichever overload is used.
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type shows up as a ClassCastException at the caller's
        // assignment, and an absent id returns null.
        return ((T)(this.findViewById(id)));
    }

}
