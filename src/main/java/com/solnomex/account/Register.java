/*
 * Register trims and checks both fields, then posts them to /User/Register from a new thread. A
 * 200 result finishes with code 15 and an intent carrying the raw reply as regSucc plus the typed
 * username and password; any other result toasts the server's desc and keeps the screen, and an
 * exception toasts ml_login_3.
 */
package com.solnomex.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solnomex.a.ResourceUtil;

import org.json.JSONObject;

/**
 * Registers an account. On success it returns result code 15 with the reply and the credentials,
 * and Login logs the new user in.
 */
public class Register extends Activity {
	private EditText usernameEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getId(this, "R.layout.ml_reg_general"));
		usernameEdit = findViewById(ResourceUtil.getId(this, "R.id.edt_general_name"));
		passwordEdit = findViewById(ResourceUtil.getId(this, "R.id.edt_general_pw"));
		findViewById(ResourceUtil.getId(this, "R.id.btn_general_reg")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						register();
					}
				});
	}

	private void register() {
		final String username = usernameEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString().trim();
		if (LoginThread.empty(this, username, "R.string.ml_login_1")
				|| LoginThread.empty(this, password, "R.string.ml_login_2")) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					String reply = LoginThread.post("/User/Register", "username", username,
							"password", password);
					JSONObject json = new JSONObject(reply);
					// getInt throws when result is missing, which lands in the catch and toasts
					// ml_login_3.
					if (json.getInt("result") == 200) {
						Intent data = new Intent();
						// The reply goes as the raw string, not the parsed object.
						data.putExtra("regSucc", reply);
						data.putExtra("username", username);
						data.putExtra("password", password);
						// 15 is the code Login matches for request code 1 from
						// RegisterButtonListener; setResult comes before finish so the code
						// reaches the caller.
						setResult(15, data);
						finish();
					} else {
						LoginThread.toast(Register.this, json.getString("desc"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					LoginThread.toast(Register.this, getString(ResourceUtil.getId(Register.this,
							"R.string.ml_login_3")));
				}
			}
		}.start();
	}
}
