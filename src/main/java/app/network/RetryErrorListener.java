/*
 * Volley error listener for ApiBridge. It ends the loading state, reports the error, and shows a
 * network-error dialog whose retry button resends the same request through the bridge.
 */
package app.network;

import java.util.Map;

import app.common.util.DialogHelper;
import common.util.AppUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RetryErrorListener implements Response.ErrorListener {
    public final ApiBridge bridge;
    public final String requestName;
    public final int messageWhat;
    public final String path;
    public final Map params;

    @Override
    public final void onErrorResponse(VolleyError arg0) {
        final VolleyError error = arg0;
        // Reset before the dialog appears so that a retry's sendRequest is not ignored as a
        // request still in flight.
        this.bridge.loading = false;
        DialogHelper.dismissProgress();
        AppUtil.handleError(error);
        // The RetryClickListener carries the same name, code, path and params, so a retry is an
        // exact resend through sendRequest.
        DialogHelper.showNetworkError(this.bridge.activity, new RetryClickListener(this.bridge, this.requestName, this.messageWhat, this.path, this.params));
    }

    public RetryErrorListener(ApiBridge bridge, String requestName, int messageWhat, String path, Map params) {
        this.bridge = bridge;
        this.requestName = requestName;
        this.messageWhat = messageWhat;
        this.path = path;
        this.params = params;
    }
}
