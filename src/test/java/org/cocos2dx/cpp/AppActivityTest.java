/*
 * Checks through Robolectric that AppActivity's creation starts a movie reward preload for
 * YOUR_ADFURIKUN_APP_ID and that destroying the activity ends it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startPreloadsItsIdUntilDestroyed() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		// Preparation is posted to the main looper, so isReady turns true only after the looper
		// runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AdfModuleManager.isReady("YOUR_ADFURIKUN_APP_ID"));

		// Once destroy reaches the ad, isReady is false even though the ad had been prepared.
		controller.pause().stop().destroy();
		assertFalse(AdfModuleManager.isReady("YOUR_ADFURIKUN_APP_ID"));
	}
}
