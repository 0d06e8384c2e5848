package app.network;

import android.content.DialogInterface;

import java.util.Map;

/**
 * Retry button of the network-error dialog; sends again with the same url, what code, data and
 * params.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final ApiBridge bridge;
    public final String url;
    public final int messageWhat;
    public final String data;
    public final Map params;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Goes through sendRequest, so the retry is skipped if another request is already loading.
        this.bridge.sendRequest(this.url, this.messageWhat, this.data, this.params);
    }

    public RetryClickListener(ApiBridge bridge, String url, int messageWhat, String data, Map params) {
        this.bridge = bridge;
        this.url = url;
        this.messageWhat = messageWhat;
        this.data = data;
        this.params = params;
    }
}
