package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. Starts the movie reward preload and hands lifecycle events on to the
 * movie reward modules.
 */
public class AppActivity extends Cocos2dxActivity {

	/** 実行中のアクティビティを取得 */
	public static Activity getActivity() {
		// Hands back the context kept by Cocos2dxActivity, cast to Activity, so it is only
		// meaningful once an activity has been created.
		return (Activity) getContext();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the activity is fully created before the movie reward
		// modules start.
		AdfModuleManager.init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle call goes to the superclass first and then to the modules.
		AdfModuleManager.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdfModuleManager.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AdfModuleManager.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdfModuleManager.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdfModuleManager.onDestroy();
	}
}
