/*
 * Drives the login flow as an Android Handler fed by an ApiBridge. A version reply (what 2) either
 * shows an update dialog or marks the version checked and tries autoLogin. A login request to
 * /auth/token (what 0) stores the tokens and saved credentials, then asks for member info (what
 * 1), and that reply stores the member and opens the main screen in a new task. autoLogin proceeds
 * only once versionChecked and configLoaded are both true. username and password keep the last
 * attempt's credentials so the success handler can save them.
 */
package login.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.login.Dao.Member;
import com.brataren.eduspring.study_check.login.LoginActivity_;
import com.brataren.eduspring.study_check.login.WsSplash;

import common.util.AppUtil;
import api.model.ApiResponse;
import api.model.AuthResultHandler;
import app.common.util.DialogHelper;
import app.network.ApiBridge;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginPresenterBase extends Handler{
    public WeakReference<FragmentActivity> activityRef;
    public FragmentActivity activity;
    public ApiBridge requestManager;
    public boolean versionChecked = false;
    public boolean configLoaded = false;
    public String username;
    public String password;
    public Context context;

    public void autoLogin() {
        // Does nothing until both flags are set, so it must be called again after the second one
        // turns true.
        if ( versionChecked && configLoaded ) {
            try {
                String isLoginAuto = AppUtil.getPref("autoLogin");
                // A stored user_id other than "NULL", together with autoLogin "Y", replays the
                // saved login; the password is decrypted from its stored form.
                if ( !AppUtil.getPref("user_id").equals("NULL") && isLoginAuto.equals("Y") ) { //check for previous login and log in again
                    requestLogin(AppUtil.getPref("user_id"), AppUtil.decrypt(AppUtil.getPref("user_pw")));
                } else {
                    // Otherwise the login screen opens, and CLEAR_TASK with NEW_TASK drops the
                    // current task's activities.
                    Intent intent = new Intent(activity, LoginActivity_.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public LoginPresenterBase() {
        // At construction activity is still null, so the ApiBridge holds an empty weak reference
        // until attachActivity replaces it.
        this.activityRef = new WeakReference<FragmentActivity>(this.activity);
        this.activity = this.activityRef.get();
        this.requestManager = new ApiBridge(activityRef, this);
    }

    public void requestLogin(String id, String pwd){
        try {
            // Kept so the what-0 success handler can save them after the server accepts them.
            this.username = id;
            this.password = pwd;
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("id", id);
            paramMap.put("pwd", pwd);
            requestManager.sendRequest("loginIntroLoad", 0, "/auth/token", paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachActivity(FragmentActivity activity) {
        this.activityRef = new WeakReference<FragmentActivity>(activity);
        this.activity = this.activityRef.get();
        this.requestManager = new ApiBridge(activityRef, this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // context, set by subclasses such as LoginPresenter, backs the AuthResultHandler
                // here and in the other cases.
                new AuthResultHandler(context, msg.obj.toString()) {

                    @Override
                    public void onAuthSuccess(String parsedString, String code) {
                        ApiResponse res = AppUtil.fromJson(parsedString, ApiResponse.class);
                        WsApplication.accessToken = AppUtil.getValue(parsedString,"access_token");
                        WsApplication.refreshToken = AppUtil.getValue(parsedString,"refresh_token");
                        res.getMember_flag();
                        try {
                            AppUtil.savePref(activity,"user_id", username);
                            // The password is stored encrypted; autoLogin decrypts it to log in
                            // again.
                            AppUtil.savePref(activity, "user_pw", AppUtil.encrypt(password));
                            // Member info is requested only after a successful login, with no
                            // parameters, and its reply arrives as what 1.
                            requestManager.sendRequest("myInfoLoad", 1, "/my/info/ws", null);
                        } catch (Exception e) {
                            AppUtil.handleException(e);
                        }
                    }

                    @Override
                    public void showErrorMessage(String message, String code) {
                        Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
                        // A failed login from the splash screen moves on to the login screen;
                        // elsewhere only the toast shows.
                        if (activity instanceof WsSplash) {
                            Intent intent = new Intent(activity, LoginActivity_.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }

                    }
                };
                break;
            case 1:
                new AuthResultHandler(context, msg.obj.toString()) {

                    @Override
                    public void onAuthSuccess(String parsedString, String code) {
                        // The member is stored application-wide before the main screen replaces
                        // the whole task.
                        WsApplication.currentMember = AppUtil.fromJson(parsedString, Member.class);
                        Intent intent = new Intent(activity, BaseMainActivity_.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void showErrorMessage(String message, String code) {
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show();
                    }
                };
                break;
            case 2:
                new AuthResultHandler(context, msg.obj.toString()) {

                    @Override
                    public void onAuthSuccess(String parsedString, String code) {
                        String appVersion = AppUtil.getValue(parsedString, "appVersion");
                        String updateUrl = WsApplication.updateUrl = AppUtil.getValue(parsedString, "url");
                        // An update is needed when the installed version code is below the
                        // server's appVersion: installed 12 against "13" shows the dialog, while
                        // 13 against "13" goes on to autoLogin.
                        if (AppUtil.getVersionCode(activity) < Integer.parseInt(appVersion)) {

                            // Confirming passes the update url to UpdateConfirmListener; the other
                            // choice finishes the activity through LoginCancelListener.
                            DialogHelper.getInstance(activity).showTitledConfirmDialog("업데이트", "종료","새로운 업데이트가 있습니다. \n업데이트를 하시겠습니까?",
                                    new UpdateConfirmListener(LoginPresenterBase.this, updateUrl), new LoginCancelListener(LoginPresenterBase.this));

                        } else {
                            versionChecked = true;
                            autoLogin();
                        }

                    }

                    @Override
                    public void showErrorMessage(String message, String code) {
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show();
                    }
                };
                break;
            default:
                break;
        }
    }


}
