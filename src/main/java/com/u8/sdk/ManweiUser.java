/*
 * Bridges the U8 user interface to ManweiSDK: the constructor initializes the SDK and both login
 * entry points run the same singleton login flow.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

/**
 * 用户接口功能实现类
 */
public class ManweiUser extends U8UserAdapter {
	private String[] supportedMethods = new String[] { "login", "switchLogin",
			"customExtraData" };
	
	public ManweiUser(Activity context) {
		ManweiSDK.getInstance().initSDK(context, U8SDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void login() {
		ManweiSDK.getInstance().login();
	}

	@Override
	public void switchLogin() {
		// Switching account reruns the same login flow without any logout step first.
		ManweiSDK.getInstance().login();
	}

	@Override
	public void customExtraData(String strParams) {

	}
}
