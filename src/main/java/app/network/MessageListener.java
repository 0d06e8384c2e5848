/*
 * Volley success listener for ApiBridge. It frees the bridge for the next request and delivers the
 * response text to the bridge's handler as a Message whose what is the caller's code, after hiding
 * the progress dialog.
 */
package app.network;

import android.os.Handler;
import android.os.Message;

import login.presenter.LoginPresenterBase;
import app.common.util.DialogHelper;
import com.android.volley.Response;

public final class MessageListener implements Response.Listener {
    public final ApiBridge bridge;
    public final String requestName;
    public final int messageWhat;

    @Override
    public final void onResponse(Object arg0) {
        final String response = (String) arg0;
        // Cleared before delivery so that the handler can start another request while it handles
        // this one.
        this.bridge.loading = false;
        Handler handler = this.bridge.handler;
        // Login handlers get the message at once; other handlers get it through a PostMessageTask
        // posted to their queue, which hides the progress dialog and sends the same what and text
        // when it runs.
        if (handler instanceof LoginPresenterBase) {
            DialogHelper.dismissProgress();
            Message msg = new Message();
            msg.what = this.messageWhat;
            msg.obj = response;
            this.bridge.handler.sendMessage(msg);
        } else {
            handler.postDelayed(new PostMessageTask(this.bridge, this.messageWhat, response), 0L);
        }
    }

    public MessageListener(ApiBridge bridge, String requestName, int messageWhat) {
        this.bridge = bridge;
        this.requestName = requestName;
        this.messageWhat = messageWhat;
    }
}
