/*
 * Login screen that clears any stored login state each time it is shown, validates the ID and
 * password fields, and hands the encoded credentials to the presenter in appHelper. LoginActivity_
 * binds the view fields and the click and text listeners once the layout is set. That subclass
 * also calls setPresenter before super.onCreate and afterview after binding, so the presenter
 * exists and is attached before any handler runs. Text changes in either field update that field's
 * activated state and the login button's background.
 */
package com.brataren.eduspring.study_check.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.register.RegisterActivity_;
import com.brataren.eduspring.study_check.register.RegisterFindActivity_;

import common.util.AppUtil;
import login.presenter.LoginPresenter;
import login.presenter.LoginPresenterBase;
import app.study.core.feature.dialog.content.ContentDialogFactory;
import app.study.core.feature.dialog.content.Navigator;

public class LoginActivity extends FragmentActivity {

    public EditText idInput;
    public EditText passwordInput;
    public CheckBox autoLoginBox;
    public Button loginButton;

    /**
     * Created by setPresenter and attached in afterview, and requestLogin calls it, so both steps
     * must come before any login click.
     */
    public LoginPresenterBase appHelper;

    @Override
    public void onResume() {
        super.onResume();
        // Showing the login screen always clears the stored login state
        AppUtil.savePref(getApplicationContext(), "autoLogin", "N");
        // autoLoginBox must already be bound here; LoginActivity_ binds it in onCreate, which runs
        // before onResume.
        autoLoginBox.setChecked(false);
        AppUtil.savePref(this, "user_id", "NULL");
        AppUtil.savePref(this, "user_pw", "NULL");
        WsApplication.currentMember = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the fields fires the text watchers, which reset each field's activated state
        // and set the button back to btn_default.
        idInput.setText("");
        passwordInput.setText("");
    }

    void afterview() {
        appHelper.attachActivity(this);
    }

    void startRegister() {
        startActivity(new Intent(this, RegisterActivity_.class));
    }

    void startFind() {
        startActivity(new Intent(this, RegisterFindActivity_.class));
    }

    void checkAutoLogin(View v){
        // Saves the box's new checked state into the autoLogin preference; onResume sets that
        // preference back to N and unchecks the box each time the screen returns.
        if(((CheckBox)v).isChecked()) { AppUtil.savePref(getApplicationContext(), "autoLogin", "Y"); }
        else { AppUtil.savePref(getApplicationContext(), "autoLogin", "N"); }
    }

    void requestLogin() {
        String errorMsg = "";

        // The ID is checked first, so with both fields empty only the ID message is shown; there
        // is no trimming, so a single space counts as input.
        if (this.idInput.getText().toString().equals("")) {
            errorMsg = "아이디를 입력해 주세요.";
        } else if (this.passwordInput.getText().toString().equals("")) {
            errorMsg = "비밀번호를 입력해 주세요.";
        } else {
            // Failures from encoding or from the presenter go to handleException, and errorMsg
            // stays empty, so no toast appears in that case.
            try {
                this.appHelper.requestLogin(AppUtil.encode(this.idInput.getText().toString()), AppUtil.encode(this.passwordInput.getText().toString()));
            } catch (Exception e) {
                AppUtil.handleException(e);
            }
        }

        if (errorMsg.length() > 0)
            Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    void onChangeId(TextView tv, CharSequence text, EditText et) {
        // The TextView and EditText arguments are not read; LoginActivity_ passes null for both.
        this.idInput.setActivated(text.length() > 0);
        this.updateLoginButton();
    }

    void onChangePassword(TextView tv, CharSequence text, EditText et) {
        this.passwordInput.setActivated(text.length() > 0);
        this.updateLoginButton();
    }

    public void updateLoginButton() {
        // Only the background changes and the button stays clickable, while requestLogin does the
        // real check; for example, ID "a" with an empty password gives btn_default.
        if (this.idInput.length() > 0 && this.passwordInput.length() > 0){
            this.loginButton.setBackgroundResource(R.drawable.btn_selector);
        }else
            this.loginButton.setBackgroundResource(R.drawable.btn_default);

    }

    void setPresenter() {
        this.appHelper = new LoginPresenter(this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before LoginActivity_ sets the layout, so no view fields are bound yet at this
        // point.
        Navigator.showContent(this, ContentDialogFactory.ContentType.INTRO);
    }

}
