/*
 * Stand-in for the nend SDK's view binder, which no registry here serves: the ids of the views
 * that an ad is put into, and the PR label.
 */
package net.nend.android;

public class NendAdNativeViewBinder {

	int adImageId;
	int prId;
	int promotionNameId;
	NendAdNative.AdvertisingExplicitly advertisingExplicitly;

	public static class Builder {

		private final NendAdNativeViewBinder binder = new NendAdNativeViewBinder();

		public Builder adImageId(int id) {
			binder.adImageId = id;
			return this;
		}

		public Builder prId(int id, NendAdNative.AdvertisingExplicitly advertisingExplicitly) {
			binder.prId = id;
			binder.advertisingExplicitly = advertisingExplicitly;
			return this;
		}

		public Builder promotionNameId(int id) {
			binder.promotionNameId = id;
			return this;
		}

		public NendAdNativeViewBinder build() {
			return binder;
		}
	}
}
