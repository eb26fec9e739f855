/*
 * Wraps a single interstitial ad behind static calls. initInter builds and loads it on the UI
 * thread, and showInter displays it. The listener reloads after a close or a failed show, so a
 * later showInter has ad content ready.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import net.zucks.listener.AdInterstitialListener;
import net.zucks.util.ZucksLog;
import net.zucks.view.AdInterstitial;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ZucksPluginCocos2dx {

	private static Activity getCurrentActivity(){return (Activity)Cocos2dxActivity.getContext();}

	/**
	 * Shared by all the static methods; it is null until initInter's runnable has run, and each
	 * init replaces it.
	 */
	private static AdInterstitial _interstitial;
	
	public static void initInter(final String frameId) {
    	getCurrentActivity().runOnUiThread(new Runnable() {
			//メインスレッドで実行させるrunOnUiThread
    	  public void run() {
    		  // Posting keeps ad construction on the main thread, whichever thread calls
    		  // initInter.
    		  initInterActivity(frameId);
    	  }
    	});
	}
    
	/**
	 * Can be called directly when already on the UI thread; the first load starts only after the
	 * listener is attached in the constructor.
	 */
	public static void initInterActivity(final String frameId) {
		//ログ表示
		ZucksLog.show();

        // 広告表示クラスの準備
        _interstitial = new AdInterstitial(getCurrentActivity(),
                frameId, new AdInterstitialListener() {
            @Override
            public void onReceiveAd() {
            	Log.v("ZucksPluginCocos2dx", "広告情報のロードが成功した");
            }

            @Override
            public void onLoadFailure(Exception error) {
            	Log.v("ZucksPluginCocos2dx", "広告情報のロードに失敗した" + error.getMessage());
            }

            @Override
            public void onShowAd() {
            	Log.v("ZucksPluginCocos2dx", "広告が表示された");
            }

            @Override
            public void onShowFailure(Exception error) {
                // 新しく広告情報を読み込む
                _interstitial.load();
            	Log.v("ZucksPluginCocos2dx", "広告の表示に失敗した");

            }

            @Override
            public void onCloseAd() {
                // 新しく広告情報を読み込む
                _interstitial.load();
            	Log.v("ZucksPluginCocos2dx", "広告がクローズされた");
            }

            @Override
            public void onTapAd() {
            	Log.v("ZucksPluginCocos2dx", "広告がタップされた");
            }

            @Override
            public void onCancelDisplayRate() {
            	Log.v("ZucksPluginCocos2dx", "広告が表示率でキャンセルされた");
                // インターセクショナル広告の表示率でキャンセルされた場合はこちらが呼び出されます。
            }
            
            
            
        });
        
        // 広告情報を読み込む
        _interstitial.load();
	}
    
	
	
	/**
	 * initInter must have completed on the UI thread first, otherwise _interstitial is still null
	 * when this runs.
	 */
	public static void showInter(){
		getCurrentActivity().runOnUiThread(new Runnable() {
			//メインスレッドで実行させる
			//runOnUiThread
    	  public void run() {

      		Log.v("ZucksPluginCocos2dx", "インター表示");
          _interstitial.show();
    	  }
    	});
	}

    
    
    
    
    
    
    
    
    private static native void finishInter();
		
}
