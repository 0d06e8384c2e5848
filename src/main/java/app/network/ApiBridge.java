/*
 * Sends an authenticated API request for an activity and routes the outcome back to that
 * activity's Handler. sendRequest admits one request at a time through the loading flag and shows
 * a progress dialog. MessageListener clears the flag on success and delivers the response as a
 * Message whose what is the caller's code. RetryErrorListener clears it on failure and offers a
 * retry that calls sendRequest again. callSuccess lets page JavaScript push a string into the same
 * handler.
 */
package app.network;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.common.util.DialogHelper;
import common.util.AppUtil;

public class ApiBridge {
    public final FragmentActivity activity;
    public boolean loading;
    public final Handler handler;
    public ApiService apiService;

    public ApiBridge(FragmentActivity activity, Handler handler) {
        super();
        this.loading = false;
        // The service is read once from the static instance, so that instance must already exist
        // when the bridge is built.
        this.apiService = ApiService.instance;
        this.activity = activity;
        this.handler = handler;
    }

    public ApiBridge(WeakReference<FragmentActivity> reference, Handler handler) {
        super();
        this.loading = false;
        this.apiService = ApiService.instance;
        this.activity = reference.get();
        this.handler = handler;
    }

    public synchronized void sendRequest(final String requestName, final int messageWhat, final String path, final Map<String, String> params) {
        MessageListener listener = new MessageListener(this, requestName, messageWhat);
        RetryErrorListener errorListener = new RetryErrorListener(this, requestName, messageWhat, path, params);
        try {
            // While loading is true, further calls return without sending or queuing anything; the
            // listeners reset the flag when the request ends.
            if(!this.loading) {
                this.loading = true;
                DialogHelper.showProgress(this.activity);
                // The request name only travels to the listeners.
                this.apiService.requestWithAuth(path, params, listener, errorListener);
            }
        }
        catch(Exception e) {
            // A synchronous failure resets the flag and hides the progress dialog so that the next
            // sendRequest is not ignored.
            this.loading = false;
            DialogHelper.dismissProgress();
            AppUtil.handleException(e);
        }
    }

    @JavascriptInterface
    public void callSuccess(String response) {
        // The message's what stays 0, so the handler must tell JavaScript results apart from
        // request results by that code.
        Message message = new Message();
        message.obj = response;
        this.handler.sendMessage(message);
    }
}
