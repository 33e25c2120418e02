/*
 * Stand-in for the game-SDK framework's U8SDK, which no registry serves: it keeps the game
 * activity, its SDKParams and the game's listener, and forwards the game's lifecycle to the
 * plug-in's activity callback.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class U8SDK {
	private static U8SDK instance;
	private Activity context;
	private SDKParams params;
	private IU8SDKListener listener;
	private ActivityCallbackAdapter activityCallback;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	/**
	 * Called by the game before it creates the plug-in.
	 */
	public void init(Activity context, SDKParams params, IU8SDKListener listener) {
		this.context = context;
		this.params = params;
		this.listener = listener;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return params;
	}

	public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
		this.activityCallback = activityCallback;
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	public void onLoginResult(String data) {
		listener.onLoginResult(data);
	}

	public void runOnMainThread(Runnable runnable) {
		context.runOnUiThread(runnable);
	}

	public int getAppID() {
		return params.getInt("appId");
	}

	public int getCurrChannel() {
		return params.getInt("channel");
	}

	public String getBid() {
		return params.getString("bid");
	}

	public String getAppBId() {
		return params.getString("appBId");
	}

	/**
	 * The device's IMEI, or "" where the platform refuses it.
	 */
	public String getImei(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
		} catch (SecurityException e) {
			return "";
		}
	}
}
