/*
 * Stand-in for the game-SDK framework's user plug-in base class: the calls the framework makes on
 * a channel's login plug-in.
 */
package com.u8.sdk;

public abstract class U8UserAdapter {
	public abstract boolean isSupportMethod(String method);

	public abstract void login();

	public abstract void switchLogin();

	public abstract void customExtraData(String strParams);
}
