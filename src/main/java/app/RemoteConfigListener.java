package app;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.brataren.eduspring.MainActivity;
import com.brataren.eduspring.R;
import com.brataren.eduspring.BratarenWebView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public RemoteConfigListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * On success, each remote value is copied into shared preferences before the web view loads
     * START_URL; on failure the last stored START_URL is loaded after a toast.
     */
    @Override
    public final void onComplete(Task<Boolean> task) {
        String str = "";
        if (task.isSuccessful()) {
            // Each key is written with its own editor and apply(), so each write is queued
            // asynchronously and the reads below see the in-memory value.
            String startUrl = this.activity.remoteConfig.getString(this.activity.startUrlKey);
            SharedPreferences sharedPreferences = PrefsHolder.preferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("START_URL", startUrl);
            editor.apply();
            String loginUrl = this.activity.remoteConfig.getString(this.activity.loginUrlKey);
            SharedPreferences sharedPreferences2 = PrefsHolder.preferences;
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putString("LOGIN_URL", loginUrl);
            editor2.apply();
            String logoutUrl = this.activity.remoteConfig.getString(this.activity.logoutUrlKey);
            SharedPreferences sharedPreferences3 = PrefsHolder.preferences;
            SharedPreferences.Editor editor3 = sharedPreferences3.edit();
            editor3.putString("LOGOUT_URL", logoutUrl);
            editor3.apply();
            String wsExamUrl = this.activity.remoteConfig.getString(this.activity.wsExamUrlKey);
            SharedPreferences sharedPreferences4 = PrefsHolder.preferences;
            SharedPreferences.Editor editor4 = sharedPreferences4.edit();
            editor4.putString("WSEXAM_URL", wsExamUrl);
            editor4.apply();
            String nsExamUrl = this.activity.remoteConfig.getString(this.activity.nsExamUrlKey);
            SharedPreferences sharedPreferences5 = PrefsHolder.preferences;
            SharedPreferences.Editor editor5 = sharedPreferences5.edit();
            editor5.putString("NSEXAM_URL", nsExamUrl);
            editor5.apply();
            String ssExamUrl = this.activity.remoteConfig.getString(this.activity.ssExamUrlKey);
            SharedPreferences sharedPreferences6 = PrefsHolder.preferences;
            SharedPreferences.Editor editor6 = sharedPreferences6.edit();
            editor6.putString("SSEXAM_URL", ssExamUrl);
            editor6.apply();
            FirebaseRemoteConfig config = this.activity.remoteConfig;
            String goBackInitKey = this.activity.goBackInitKey;
            boolean booleanValue = config.getBoolean(goBackInitKey);
            String prefKey = "GOBACKINIT";
            SharedPreferences sharedPreferences7 = PrefsHolder.preferences;
            SharedPreferences.Editor editor7 = sharedPreferences7.edit();
            editor7.putBoolean(prefKey, booleanValue);
            editor7.apply();
            BratarenWebView bratarenWebView = (BratarenWebView) this.activity.findViewById(R.id.webview);
            SharedPreferences sharedPreferences8 = PrefsHolder.preferences;
            // An empty default means a missing START_URL loads an empty URL rather than throwing.
            str = sharedPreferences8.getString("START_URL", "");
            if (str == null) {
                str = "";
            }
            bratarenWebView.loadUrl(str);
            return;
        }
        // The 0 duration is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "Fetch failed", 0).show();
        BratarenWebView bratarenWebView2 = (BratarenWebView) this.activity.findViewById(R.id.webview);
        SharedPreferences sharedPreferences9 = PrefsHolder.preferences;
        String string = sharedPreferences9.getString("START_URL", "");
        if (string != null) {
            str = string;
        }
        bratarenWebView2.loadUrl(str);
    }
}
