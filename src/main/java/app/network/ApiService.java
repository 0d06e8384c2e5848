/*
 * A process-wide Volley front end: static fields hold the context, queue, image loader and Gson,
 * and the single instance keeps requests waiting for a token refresh. requestWithAuth posts to
 * baseUrl() plus a path with the uuid, access token and version code as headers. A response whose
 * RET_CD is "A03" puts its request in pendingRequests, and TokenRefreshListener re-queues those
 * requests once sendRefreshRequest has returned new tokens. getErrorCode turns a VolleyError into
 * an HTTP-like code.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brataren.eduspring.study_check.WsApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import common.util.AppUtil;

public class ApiService {
    public static Context context;
    public static ImageLoader imageLoader;
    public static Gson gson;
    public static RequestQueue requestQueue;
    /**
     * Requests answered with "A03", filled by deliverResponse and re-queued then cleared by
     * TokenRefreshListener.
     */
    public ArrayList<StringRequest> pendingRequests;
    public int wifiType;
    public int mobileType;
    public static ApiService instance;

    public ApiService() {
        super();
        this.pendingRequests = new ArrayList<>();
        this.wifiType = 1;
        this.mobileType = 2;
    }

    public int getErrorCode(VolleyError error) {
        // NetworkError and NoConnectionError both count as a connection problem and map to 404.
        int networkProblem = (error instanceof NetworkError) || (error instanceof NoConnectionError) ? 1 : 0;
        if(networkProblem != 0) {
            return 404;
        }

        if(error instanceof ServerError) {
            return 500;
        }

        if((Object) error instanceof NullPointerException) {
            return 501;
        }

        if(error instanceof AuthFailureError) {
            return 401;
        }

        try {
            ConnectivityManager manager = (ConnectivityManager) ApiService.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if(wifiState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTING) {
                NetworkInfo.State mobileState = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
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

        // Any error matched by none of the checks above, such as a timeout, also yields 404.
        return 404;
    }

    public void requestWithAuth(final String url, final Map<String, String> params, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // Headers are built each time getHeaders is called, so a request re-queued after a refresh
        // sends the access token current at that moment, not the one in use when it was created.
        StringRequest request = new StringRequest(Request.Method.POST, baseUrl() + url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("uuid", AppUtil.getUuid(ApiService.context));
                headers.put("api_access_token", WsApplication.accessToken);
                headers.put("version_code", String.valueOf(AppUtil.getVersionCode(ApiService.context)));
                return headers;
            }

            @Override
            public void deliverResponse(String response) {
                Response.Listener<String> responseListener;
                synchronized(this) {
                    responseListener = listener;
                }

                if(responseListener != null) {
                    responseListener.onResponse(response);
                }

                // "A03" keeps the request for a retry after the token is refreshed
                if("A03".equals(AppUtil.getValue(response, "RET_CD"))) {
                    ApiService.this.pendingRequests.add(this);
                }
                else {
                    // Any other result code empties the whole list, including requests saved by
                    // earlier calls.
                    ApiService.this.pendingRequests.clear();
                }
            }

            @Override
            public Map<String, String> getParams() {
                // Returned as given; Volley sends no body when the map is null or empty.
                return params;
            }
        };
        // Reads the request headers ahead of queuing; the values are not used.
        try {

                HashMap<String, String> headers = (HashMap<String, String>) request.getHeaders();

                headers.get("uuid");
                headers = (HashMap<String, String>) request.getHeaders();

                headers.get("api_access_token");

        } catch (AuthFailureError e) {
            e.printStackTrace();
        }

        // The static queue must be set up before the first call; if it is null, this line throws
        // NullPointerException.
        ApiService.requestQueue.add(request);
    }

    public void sendRefreshRequest(final String url, final Map<String, String> params, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // Unlike requestWithAuth, this request has no deliverResponse override, so its answer
        // never enters pendingRequests.
        StringRequest request = new StringRequest(Request.Method.POST, baseUrl() + url, listener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                // A null map means the refresh request is sent with no body; only its headers
                // carry data.
                return null;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // The refresh token is kept in WsApplication.refreshToken, which TokenRefreshListener
                // sets.
                headers.put("api_refresh_token", WsApplication.refreshToken);
                headers.put("uuid", AppUtil.getUuid(ApiService.context));
                headers.put("version_code", String.valueOf(AppUtil.getVersionCode(ApiService.context)));
                return headers;
            }
        };
        ApiService.requestQueue.add(request);
    }

    /** The API server; the setting api.base.url (a system property) points it at another machine. */
    public static String baseUrl() {
        return System.getProperty("api.base.url", "https://api.studyapp.example");
    }

    public ImageLoader getImageLoader() {
        // The static loader must be assigned before any use; until then, callers get an
        // IllegalStateException instead of null.
        if(ApiService.imageLoader == null) {
            throw new IllegalStateException("ImageLoader not initialized");
        }

        return ApiService.imageLoader;
    }
}
