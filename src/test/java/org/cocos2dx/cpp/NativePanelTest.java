/*
 * Checks the native ad panels that IMobileCocos2dxNativeModule and NendCocos2dxNativeModule add as
 * windows: their text and image, their pixel sizes at xhdpi, their positions and their visibility.
 * Windows the activity opened itself are counted before each test, so panels() returns only the
 * panels added since, and closePanels removes those afterwards. IMobileCocos2dxNativeModule's
 * panel is filled as soon as createBanner returns, while NendCocos2dxNativeModule's panels stay
 * invisible until bannerHidden shows them, and only an ad delivered on the main looper fills them.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.honestlog.kanojonokioku.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class NativePanelTest {

	private AppActivity activity;
	private ShadowWindowManagerImpl windowManager;
	/**
	 * Windows already open after setup; panels() skips this many.
	 */
	private int activityWindows;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		activityWindows = windowManager.getViews().size();
	}

	/** Closes the panels as the device does when the activity goes, since static views outlive a test. */
	@After
	public void closePanels() {
		// The list is copied because each removal shrinks the window manager's list that panels()
		// is a view of.
		for (View panel : new ArrayList<View>(panels())) {
			activity.getWindowManager().removeViewImmediate(panel);
		}
	}

	private List<View> panels() {
		List<View> views = windowManager.getViews();
		return views.subList(activityWindows, views.size());
	}

	/**
	 * Throws if the id is missing from the panel or is not a TextView.
	 */
	private static String text(View panel, int id) {
		return ((TextView) panel.findViewById(id)).getText().toString();
	}

	/**
	 * True only for a BitmapDrawable, as setImageBitmap leaves once an ad image arrives; no
	 * drawable counts as no ad image.
	 */
	private static boolean hasAdImage(View panel, int id) {
		return ((ImageView) panel.findViewById(id)).getDrawable() instanceof BitmapDrawable;
	}

	/**
	 * The ad image and the PR label must share one width; their heights are checked separately.
	 */
	private static void assertSizes(View panel, int width, int imageHeight, int prHeight) {
		ViewGroup.LayoutParams image = panel.findViewById(R.id.ad_image).getLayoutParams();
		assertEquals(width, image.width);
		assertEquals(imageHeight, image.height);
		assertEquals(width, panel.findViewById(R.id.ad_pr).getLayoutParams().width);
		assertEquals(prHeight, panel.findViewById(R.id.ad_pr).getLayoutParams().height);
	}

	@Test
	public void imobilePanelsShowTheFirstAdSizedFromGlScaleAndDensity() {
		IMobileCocos2dxNativeModule.initPara(3, 3);
		// The second createBanner still leaves one panel, and it carries the later spot's ad.
		IMobileCocos2dxNativeModule.createBanner("pub", "media", "spot1", 0, 0);
		IMobileCocos2dxNativeModule.createBanner("pub", "media", "spot2", -10, 20);
		assertEquals(1, panels().size());
		View panel = panels().get(0);

		// The ad's title lands in ad_pr and its description, naming the publisher and media ids,
		// in txtTitle.
		assertEquals("Ad of spot spot2", text(panel, R.id.ad_pr));
		assertEquals("From publisher/media pub/media", text(panel, R.id.txtTitle));
		assertTrue(hasAdImage(panel, R.id.imageAd));
		assertEquals(600, panel.findViewById(R.id.ad_pr).getLayoutParams().width);
		assertEquals(78, panel.findViewById(R.id.ad_pr).getLayoutParams().height);
		assertEquals(360, panel.findViewById(R.id.imageAd).getLayoutParams().height);
		assertEquals(78, panel.findViewById(R.id.txtTitle).getLayoutParams().height);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) panel.getLayoutParams();
		// The position (-10, 20) comes out as (-30, 60), each value times the 3 passed to
		// initPara.
		assertEquals(-30, params.x);
		assertEquals(60, params.y);

		// This bannerHidden takes no spot and toggles the panel between INVISIBLE and VISIBLE.
		IMobileCocos2dxNativeModule.bannerHidden(true);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		IMobileCocos2dxNativeModule.bannerHidden(false);
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void imobileSpotWithNoAdLeavesThePanelBlank() {
		IMobileCocos2dxNativeModule.initPara(3, 3);
		// An empty spot id gets no ad back, so the panel is added but its texts stay empty and no
		// bitmap is set.
		IMobileCocos2dxNativeModule.createBanner("pub", "media", "", 0, 0);
		View panel = panels().get(0);

		assertEquals("", text(panel, R.id.ad_pr));
		assertEquals("", text(panel, R.id.txtTitle));
		assertFalse(hasAdImage(panel, R.id.imageAd));
	}

	@Test
	public void nendPanelPerSpotIsSizedByTypeAndShowsTheReceivedAd() {
		NendCocos2dxNativeModule.initPara(2, 2);
		NendCocos2dxNativeModule.createBanner("101", "apikey", 0, 10, -20, 1);
		NendCocos2dxNativeModule.createBanner("102", "apikey", 1, 0, 0, 1);
		NendCocos2dxNativeModule.createBanner("103", "apikey", 2, 0, 0, 0.5f);
		assertEquals(3, panels().size());
		// Type 0 gives a 320 by 320 image with an 80 high label, type 1 320 by 240 with 52, and
		// type 2, created with 0.5 as its last argument, 600 by 360 with 30.
		assertSizes(panels().get(0), 320, 320, 80);
		assertSizes(panels().get(1), 320, 240, 52);
		assertSizes(panels().get(2), 600, 360, 30);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) panels().get(0).getLayoutParams();
		// The position (10, -20) comes out as (20, -40), each value doubled.
		assertEquals(20, params.x);
		assertEquals(-40, params.y);
		for (View panel : panels()) {
			assertEquals(View.INVISIBLE, panel.getVisibility());
		}

		// loadAd answers on the main looper, so the ads are bound only after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		NendCocos2dxNativeModule.bannerHidden("101", false);
		View panel = panels().get(0);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The label text is the name of the PR value given to the view binder.
		assertEquals("PR", text(panel, R.id.ad_pr));
		assertEquals("Promotion of spot 101", text(panel, R.id.ad_promotion_name));
		assertTrue(hasAdImage(panel, R.id.ad_image));
		// Visibility is per spot: showing 101 leaves 102 hidden.
		assertEquals(View.INVISIBLE, panels().get(1).getVisibility());

		NendCocos2dxNativeModule.bannerHidden("101", true);
		assertEquals(View.INVISIBLE, panel.getVisibility());
	}

	@Test
	public void nendBannerCreatedAgainForASpotReplacesItsPanel() {
		NendCocos2dxNativeModule.initPara(2, 2);
		NendCocos2dxNativeModule.createBanner("105", "apikey", 0, 0, 0, 1);
		// The same spot with a new type leaves one panel, sized for type 1.
		NendCocos2dxNativeModule.createBanner("105", "apikey", 1, 0, 0, 1);
		assertEquals(1, panels().size());
		assertSizes(panels().get(0), 320, 240, 52);
	}

	@Test
	public void nendFailedLoadLeavesTheShownPanelUnbound() {
		NendCocos2dxNativeModule.initPara(2, 2);
		// An empty api key makes the load answer with an error and no ad.
		NendCocos2dxNativeModule.createBanner("104", "", 0, 0, 0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		NendCocos2dxNativeModule.bannerHidden("104", false);
		View panel = panels().get(0);

		// The panel can still be shown, but nothing was bound into it.
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("", text(panel, R.id.ad_pr));
		assertEquals("", text(panel, R.id.ad_promotion_name));
		assertFalse(hasAdImage(panel, R.id.ad_image));
	}
}
