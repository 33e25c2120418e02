/*
 * Stand-in for the game-SDK framework's listener, through which the game receives the plug-in's
 * results.
 */
package com.u8.sdk;

public interface IU8SDKListener {
	void onResult(int code, String msg);

	void onLoginResult(String data);
}
