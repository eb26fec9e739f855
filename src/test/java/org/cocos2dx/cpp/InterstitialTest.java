/*
 * Checks ZucksPluginCocos2dx's interstitial cycle: an ad loads on the main looper, shows as a
 * dialog, and once it closes another loads; a show before the load answers fails and starts a
 * second load.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

	@Before
	public void startGame() {
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void adShowsAndTheNextLoadsAfterClose() {
		ZucksPluginCocos2dx.initInter("frame1");
		idle();
		ZucksPluginCocos2dx.showInter();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());

		// Closing the dialog closes the ad, and idle() then delivers the next load, so showInter
		// opens a fresh dialog.
		first.dismiss();
		idle();
		ZucksPluginCocos2dx.showInter();
		Dialog second = ShadowDialog.getLatestDialog();
		assertFalse(first.isShowing());
		assertNotSame(first, second);
		assertTrue(second.isShowing());
	}

	@Test
	public void showBeforeLoadFailsAndLoadsAgain() {
		ZucksPluginCocos2dx.initInter("frame1");
		// No idle() has run, so the first load has not answered and the show fails without a
		// dialog.
		ZucksPluginCocos2dx.showInter();
		assertNull(ShadowDialog.getLatestDialog());
		// Two "load" log lines: the one from initInter and one more started after the failed show.
		assertEquals(2, ShadowLog.getLogsForTag("Zucks").stream().filter(l -> l.msg.startsWith("load")).count());

		idle();
		ZucksPluginCocos2dx.showInter();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
