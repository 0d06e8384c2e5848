/*
 * Handles a failed token refresh for an AudioPlayer. The Volley error goes to AppUtil.handleError,
 * and the listenerr4 toast shows in the player's context, the same one play shows when a retry
 * fails; nothing is retried.
 */
package app.common.util;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brataren.eduspring.R;

import common.util.AppUtil;

public final class ResponseErrorListener implements Response.ErrorListener {
    public final AudioPlayer owner;

    public ResponseErrorListener(AudioPlayer audio) {
        super();
        this.owner = audio;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AudioPlayer audio = this.owner;
        AppUtil.handleError(volleyError);
        Toast.makeText(audio.context, R.string.listenerr4, Toast.LENGTH_SHORT).show();
    }
}
