/*
 * Stand-in for the nend SDK's text view, which no registry here serves: a plain TextView.
 */
package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NendAdNativeTextView extends TextView {

	public NendAdNativeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
