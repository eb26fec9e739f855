/*
 * Stand-in for the Zucks SDK's interstitial ad, which no registry here serves: load() answers on
 * the main looper's next turn, with an ad for a non-empty frame id and a failure otherwise;
 * show() of a loaded ad shows a plain dialog whose dismissal closes the ad, and show() with no
 * loaded ad reports a failed show.
 */
package net.zucks.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import net.zucks.listener.AdInterstitialListener;
import net.zucks.util.ZucksLog;

public class AdInterstitial {

	private final Context context;
	private final String frameId;
	private final AdInterstitialListener listener;
	private boolean loaded = false;

	public AdInterstitial(Context context, String frameId, AdInterstitialListener listener) {
		this.context = context;
		this.frameId = frameId;
		this.listener = listener;
	}

	public void load() {
		ZucksLog.v("load " + frameId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (frameId != null && !frameId.isEmpty()) {
					loaded = true;
					listener.onReceiveAd();
				} else {
					listener.onLoadFailure(new Exception("no frame id"));
				}
			}
		});
	}

	public void show() {
		if (!loaded) {
			ZucksLog.v("show with no loaded ad");
			listener.onShowFailure(new Exception("no ad loaded"));
			return;
		}
		loaded = false;
		listener.onShowAd();
		new AlertDialog.Builder(context)
				.setMessage("Interstitial ad of frame " + frameId)
				.setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						listener.onCloseAd();
					}
				})
				.show();
	}
}
