/*
 * Stand-in for the i-mobile SDK's listener, which no registry here serves: both callbacks do
 * nothing unless overridden.
 */
package jp.co.imobile.sdkads.android;

import android.graphics.Bitmap;

import java.util.List;

public class ImobileSdkAdListener {

	public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAds) {
	}

	public void onNativeAdImageReciveCompleted(Bitmap adImage) {
	}
}
