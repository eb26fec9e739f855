/*
 * Stand-in for the movie reward SDK's ad, which no registry here serves. An ad prepares on the
 * main looper's next turn; play() of a prepared ad starts it and finishes it on the next turn, or
 * fails it when onPause came in between; after the close the next ad prepares. After onDestroy
 * nothing is prepared or played.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdfurikunMovieReward {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MovieRewardData data;
	private AdfurikunMovieRewardListener listener;
	private boolean prepared = false;
	private boolean playing = false;
	private boolean interrupted = false;
	private boolean destroyed = false;

	public AdfurikunMovieReward(String appId, Activity activity) {
		data = new MovieRewardData("stand-in", "Stand-in network for " + appId);
		prepare();
	}

	private void prepare() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (destroyed) {
					return;
				}
				prepared = true;
				if (listener != null) {
					listener.onPrepareSuccess();
				}
			}
		});
	}

	public void setAdfurikunMovieRewardListener(AdfurikunMovieRewardListener listener) {
		this.listener = listener;
	}

	public boolean isPrepared() {
		return prepared && !destroyed;
	}

	public void play() {
		if (!isPrepared()) {
			return;
		}
		prepared = false;
		playing = true;
		interrupted = false;
		listener.onStartPlaying(data);
		handler.post(new Runnable() {
			@Override
			public void run() {
				playing = false;
				if (interrupted) {
					listener.onFailedPlaying(data);
				} else {
					listener.onFinishedPlaying(data);
				}
				listener.onAdClose(data);
				prepare();
			}
		});
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
		interrupted = playing;
	}

	public void onStop() {
	}

	public void onDestroy() {
		destroyed = true;
	}
}
