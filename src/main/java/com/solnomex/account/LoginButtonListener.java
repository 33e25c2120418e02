/*
 * Trims both fields, lets LoginThread.empty toast the first empty one, and only then starts a
 * login thread, which clears pending when it ends.
 */
package com.solnomex.account;

import android.view.View;

/**
 * The login button: checks both fields and starts the request. Clicks while one is out are
 * ignored.
 */
class LoginButtonListener implements View.OnClickListener {
	private final Login login;

	LoginButtonListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		if (login.pending) {
			return;
		}
		String username = login.usernameEdit.getText().toString().trim();
		String password = login.passwordEdit.getText().toString().trim();
		if (!LoginThread.empty(login, username, "R.string.ml_login_1")
				&& !LoginThread.empty(login, password, "R.string.ml_login_2")) {
			// Set before the thread starts so a quick second click hits the pending check.
			login.pending = true;
			Login.startLoginThread(login, username, password);
		}
	}
}
