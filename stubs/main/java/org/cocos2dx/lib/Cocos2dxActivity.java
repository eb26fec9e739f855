/*
 * Stand-in for the Cocos2d-x engine's activity, which is not in this project: an Activity that
 * keeps itself when created, so that the static getContext() returns it.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	private static Context sContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only keeps itself here; Cocos2d-x's own onCreate also loads native code and sets up its
		// GL view.
		sContext = this;
	}

	public static Context getContext() {
		return sContext;
	}
}
