/*
 * Stand-in for the nend SDK's native ad client, which no registry here serves: loadAd answers on
 * the main looper's next turn, with an ad for a positive spot id and a non-empty api key, and
 * with an error otherwise.
 */
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NendAdNativeClient {

	public static class NendError {

		private final String message;

		NendError(String message) {
			this.message = message;
		}

		public String getMessage() {
			return message;
		}
	}

	private final int spotId;
	private final String apiKey;
	private NendAdNativeListener listener;

	public NendAdNativeClient(Context context, int spotId, String apiKey) {
		this.spotId = spotId;
		this.apiKey = apiKey;
	}

	public void setListener(NendAdNativeListener listener) {
		this.listener = listener;
	}

	public void loadAd(View view, NendAdNativeViewBinder binder) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (spotId <= 0 || apiKey == null || apiKey.isEmpty()) {
					listener.onReceiveAd(null, new NendError("invalid spot id or api key"));
				} else {
					listener.onReceiveAd(new NendAdNative("Promotion of spot " + spotId, listener), null);
				}
			}
		});
	}
}
