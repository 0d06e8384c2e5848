/*
 * When a Boolean task completes, this listener copies the activity's remote-config values into
 * PrefsHolder.preferences and loads a start URL into the activity's webview. On success it reads
 * six URL strings and one boolean through the activity's key fields, stores each under its fixed
 * preference key, then reads START_URL back and loads it. On failure it shows a short "Fetch
 * failed" toast and loads whatever START_URL was stored before.
 */
package app;

import android.widget.Toast;

import com.brataren.eduspring.MainActivity;
import com.brataren.eduspring.R;
import com.brataren.eduspring.BratarenWebView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public RemoteConfigListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        String url = "";
        if (task.isSuccessful()) {
            // Each value is written with its own apply(), which updates the in-memory preferences
            // at once, so the START_URL read below already sees the new value.
            String startUrl = this.activity.remoteConfig.getString(this.activity.startUrlKey);
            PrefsHolder.preferences.edit().putString("START_URL", startUrl).apply();
            String loginUrl = this.activity.remoteConfig.getString(this.activity.loginUrlKey);
            PrefsHolder.preferences.edit().putString("LOGIN_URL", loginUrl).apply();
            String logoutUrl = this.activity.remoteConfig.getString(this.activity.logoutUrlKey);
            PrefsHolder.preferences.edit().putString("LOGOUT_URL", logoutUrl).apply();
            String wsExamUrl = this.activity.remoteConfig.getString(this.activity.wsExamUrlKey);
            PrefsHolder.preferences.edit().putString("WSEXAM_URL", wsExamUrl).apply();
            String nsExamUrl = this.activity.remoteConfig.getString(this.activity.nsExamUrlKey);
            PrefsHolder.preferences.edit().putString("NSEXAM_URL", nsExamUrl).apply();
            String ssExamUrl = this.activity.remoteConfig.getString(this.activity.ssExamUrlKey);
            PrefsHolder.preferences.edit().putString("SSEXAM_URL", ssExamUrl).apply();
            boolean goBackInit = this.activity.remoteConfig.getBoolean(this.activity.goBackInitKey);
            PrefsHolder.preferences.edit().putBoolean("GOBACKINIT", goBackInit).apply();
            BratarenWebView webView = this.activity.findViewById(R.id.webview);
            url = PrefsHolder.preferences.getString("START_URL", "");
            // Falling back to an empty string means loadUrl never receives null.
            if (url == null) {
                url = "";
            }
            webView.loadUrl(url);
            return;
        }
        Toast.makeText(this.activity, "Fetch failed", Toast.LENGTH_SHORT).show();
        BratarenWebView webView = this.activity.findViewById(R.id.webview);
        String storedUrl = PrefsHolder.preferences.getString("START_URL", "");
        if (storedUrl != null) {
            url = storedUrl;
        }
        webView.loadUrl(url);
    }
}
