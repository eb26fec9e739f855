/*
 * Stand-in for the Zucks SDK's log switch, which no registry here serves: show() turns the
 * stand-in's own log lines on.
 */
package net.zucks.util;

import android.util.Log;

public class ZucksLog {

	private static boolean shown = false;

	public static void show() {
		shown = true;
	}

	public static void v(String message) {
		if (shown) {
			Log.v("Zucks", message);
		}
	}
}
