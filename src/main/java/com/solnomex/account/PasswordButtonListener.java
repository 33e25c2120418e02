/*
 * Starts Password without requesting a result, so Login gets nothing back when the change
 * succeeds.
 */
package com.solnomex.account;

import android.content.Intent;
import android.view.View;

/**
 * Opens the change-password screen.
 */
class PasswordButtonListener implements View.OnClickListener {
	private final Login login;

	PasswordButtonListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.startActivity(new Intent(login, Password.class));
	}
}
