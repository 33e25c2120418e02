/*
 * Click handler for the Login screen's auto-login box; it edits Login's shared flags directly and
 * lets RememberPasswordListener.saveFlags store both and redraw both icons, so the two boxes stay
 * consistent.
 */
package com.solnomex.account;

import android.view.View;

/**
 * Flips auto-login. Turning it on turns remember-password on too.
 */
class AutoLoginListener implements View.OnClickListener {
	private final Login login;

	AutoLoginListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.autoLogin = !login.autoLogin;
		if (login.autoLogin) {
			login.rememberPassword = true;
		}
		RememberPasswordListener.saveFlags(login);
	}
}
