/*
 * A Runnable that MessageListener posts to the bridge's handler; when it runs, it hides the
 * progress dialog, then sends the stored code and response text as a Message.
 */
package app.network;

import android.os.Message;

import app.common.util.DialogHelper;

public final class PostMessageTask implements Runnable {
    public final ApiBridge bridge;
    public final int messageWhat;
    public final String message;

    @Override
    public final void run() {
        // The progress dialog is hidden before the handler sees the result, so any dialog the
        // handler opens is not covered by it.
        DialogHelper.dismissProgress();
        Message msg = new Message();
        msg.what = this.messageWhat;
        msg.obj = this.message;
        this.bridge.handler.sendMessage(msg);
    }

    public PostMessageTask(ApiBridge bridge, int messageWhat, String message) {
        this.bridge = bridge;
        this.messageWhat = messageWhat;
        this.message = message;
    }
}
