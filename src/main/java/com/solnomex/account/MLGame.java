/*
 * Saves the caller's listener in a static field, then opens the login screen, which reports its
 * results to that listener.
 */
package com.solnomex.account;

import android.app.Activity;
import android.content.Intent;

public class MLGame {

	public static OnLoginListener listener;

	public static void Login(Activity activity, OnLoginListener listener) {
		MLGame.listener = listener;
		Intent intent = new Intent(activity, Login.class);
		activity.startActivity(intent);
	}

}
