package app.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;

import app.network.ApiService;
import common.util.AppUtil;

import java.io.IOException;
import java.util.HashMap;

public class AudioPlayer {

	public Uri uri;
	public Context context;
	public MediaPlayer mediaPlayer;
	public PlaybackErrorListener errorCallback;
	/** Set once play has asked for a token refresh, so a retry that fails again asks no more. */
	public boolean refreshed;

	/**
	 * Sets up a player for one URI. Data is loaded only in play, which attaches the auth headers.
	 */
	public AudioPlayer(Context context, String uri) {
		this.context = context;
		try {
			this.uri = Uri.parse(uri);
        	 
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The player is released after each completion, so another play on this object
					// needs a new AudioPlayer.
					release();
				}
			});
             
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {

				}

			});
            
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mediaPlayer, int i1, int i2) {
					if(errorCallback != null) {
						errorCallback.onPlaybackError();
					}
					// Returning false makes MediaPlayer also call the completion listener, which
					// releases the player.
					return false;
				}
			});

		 }
		 catch (IllegalArgumentException e) {
			e.printStackTrace();
			Toast.makeText(this.context, R.string.listenerr1, Toast.LENGTH_SHORT).show();
		 }
		 catch (SecurityException e) {
			e.printStackTrace();
			Toast.makeText(this.context, R.string.listenerr2, Toast.LENGTH_SHORT).show();
		 }
		 catch (IllegalStateException e) {
			e.printStackTrace();
			Toast.makeText(this.context, R.string.listenerr3, Toast.LENGTH_SHORT).show();
		 }
	}

	public void play() {
		try {
			Log.v("test", "play");
			HashMap<String, String> header = new HashMap<>();
			header.put("uuid", AppUtil.getUuid(context));
			// The session token goes in a request header, so a refresh changes what the next play
			// sends.
			header.put("api_access_token", WsApplication.accessToken);

			mediaPlayer.setDataSource(context, uri, header);
			// prepare is synchronous and blocks the calling thread until the stream is ready.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			// IOException 발생 시 세션이 사라졌다 판단 후 재 인증 시도
			// The failed load leaves the player out of its idle state, so it is reset for the retry;
			// a load that fails again after the refresh is reported instead of refreshed again.
			mediaPlayer.reset();
			if (refreshed) {
				Toast.makeText(context, R.string.listenerr4, Toast.LENGTH_SHORT).show();
				return;
			}
			refreshed = true;
			ApiService.instance.sendRefreshRequest("/auth/refresh", null, new AccessTokenListener(this), new ResponseErrorListener(this));
		} catch(Exception e) {
			e.getMessage();
			AppUtil.handleException(e);
		}
	}


	public void release() {
		 if (mediaPlayer != null) {
			 mediaPlayer.release();
			 mediaPlayer = null;
		 }
	}
	
	public interface PlaybackErrorListener {
		void onPlaybackError();
	}
}
