/*
 * Stand-in for the nend SDK's native ad listener, which no registry here serves.
 */
package net.nend.android;

public interface NendAdNativeListener {

	void onReceiveAd(NendAdNative ad, NendAdNativeClient.NendError nendError);

	void onClick(NendAdNative ad);

	void onDisplayAd(Boolean result);
}
