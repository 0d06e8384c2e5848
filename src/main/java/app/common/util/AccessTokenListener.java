/*
 * Handles a successful token-refresh reply for an AudioPlayer. It stores the new access and
 * refresh tokens in WsApplication, then calls play again so that the media load is retried with
 * the new token.
 */
package app.common.util;

import com.android.volley.Response;
import com.brataren.eduspring.study_check.WsApplication;

import common.util.AppUtil;

public final class AccessTokenListener implements Response.Listener {
    public final AudioPlayer owner;

    @Override
    public final void onResponse(Object data) {
        AudioPlayer audio = this.owner;
        String res = (String)data;
        WsApplication.accessToken = AppUtil.getValue(res, "access_token");
        WsApplication.refreshToken = AppUtil.getValue(res, "refresh_token");

        AudioPlayer.PlaybackErrorListener errCallback = audio.errorCallback;
        if (errCallback != null) {
            errCallback.onPlaybackError();
        }

        // play reads WsApplication.accessToken for its request header, so the tokens must be
        // stored before this call. The player's refreshed flag stays set, so a second failure
        // shows a toast instead of refreshing again.
        audio.play();
    }

    public AccessTokenListener(AudioPlayer audio) {
        super();
        this.owner = audio;
    }
}
