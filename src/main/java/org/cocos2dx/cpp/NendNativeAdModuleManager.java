/*
 * Keeps one NendNativeAdModule per spot id in a static map and creates it on first request, so
 * later calls with the same id share that module.
 */
package org.cocos2dx.cpp;

import java.util.HashMap;

public class NendNativeAdModuleManager {
	
	private static HashMap<String, NendNativeAdModule> objectDictionary = new HashMap<String, NendNativeAdModule>();	//機能モジュールの実体を保持する辞書
	
	static NendNativeAdModule getModule(String spotId){
		if(objectDictionary.containsKey(spotId) == true){
			return objectDictionary.get(spotId);
		}else{
			NendNativeAdModule Module = new NendNativeAdModule();
			objectDictionary.put(spotId , Module);
			return Module;
		}
	}
	
}
