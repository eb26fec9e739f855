/*
 * Stand-in for the game's native (C++) code, which is not in this project: a Robolectric shadow
 * of AdfModuleManager that implements its native callbacks by recording each call in order and
 * printing it.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdfModuleManager.class)
public class ShadowAdfModuleManager {

	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void resultStartMovie(String appId) {
		record("resultStartMovie(" + appId + ")");
	}

	@Implementation
	protected static void resultEndMovie(String appId, int isSkip) {
		record("resultEndMovie(" + appId + ", " + isSkip + ")");
	}

	private static void record(String call) {
		calls.add(call);
		System.out.println("native code received " + call);
	}
}
