/*
 * Submit trims the three fields and stops at the first empty one with a toast, then posts them to
 * /User/ChangePassword on a new thread. The reply's desc is toasted for any result and only 200
 * closes the screen; an IOException or a reply missing desc or result toasts ml_login_3 instead.
 */
package com.solnomex.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solnomex.a.ResourceUtil;

import org.json.JSONObject;

/**
 * Changes an account's password. On success the server's desc is toasted and the screen closes.
 */
public class Password extends Activity {
	private EditText usernameEdit;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getId(this, "R.layout.ml_pw_setting"));
		usernameEdit = findViewById(ResourceUtil.getId(this,
				"R.id.edt_setting_username"));
		oldPasswordEdit = findViewById(ResourceUtil.getId(this,
				"R.id.edt_setting_oldpw"));
		newPasswordEdit = findViewById(ResourceUtil.getId(this,
				"R.id.edt_setting_newpw"));
		findViewById(ResourceUtil.getId(this, "R.id.btn_setting_submit")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						submit();
					}
				});
	}

	private void submit() {
		final String username = usernameEdit.getText().toString().trim();
		final String oldPassword = oldPasswordEdit.getText().toString().trim();
		final String newPassword = newPasswordEdit.getText().toString().trim();
		// Both password fields reuse ml_login_2, so the toast doesn't say which of the two is
		// empty; || stops at the first empty field, so only one toast shows.
		if (LoginThread.empty(this, username, "R.string.ml_login_1")
				|| LoginThread.empty(this, oldPassword, "R.string.ml_login_2")
				|| LoginThread.empty(this, newPassword, "R.string.ml_login_2")) {
			return;
		}
		// The fields are final copies taken before the thread starts, so later edits don't change
		// the request.
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject(LoginThread.post("/User/ChangePassword",
							"username", username, "oldPassword", oldPassword, "newPassword",
							newPassword));
					LoginThread.toast(Password.this, json.getString("desc"));
					if (json.getInt("result") == 200) {
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
					LoginThread.toast(Password.this, getString(ResourceUtil.getId(Password.this,
							"R.string.ml_login_3")));
				}
			}
		}.start();
	}
}
