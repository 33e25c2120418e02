/*
 * Stand-in for the game-SDK framework's activity callback: U8SDK forwards the game activity's
 * lifecycle to it; a plug-in overrides what it needs.
 */
package com.u8.sdk;

public class ActivityCallbackAdapter {
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
