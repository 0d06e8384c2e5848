package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brataren.eduspring.study_check.WsApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import common.prefs.PrefsStore;
import common.util.AppUtil;
import d.b.b.a;
import d.b.b.k;
import d.b.b.m;
import d.b.b.p;
import d.b.b.q;
import d.b.b.s;
import d.b.b.u;
import d.b.b.w.i;
import d.b.b.w.l;

/**
 * Shared gateway that builds POST requests with auth headers and holds requests waiting for a
 * token refresh.
 */
public class ApiService {
    public static Context context;
    public static i imageLoader;
    public static PrefsStore prefs;
    public static p requestQueue;
    /**
     * Requests whose response asked for a token refresh; TokenRefreshListener resends and clears
     * them.
     */
    public ArrayList<l> pendingRequests;
    public int wifiType;
    public int mobileType;
    public static ApiService instance;

    public ApiService() {
        super();
        this.pendingRequests = new ArrayList<>();
        this.wifiType = 1;
        this.mobileType = 2;
    }

    /**
     * Maps a request error to a status code; anything not matched, including a failed connectivity
     * check, gives 404.
     */
    public int getErrorCode(u error) {
        // Both error types are treated as network problems and share the same code.
        int networkProblem = (error instanceof k) || (error instanceof m) ? 1 : 0;
        if(networkProblem != 0) {
            return 404;
        }

        if(error instanceof s) {
            return 500;
        }

        if((Object) error instanceof NullPointerException) {
            return 501;
        }

        if(error instanceof a) {
            return 401;
        }

        // The wifi or mobile type found here is not returned; the result stays 404 whatever the
        // state.
        try {
            ConnectivityManager manager = (ConnectivityManager) ApiService.context.getApplicationContext().getSystemService("connectivity");
            NetworkInfo.State wifiState = manager.getNetworkInfo(1).getState();
            if(wifiState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTING) {
                NetworkInfo.State mobileState = manager.getNetworkInfo(0).getState();
                if(mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
                    int networkType = this.mobileType;
                }
            }
            else {
                int networkType = this.wifiType;
            }
        }
        catch(NullPointerException ignored) {
        }

        return 404;
    }

    public void requestWithAuth(final String url, final Map<String, String> params, final q.b_2<String> listener, final q.a errorListener) {
        // The first constructor argument 1 is the method code also passed to sendRefreshRequest.
        l request = new l(1, "https://api.studyapp.example" + url, listener, errorListener) {
            @Override
            public Map<String, String> l() {
                HashMap<String, String> headers = new HashMap<>();
                // Headers are built on each call, so a session id replaced by a refresh is picked
                // up when a request is sent again.
                headers.put("uuid", AppUtil.getUuid(ApiService.context));
                headers.put("api_access_token", WsApplication.sessionId);
                headers.put("version_code", String.valueOf(AppUtil.getVersionCode(ApiService.context)));
                return headers;
            }

            @Override
            public void f(String response) {
                q.b_2<String> responseListener;
                // The listener is read under the lock because it can be cleared at the same time
                // from another thread.
                synchronized(this.B) {
                    responseListener = this.C;
                }

                if(responseListener != null) {
                    // The listener is told even for an A03 response, so the caller sees that reply
                    // as well as any later resent one.
                    responseListener.a(response);
                }

                // "A03" keeps the request for a retry after the token is refreshed
                if("A03".equals(AppUtil.getValue(response, "RET_CD"))) {
                    ApiService.this.pendingRequests.add(this);
                }
                else {
                    // Any other result empties the whole pending list, including requests saved by
                    // earlier A03 replies.
                    ApiService.this.pendingRequests.clear();
                }
            }

            @Override
            public Map<String, String> m() {
                return params;
            }
        };
        // Reads the request headers ahead of queuing; the values are not used.
        try {

                // A failure while building headers is only logged; the request is queued anyway.
                HashMap<String, String> headers = (HashMap<String, String>) request.l();

                headers.get("uuid");
                headers = (HashMap<String, String>) request.l();

                headers.get("api_access_token");

        } catch (a e) {
            e.printStackTrace();
        }

        ApiService.requestQueue.a(request);
    }

    /**
     * Refresh call that sends the refresh token instead of the access token and no body
     * parameters.
     */
    public void sendRefreshRequest(final String url, final Map<String, String> params, final q.b_2<String> listener, final q.a errorListener) {
        l request = new l(1, "https://api.studyapp.example" + url, listener, errorListener) {
            @Override
            public Map<String, String> m() {
                return null;
            }

            @Override
            public Map<String, String> l() {
                HashMap<String, String> headers = new HashMap<>();
                // The refresh token is kept in WsApplication.userAgent, which TokenRefreshListener
                // sets.
                headers.put("api_refresh_token", WsApplication.userAgent);
                headers.put("uuid", AppUtil.getUuid(ApiService.context));
                headers.put("version_code", String.valueOf(AppUtil.getVersionCode(ApiService.context)));
                return headers;
            }
        };
        ApiService.requestQueue.a(request);
    }

    /**
     * The image loader must be set before first use, otherwise this throws.
     */
    public i getImageLoader() {
        if(ApiService.imageLoader == null) {
            throw new IllegalStateException("ImageLoader not initialized");
        }

        return ApiService.imageLoader;
    }
}
