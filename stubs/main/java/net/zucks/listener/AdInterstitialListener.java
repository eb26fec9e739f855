/*
 * Stand-in for the Zucks SDK's interstitial listener, which no registry here serves.
 */
package net.zucks.listener;

public interface AdInterstitialListener {

	void onReceiveAd();

	void onLoadFailure(Exception error);

	void onShowAd();

	void onShowFailure(Exception error);

	void onCloseAd();

	void onTapAd();

	void onCancelDisplayRate();
}
