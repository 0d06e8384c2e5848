/*
 * Success listener for the token-refresh request. It stores the new access and refresh tokens,
 * then re-queues every request that ApiService kept after an "A03" answer and empties that list.
 */
package app.network;

import com.brataren.eduspring.study_check.WsApplication;

import common.util.AppUtil;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class TokenRefreshListener implements Response.Listener {
    public final ApiService apiService;

    @Override
    public void onResponse(Object s) {
        final String obj = (String) s;
        // Both tokens are read from fields of the response text; the re-queued requests pick up
        // the new access token when Volley builds their headers.
        WsApplication.accessToken = AppUtil.getValue(obj, "access_token");
        WsApplication.refreshToken = AppUtil.getValue(obj, "refresh_token");
        for (StringRequest request : this.apiService.pendingRequests) {
            ApiService.requestQueue.add(request);
        }

        // Cleared after the loop, not inside it, because removing from the list during the
        // for-each would throw ConcurrentModificationException.
        this.apiService.pendingRequests.clear();
    }

    public TokenRefreshListener(ApiService apiService) {
        super();
        this.apiService = apiService;
    }
}
