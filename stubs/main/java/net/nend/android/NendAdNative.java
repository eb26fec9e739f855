/*
 * Stand-in for one nend native ad, which no registry here serves: intoView puts the PR label, the
 * promotion name and a small solid image into the binder's views and reports the display; a tap
 * on the view reports a click.
 */
package net.nend.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NendAdNative {

	public enum AdvertisingExplicitly {
		PR
	}

	private final String promotionName;
	private final NendAdNativeListener listener;

	NendAdNative(String promotionName, NendAdNativeListener listener) {
		this.promotionName = promotionName;
		this.listener = listener;
	}

	public void intoView(View view, NendAdNativeViewBinder binder) {
		((TextView) view.findViewById(binder.prId)).setText(binder.advertisingExplicitly.name());
		((TextView) view.findViewById(binder.promotionNameId)).setText(promotionName);
		Bitmap image = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.rgb(200, 60, 160));
		((ImageView) view.findViewById(binder.adImageId)).setImageBitmap(image);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(NendAdNative.this);
			}
		});
		listener.onDisplayAd(true);
	}
}
