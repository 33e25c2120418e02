/*
 * Runs one login attempt off the UI thread and holds the HTTP, toast and empty-check helpers that
 * Password, Register and the tests share. run passes the raw reply to login.handleResult and turns
 * a network failure into message 10 with the ml_login_3 text.
 */
package com.solnomex.account;

import android.app.Activity;
import android.widget.Toast;

import com.solnomex.a.ResourceUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Sends the login request from its own thread and hands the reply to Login.handleResult.
 */
class LoginThread extends Thread {
	static final String SERVER = "https://upay.vendor.example";
	private final Login login;
	private final String username;
	private final String password;

	LoginThread(Login login, String username, String password) {
		this.login = login;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		try {
			login.handleResult(post("/User/Login", "username", username, "password", password));
		} catch (IOException e) {
			e.printStackTrace();
			login.postMessage(10,
					login.getString(ResourceUtil.getId(login, "R.string.ml_login_3")));
		} finally {
			// Cleared in finally so any outcome, even an exception from handleResult, re-enables
			// the login button.
			login.pending = false;
		}
	}

	/**
	 * POSTs the name/value pairs as a form to the account server and returns the reply's body.
	 */
	static String post(String path, String... fields) throws IOException {
		StringBuilder body = new StringBuilder();
		// fields alternate name and value: ("a", "1", "b", "2") builds a=1&b=2. Only values are
		// encoded; an odd count throws on the last name.
		for (int k = 0; k < fields.length; k += 2) {
			body.append(k == 0 ? "" : "&").append(fields[k]).append('=')
					.append(Login.urlEncode(fields[k + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
			// The \A delimiter makes next() return the whole body at once; an empty body throws
			// NoSuchElementException.
			return in.useDelimiter("\\A").next();
		}
	}

	/**
	 * Shows text from any thread, as Login.postMessage does for the login screen.
	 */
	static void toast(final Activity activity, final String text) {
		// A toast needs the UI thread, so the call is queued there and the caller returns at once.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Toasts the named string and returns true when value is empty.
	 */
	static boolean empty(Activity activity, String value, String name) {
		// Exact match only; callers trim first, so input of only spaces also counts as empty.
		if (!"".equals(value)) {
			return false;
		}
		toast(activity, activity.getString(ResourceUtil.getId(activity, name)));
		return true;
	}
}
