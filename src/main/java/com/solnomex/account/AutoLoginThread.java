/*
 * Reads autoLogin only after the sleep, so a cancel during the 2 s wait stops it; otherwise it
 * marks a request pending and reuses the login button's path with the saved credentials.
 */
package com.solnomex.account;

/**
 * Waits 2 s, then, unless the dialog's button cancelled it, logs in with the saved values.
 */
class AutoLoginThread extends Thread {
	private final Login login;

	AutoLoginThread(Login login) {
		this.login = login;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			return;
		}
		if (login.autoLogin) {
			login.loadingDialog.dismiss();
			login.pending = true;
			Login.startLoginThread(login, login.savedUsername, login.savedPassword);
		}
	}
}
