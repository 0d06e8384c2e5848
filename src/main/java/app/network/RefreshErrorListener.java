/*
 * Error listener for the token-refresh request. It reports the error, then sends the refresh again
 * with a new listener pair until the static AuthResultHandler.refreshCount reaches 5. At that
 * point it resets the counter and stops.
 */
package app.network;

import api.model.AuthResultHandler;
import common.util.AppUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RefreshErrorListener implements Response.ErrorListener {
    public final AuthResultHandler handler;

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtil.handleError(error);
        // Starting from 0, failures one to five each retry and raise the count to 5; the sixth
        // failure finds 5, resets it to 0 and sends nothing.
        if(AuthResultHandler.refreshCount < 5) {
            ++AuthResultHandler.refreshCount;
            ApiService apiService = this.handler.apiService;
            TokenRefreshListener listener = new TokenRefreshListener(apiService);
            RefreshErrorListener errorListener = new RefreshErrorListener(apiService, this.handler);
            // A null params map means the refresh request carries no body.
            ApiService.instance.sendRefreshRequest("/auth/refresh", null, listener, errorListener);
        }
        else {
            AuthResultHandler.refreshCount = 0;
        }
    }

    /**
     * The apiService argument is not kept; the next listeners use handler.apiService.
     */
    public RefreshErrorListener(ApiService apiService, AuthResultHandler handler) {
        super();
        this.handler = handler;
    }
}
