/*
 * Splash screen that gets the phone-state permission, then checks connectivity and starts the
 * presenter's version check and auto-login. WsSplash_ creates the presenter before super.onCreate
 * and calls checkPhonePermission once the layout is set. A granted permission leads straight to
 * checkNetworkAndStart. A refusal offers the app's settings screen, and coming back from any
 * activity started for a result runs the permission check again. Every showing of this screen
 * clears the stored access and refresh tokens.
 */
package com.brataren.eduspring.study_check.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.AppCleaner;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;

import common.util.AppUtil;
import app.common.util.DialogHelper;
import login.presenter.LoginPresenter;
import login.presenter.LoginPresenterBase;
import app.dialog.ConfirmDialog;

public class WsSplash extends FragmentActivity {
    public LoginPresenterBase appHelper;

    public void checkPhonePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 is the value onRequestPermissionsResult matches; nothing goes further
            // until the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
        } else {
            this.checkNetworkAndStart();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 2) {
            // Only a single granted result counts, so an empty result array also goes to the
            // refusal dialog.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.checkNetworkAndStart();

            } else {
                DialogHelper.getInstance(this).showTitledConfirmDialog(
                        "설정", "거부",
                        getResources().getString(R.string.phonePermissionText),
                        new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void onConfirm (View v) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getPackageName()));
                                // onActivityResult ignores this code and simply checks the
                                // permission again, so the user returns to the same decision.
                                startActivityForResult(intent, 20);
                            }
                        },
                        new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void onConfirm (View v) {
                                // Refusing closes the splash without starting the network check.
                                finish();
                            }
                        });

            }
        }
    }

    public void checkNetworkAndStart() {
        this.appHelper.attachActivity(this);
        // The init task starts before the network check below and does not depend on it, so its
        // delayed auto-login step runs whatever the check finds.
        new InitTask().execute(new Void[0]);
        boolean networkAvailable = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo can return null for a network type the device lacks; the resulting
            // NullPointerException is caught below and leaves networkAvailable false.
            android.net.NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            // CONNECTING counts as available, so a link still coming up does not bring the offline
            // dialog; mobile is checked only when Wi-Fi is neither state.
            if(wifi == android.net.NetworkInfo.State.CONNECTED || wifi == android.net.NetworkInfo.State.CONNECTING) {
                networkAvailable = true;
            } else {
                android.net.NetworkInfo.State mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                if(mobile == android.net.NetworkInfo.State.CONNECTED || mobile == android.net.NetworkInfo.State.CONNECTING) {
                    networkAvailable = true;
                }
            }
        } catch (NullPointerException e) {
            // no network information available: treated as offline
        }

        if(networkAvailable) {
            // Sent only when a connection was found.
            this.appHelper.requestManager.sendRequest("checkAppVersion", 2, "/ws/app/version", null);
        } else {
            DialogHelper.getInstance(this).showMessageWithCallback("네트워크 상태를 확인해주세요.", new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void onConfirm(View v) {
                    WsSplash.this.finish();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before WsSplash_ sets the layout, which matters because a window feature must be
        // requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    void setPresenter() {
        this.appHelper = new LoginPresenter(this, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not examined, so any result returns to the permission
        // check.
        this.checkPhonePermission();
    }

    @Override
    public void onBackPressed() {
        // Clears app state and then ends the whole process, not just this activity.
        AppCleaner.clearAll();
        System.exit(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the tokens on every return to this screen, so a later login starts without them.
        WsApplication.accessToken = null;
        WsApplication.refreshToken = null;
    }

    public class InitTask extends AsyncTask<Void, Void, String[]> {
        InitTask() {
        }

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // A fixed two-second delay on the background thread; an interruption goes to
                // handleException and the task still completes.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                AppUtil.handleException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Runs on the main thread; configLoaded is set before autoLogin, so the flag is
            // already true when autoLogin runs.
            WsSplash.this.appHelper.configLoaded = true;
            WsSplash.this.appHelper.autoLogin();
        }
    }
}
