/*
 * Request code 1 pairs with the result code 15 that Register sets on success; backing out of
 * Register returns RESULT_CANCELED instead.
 */
package com.solnomex.account;

import android.content.Intent;
import android.view.View;

/**
 * Opens the register screen; its result comes back to Login.onActivityResult.
 */
class RegisterButtonListener implements View.OnClickListener {
	private final Login login;

	RegisterButtonListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.startActivityForResult(new Intent(login, Register.class), 1);
	}
}
