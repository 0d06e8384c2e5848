package app.network;

import android.content.DialogInterface;

import java.util.Map;

/**
 * Retry button of the network-error dialog; sends again with the same request name, what code,
 * path and params.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final ApiBridge bridge;
    public final String requestName;
    public final int messageWhat;
    public final String path;
    public final Map params;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Goes through sendRequest, so the retry is skipped if another request is already loading.
        this.bridge.sendRequest(this.requestName, this.messageWhat, this.path, this.params);
    }

    public RetryClickListener(ApiBridge bridge, String requestName, int messageWhat, String path, Map params) {
        this.bridge = bridge;
        this.requestName = requestName;
        this.messageWhat = messageWhat;
        this.path = path;
        this.params = params;
    }
}
