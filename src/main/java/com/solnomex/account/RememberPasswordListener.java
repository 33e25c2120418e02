/*
 * Handles remember-password clicks and owns the save step for both login boxes: onClick flips the
 * flag and drags auto-login off with it, and saveFlags, shared with AutoLoginListener, stores
 * flag1 and flag2 and repaints selectButton1 and selectButton2 from Login's fields.
 */
package com.solnomex.account;

import android.view.View;

import com.solnomex.a.ResourceUtil;

/**
 * Flips remember-password. Turning it off turns auto-login off too.
 */
class RememberPasswordListener implements View.OnClickListener {
	private final Login login;

	RememberPasswordListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.rememberPassword = !login.rememberPassword;
		if (!login.rememberPassword) {
			login.autoLogin = false;
		}
		saveFlags(login);
	}

	/**
	 * Saves both flags and shows ml_check_2 for an option on, ml_check_1 for off.
	 */
	static void saveFlags(Login login) {
		// commit writes synchronously, so the flags are stored before the icons change.
		login.prefs.edit().putBoolean("flag1", login.rememberPassword)
				.putBoolean("flag2", login.autoLogin).commit();
		login.selectButton1.setBackgroundResource(icon(login, login.rememberPassword));
		login.selectButton2.setBackgroundResource(icon(login, login.autoLogin));
	}

	private static int icon(Login login, boolean on) {
		return ResourceUtil.getId(login, on ? "R.drawable.ml_check_2" : "R.drawable.ml_check_1");
	}
}
