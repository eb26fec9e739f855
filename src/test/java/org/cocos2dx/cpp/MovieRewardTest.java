/*
 * Checks AdfModuleManager's movie reward flow: each preloaded movie prepares on the main looper,
 * plays on showMovie, and reports its start and end to the native callbacks, which
 * ShadowAdfModuleManager records in order.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MovieRewardTest {

	private ActivityController<AppActivity> controller;

	@Before
	public void startGame() {
		// calls is a static list shared by every test, so it is emptied before each one.
		ShadowAdfModuleManager.calls.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void preloadedMoviesPlayAndReportStartAndEnd() {
		AdfModuleManager.preloadMovie("movie1");
		AdfModuleManager.preloadMovie("movie2");
		idle();
		assertTrue(AdfModuleManager.isReady("movie1"));
		assertTrue(AdfModuleManager.isReady("movie2"));

		AdfModuleManager.showMovie("movie1");
		// Playing takes the movie out of the prepared state at once, before its end is reported.
		assertFalse(AdfModuleManager.isReady("movie1"));
		idle();
		AdfModuleManager.showMovie("movie2");
		idle();

		assertEquals(asList("resultStartMovie(movie1)", "resultEndMovie(movie1, 1)",
				"resultStartMovie(movie2)", "resultEndMovie(movie2, 1)"), ShadowAdfModuleManager.calls);
		// The close queues the next preparation, which the idle() above has already run, so movie1
		// is ready again.
		assertTrue(AdfModuleManager.isReady("movie1"));
	}

	@Test
	public void playInterruptedByPauseEndsWithStepZero() {
		AdfModuleManager.preloadMovie("movie1");
		idle();
		AdfModuleManager.showMovie("movie1");
		// The pause reaches the ad while it plays, so the posted finish fails it and the end
		// reports 0 instead of 1.
		controller.pause();
		idle();

		assertEquals(asList("resultStartMovie(movie1)", "resultEndMovie(movie1, 0)"), ShadowAdfModuleManager.calls);
	}

	@Test
	public void movieNotPreloadedOrNotPreparedDoesNotPlay() {
		idle();
		assertFalse(AdfModuleManager.isReady("never"));
		// A movie never preloaded is not ready, and showing it calls nothing back.
		AdfModuleManager.showMovie("never");

		AdfModuleManager.preloadMovie("movie1");
		// Preparation waits for the looper, so showing straight after preloading also plays
		// nothing.
		assertFalse(AdfModuleManager.isReady("movie1"));
		AdfModuleManager.showMovie("movie1");
		idle();

		assertEquals(Collections.emptyList(), ShadowAdfModuleManager.calls);
	}
}
