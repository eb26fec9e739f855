/*
 * Keeps one AdfModule per id in a static map and exposes static entry points for the native side.
 * preloadMovie, showMovie and isReady delegate to preLoad, show and isModuleReady. Playback start
 * and end come back from a module through startMovie and endMovie, which hand the id, and for the
 * end the step value, to native methods. The activity lifecycle methods fan out to every stored
 * module. onDestroy also empties the map, so ids must be preloaded again before they can be used.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

public class AdfModuleManager {
	
	/**
	 * Key is the id given to preLoad. A later preLoad with the same id replaces the entry and
	 * destroys the module it held.
	 */
	private static HashMap<String, AdfModule> preloaderDictionary = new HashMap<String, AdfModule>();
	
	/* コンテキストを取得 */
	private static Activity getCurrentActivity() {
		return AppActivity.getActivity();
	}
	
	/** 初期化 */
	public static void init(){
		preloaderDictionary.clear();
		// init starts from an empty map and preloads one fixed id.
		preloadMovie("YOUR_ADFURIKUN_APP_ID");
	}
	
	/** 動画を読み込む */
	public static void preLoad(String id){
        //広告の種類ごとに生成
    	AdfModule module = new AdfModule();
    	// put returns the module that was replaced, which is destroyed before the new module is
    	// initialised.
    	AdfModule previous = preloaderDictionary.put(id, module);
    	if (previous != null) {
    		previous.onDestroy();
    	}
    	module.initInter(id);
    	Log.v("AdfModuleManager", "動画読み込み要求 開始");
	}
	
	/** 動画を表示する */
	public static void show(final String id){
		
		final Activity activity = getCurrentActivity();
	    activity.runOnUiThread(new Runnable() {
	    	@Override
	        public void run() {	    		
		        // The lookup happens inside the posted runnable, so it sees the map as it is when
		        // the UI thread runs it; an unknown id is silently ignored.
		        if (preloaderDictionary.containsKey(id)) {
		        	AdfModule module = preloaderDictionary.get(id);
		        	module.AdShow();
		        }
	        }
	    });
	}
	
	public static boolean isModuleReady(String id){
		boolean isReady = false;
		// An unknown id yields false rather than throwing.
		if (preloaderDictionary.containsKey(id)) {
			AdfModule module = preloaderDictionary.get(id);
			isReady = module.isReady();
		}
		return isReady;
	}
	
	/** 動画を読み込む(Cocosからの呼び出し用) */
	public static void preloadMovie(String id){
		preLoad(id);
	}
	
	/** 動画を表示する(Cocosからの呼び出し用) */
	public static void showMovie(String id){
		show(id);
	}
	
	/** 動画の準備完了を確認する(Cocosからの呼び出し用) */
	public static boolean isReady(String id){
		return isModuleReady(id);
	}

    public static void startMovie(String appId) {
        AdfModuleManager.resultStartMovie(appId);
    }

    public static void endMovie(String appId, int isSkip ) {
        AdfModuleManager.resultEndMovie(appId, isSkip);
    }

    /**
     * Declared native, so the bodies come from the native library through JNI; that library must
     * be loaded before any module reports a start or end.
     */
    native private static void resultStartMovie(String appId);
    native private static void resultEndMovie(String appId, int isSkip);
    
	public static void onStart() {
		Iterator<String> it = preloaderDictionary.keySet().iterator();
	    while(it.hasNext()) {
	        String  key = it.next();
	        AdfModule module = preloaderDictionary.get(key);
	        module.onStart();
	    }
	}
	
	public static void onResume(){
		Iterator<String> it = preloaderDictionary.keySet().iterator();
	    while(it.hasNext()) {
	        String  key = it.next();
	        AdfModule module = preloaderDictionary.get(key);
	        module.onResume();
	    }
	}
	
	public static void onPause() {
		Iterator<String> it = preloaderDictionary.keySet().iterator();
	    while(it.hasNext()) {
	        String  key = it.next();
	        AdfModule module = preloaderDictionary.get(key);
	        module.onPause();
	    }
	}

	public static void onStop(){
		Iterator<String> it = preloaderDictionary.keySet().iterator();
	    while(it.hasNext()) {
	        String  key = it.next();
	        AdfModule module = preloaderDictionary.get(key);
	        module.onStop();
	    }
	}
	
	public static void onDestroy() {
		Iterator<String> it = preloaderDictionary.keySet().iterator();
	    while(it.hasNext()) {
	        String  key = it.next();
	        AdfModule module = preloaderDictionary.get(key);
	        module.onDestroy();
	    }
	    
	    // Cleared after destroying each module, so show and isReady find nothing until preLoad
	    // runs again.
	    preloaderDictionary.clear();
	}
}
