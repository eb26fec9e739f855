/*
 * Stand-in for one i-mobile native ad, which no registry here serves: a title, a description and
 * a small solid-colour image; a tap on the view given to setClickEvent is logged.
 */
package jp.co.imobile.sdkads.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class ImobileSdkAdsNativeAdData {

	private final String title;
	private final String description;

	ImobileSdkAdsNativeAdData(String title, String description) {
		this.title = title;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public void getAdImage(Context context, ImobileSdkAdListener listener) {
		Bitmap image = Bitmap.createBitmap(20, 12, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.rgb(230, 120, 40));
		listener.onNativeAdImageReciveCompleted(image);
	}

	public void setClickEvent(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("ImobileSdkAd", "tap on " + title);
			}
		});
	}
}
