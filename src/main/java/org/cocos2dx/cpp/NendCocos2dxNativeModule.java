/*
 * Places a native ad through NendNativeAdModuleManager. createBanner fetches the module for an id
 * and creates its view. It converts the GL position and scale with the factors from initPara
 * divided by device density, keeps the view hidden and starts loading. bannerHidden forwards
 * visibility for the same id, and initPara must run first.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class NendCocos2dxNativeModule {
	static float _glscalex;
	static float _glscaley;
	
	private static Activity getCurrentActivity(){
		return AppActivity.getActivity();
	}
	
	public static void initPara(float glscalex,float glscaley){
    	_glscalex = glscalex;
    	_glscaley = glscaley;
    }
	
	public static void createBanner(String id,String apikey,int type,int x,int y,float scale){
		NendNativeAdModule am = NendNativeAdModuleManager.getModule(id);
		float density = getDeviceDensity();
		am.createNativeView(id,apikey);
		float framex,framey;
		// For example, x 100 with _glscalex 1.5 and density 3 gives framex 50.
		framex = x * (_glscalex / density);
		framey = y * (_glscaley / density);
		am.initDefault(type,scale * (_glscalex / density), scale * (_glscaley / density), framex, framey);
		// Hidden before loadAd, so the view stays out of sight until bannerHidden(id, false) is
		// called.
		am.adViewHidden(true);
		am.loadAd();
	}
	
	public static void bannerHidden(String id,boolean hidden){
		NendNativeAdModule am = NendNativeAdModuleManager.getModule(id);
		am.adViewHidden(hidden);
	}
	// デバイスのdensityを取得
    public static float getDeviceDensity(){
    	
    	Display display = getCurrentActivity().getWindowManager().getDefaultDisplay();
    	DisplayMetrics metrics = new DisplayMetrics();
    	display.getMetrics(metrics);

    	return getCurrentActivity().getResources().getDisplayMetrics().density;

    }

}
