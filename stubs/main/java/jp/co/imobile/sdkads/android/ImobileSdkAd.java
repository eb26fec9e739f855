/*
 * Stand-in for the i-mobile SDK, which no registry here serves: a spot that was registered and
 * started with a non-empty spot id has one native ad made from its registration; any other spot
 * has none.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ImobileSdkAd {

	private static final HashMap<String, String> registered = new HashMap<String, String>();
	private static final HashSet<String> started = new HashSet<String>();

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.put(spotId, publisherId + "/" + mediaId);
	}

	public static void start(String spotId) {
		if (registered.containsKey(spotId)) {
			started.add(spotId);
		}
	}

	public static void getNativeAdData(Activity activity, String spotId, ImobileSdkAdListener listener) {
		List<ImobileSdkAdsNativeAdData> ads = new ArrayList<ImobileSdkAdsNativeAdData>();
		if (spotId != null && !spotId.isEmpty() && started.contains(spotId)) {
			ads.add(new ImobileSdkAdsNativeAdData("Ad of spot " + spotId,
					"From publisher/media " + registered.get(spotId)));
		}
		listener.onNativeAdDataReciveCompleted(ads);
	}
}
