/*
 * Clearing autoLogin stops AutoLoginThread, which checks it after its 2 s sleep; saveFlags isn't
 * called, so the stored preference stays on.
 */
package com.solnomex.account;

import android.view.View;

/**
 * The auto-login dialog's button: cancels the pending auto-login.
 */
class CancelAutoLoginListener implements View.OnClickListener {
	private final Login login;

	CancelAutoLoginListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.autoLogin = false;
		login.loadingDialog.dismiss();
	}
}
