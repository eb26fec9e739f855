/*
 * Stand-in for the nend SDK's image view, which no registry here serves: a plain ImageView.
 */
package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NendAdNativeImageView extends ImageView {

	public NendAdNativeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
