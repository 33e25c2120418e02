/*
 * Failure carries the server's own result code, such as 401 for a wrong password.
 */
package com.solnomex.account;

import org.json.JSONObject;

/**
 * Receives the result of the login screen: the server's data on success, its result code on
 * failure.
 */
public interface OnLoginListener {
	void onSuccess(JSONObject data);

	void onFailure(int code);
}
