package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.honestlog.kanojonokioku.R;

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
public class IMobileNativeTest {

	private ShadowWindowManagerImpl windowManager;
	private int activityWindows;

	@Before
	public void startGame() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		windowManager = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		activityWindows = windowManager.getViews().size();
		IMobileCocos2dxNativeModule.initPara(3, 3);
	}

	private List<View> panels() {
		List<View> views = windowManager.getViews();
		return views.subList(activityWindows, views.size());
	}

	private static String text(View panel, int id) {
		return ((TextView) panel.findViewById(id)).getText().toString();
	}

	@Test
	public void panelsShowTheFirstAdSizedFromGlScaleAndDensity() {
		IMobileCocos2dxNativeModule.createBanner("pub", "media", "spot1", 0, 0);
		IMobileCocos2dxNativeModule.createBanner("pub", "media", "spot2", -10, 20);
		assertEquals(2, panels().size());
		View panel = panels().get(1);

		assertEquals("Ad of spot spot2", text(panel, R.id.ad_pr));
		assertEquals("From publisher/media pub/media", text(panel, R.id.txtTitle));
		ImageView image = (ImageView) panel.findViewById(R.id.imageAd);
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
		assertEquals(600, panel.findViewById(R.id.ad_pr).getLayoutParams().width);
		assertEquals(78, panel.findViewById(R.id.ad_pr).getLayoutParams().height);
		assertEquals(360, image.getLayoutParams().height);
		assertEquals(78, panel.findViewById(R.id.txtTitle).getLayoutParams().height);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) panel.getLayoutParams();
		assertEquals(-30, params.x);
		assertEquals(60, params.y);

		IMobileCocos2dxNativeModule.bannerHidden(true);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		IMobileCocos2dxNativeModule.bannerHidden(false);
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void spotWithNoAdLeavesThePanelBlank() {
		IMobileCocos2dxNativeModule.createBanner("pub", "media", "", 0, 0);
		View panel = panels().get(0);

		assertEquals("", text(panel, R.id.ad_pr));
		assertEquals("", text(panel, R.id.txtTitle));
		assertFalse(((ImageView) panel.findViewById(R.id.imageAd)).getDrawable() instanceof BitmapDrawable);
	}
}
