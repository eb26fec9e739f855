/*
 * A runnable walkthrough rather than a check: it drives AdfModuleManager, the two native panel
 * modules and ZucksPluginCocos2dx in the order the game would, and prints what each gives back.
 * Every step that waits on an ad answer needs idle(), since loads and preparations answer on the
 * main looper. Panels are read back as windows from the shadow window manager, and native
 * callbacks from ShadowAdfModuleManager.calls.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The start: launches AppActivity under Robolectric, then calls every bridge as the game's C++
 * code would and prints what the game gets back. Run with: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class GameStart {

	/**
	 * Runs the tasks queued on the main looper, which is where ad loads and preparations answer.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Prints the panel's visibility and laid-out size, then for each direct child its text or
	 * whether its image is a bitmap set by an ad; the cast assumes the panel is a ViewGroup.
	 */
	private static void print(String name, View panel) {
		StringBuilder line = new StringBuilder(name + ": "
				+ (panel.getVisibility() == View.VISIBLE ? "VISIBLE" : "INVISIBLE") + ", " + panel.getWidth() + "x" + panel.getHeight());
		ViewGroup group = (ViewGroup) panel;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView) {
				line.append(", text \"").append(((TextView) child).getText()).append('"');
			} else if (child instanceof ImageView) {
				line.append(((ImageView) child).getDrawable() instanceof BitmapDrawable ? ", ad image" : ", placeholder image");
			}
		}
		System.out.println(line);
	}

	@Test
	public void start() {
		// Sends android.util.Log output, such as the tap lines the ad views log, to the console.
		ShadowLog.stream = System.out;
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		idle();
		System.out.println("isReady(YOUR_ADFURIKUN_APP_ID) = " + AdfModuleManager.isReady("YOUR_ADFURIKUN_APP_ID"));

		System.out.println("== movie reward");
		AdfModuleManager.preloadMovie("movie1");
		AdfModuleManager.preloadMovie("movie2");
		// Prints false: preloadMovie only posts the preparation, which runs at the next idle().
		System.out.println("isReady(movie1) before preparing = " + AdfModuleManager.isReady("movie1"));
		idle();
		System.out.println("isReady(movie1) = " + AdfModuleManager.isReady("movie1") + ", isReady(movie2) = " + AdfModuleManager.isReady("movie2"));
		AdfModuleManager.showMovie("movie1");
		idle();
		AdfModuleManager.showMovie("movie2");
		idle();
		// Expect a start and an end call for each movie, the end carrying 1 since no pause
		// interrupted the play.
		System.out.println("native calls received: " + ShadowAdfModuleManager.calls);

		System.out.println("== i-mobile native panel");
		IMobileCocos2dxNativeModule.initPara(2, 2);
		IMobileCocos2dxNativeModule.createBanner("publisher", "media", "spot1", 0, 100);
		// Counting windows between the two createBanner calls shows whether spot2's banner adds a
		// window or not; NativePanelTest expects a single panel holding the later spot's ad.
		int windowCount = windowManager.getViews().size();
		IMobileCocos2dxNativeModule.createBanner("publisher", "media", "spot2", 0, -100);
		idle();
		List<View> windows = windowManager.getViews();
		System.out.println("windows after spot1's banner: " + windowCount + ", after spot2's: " + windows.size());
		// The window added last is taken to be spot2's panel.
		View latest = windows.get(windows.size() - 1);
		print("spot2 panel", latest);
		IMobileCocos2dxNativeModule.bannerHidden(true);
		print("spot2 panel after bannerHidden(true)", latest);
		IMobileCocos2dxNativeModule.bannerHidden(false);
		print("spot2 panel after bannerHidden(false)", latest);

		System.out.println("== nend native panel");
		NendCocos2dxNativeModule.initPara(2, 2);
		// The third argument picks the size type and the next two the position; these panels stay
		// invisible until bannerHidden shows them.
		NendCocos2dxNativeModule.createBanner("101", "apikey", 0, -100, 0, 1);
		NendCocos2dxNativeModule.createBanner("102", "apikey", 2, 100, 0, 0.5f);
		idle();
		windows = windowManager.getViews();
		// Spot 101 was created before 102, so its window sits second to last.
		View nend101 = windows.get(windows.size() - 2);
		View nend102 = windows.get(windows.size() - 1);
		print("101 panel", nend101);
		print("102 panel", nend102);
		// idle() has delivered the ads, so showing 101 fills it; 102 stays hidden.
		NendCocos2dxNativeModule.bannerHidden("101", false);
		idle();
		print("101 panel after bannerHidden(101, false)", nend101);
		// The click goes to the listener the ad attached to the panel when it was bound.
		nend101.performClick();
		NendCocos2dxNativeModule.bannerHidden("101", true);
		print("101 panel after bannerHidden(101, true)", nend101);
		windowCount = windowManager.getViews().size();
		// Creating a panel for a spot that already has one replaces it, so the two printed counts
		// should match.
		NendCocos2dxNativeModule.createBanner("101", "apikey", 0, -100, 0, 1);
		System.out.println("windows before creating 101 again: " + windowCount + ", after: " + windowManager.getViews().size());

		System.out.println("== interstitial");
		ZucksPluginCocos2dx.initInter("frame1");
		idle();
		ZucksPluginCocos2dx.showInter();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("interstitial showing = " + dialog.isShowing());
		// Dismissing the dialog closes the ad; idle() then lets the next load answer, so the
		// second showInter opens a new dialog.
		dialog.dismiss();
		idle();
		ZucksPluginCocos2dx.showInter();
		System.out.println("next interstitial showing = " + ShadowDialog.getLatestDialog().isShowing());
	}
}
