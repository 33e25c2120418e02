/*
 * Real-name form for the user in the "data" extra: onCreate takes userId from that JSON, sure runs
 * submit and cancel just finishes. submit toasts the first empty field, posts userId, name and
 * idCard through U8HttpUtils.sendPost on a new thread, then parses the reply back on the UI
 * thread, toasts its desc and closes only on result 200.
 */
package com.usdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.u8.sdk.utils.ResourceHelper;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks for the real name and ID number of the user named in the "data" extra and sends them to
 * the server.
 */
public class RealNameActivity extends Activity {
	private EditText nameEdit;
	private EditText idCardEdit;
	/**
	 * Stays "" if the extra is missing or not JSON, and optString gives "" for an absent key, so
	 * the post then sends an empty userId.
	 */
	private String userId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getIdentifier(this, "R.layout.ml_real_name"));
		nameEdit = findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_IDname"));
		idCardEdit = findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_IDcard"));
		try {
			userId = new JSONObject(getIntent().getStringExtra("data")).optString("userId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_sure")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						submit();
					}
				});
		findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_btn_cancel")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	private void submit() {
		String name = nameEdit.getText().toString().trim();
		String idCard = idCardEdit.getText().toString().trim();
		if ("".equals(name)) {
			toast(getString(ResourceHelper.getIdentifier(this, "R.string.ml_RealNameActivity_2")));
			return;
		}
		if ("".equals(idCard)) {
			toast(getString(ResourceHelper.getIdentifier(this, "R.string.ml_RealNameActivity_3")));
			return;
		}
		// Built on the UI thread and captured as final by the worker thread, which only reads it.
		final Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("name", name);
		params.put("idCard", idCard);
		new Thread() {
			@Override
			public void run() {
				final String reply = U8HttpUtils.sendPost("https://upay.vendor.example/User/RealName",
						params, new HashMap<String, String>());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// A reply that isn't JSON, or lacks desc or result, throws here and is
							// only printed, so the form stays open.
							JSONObject json = new JSONObject(reply);
							toast(json.getString("desc"));
							if (json.getInt("result") == 200) {
								finish();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}.start();
	}

	private void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}
}
