/*
 * Login screen that restores saved credentials, can start an automatic login, and turns a JSON
 * server reply into a listener callback. onCreate reads the AccountInfo preferences, decrypts the
 * stored username and password, and sets up the check buttons and click listeners. Background
 * threads and onActivityResult then pass replies to handleResult. handleResult reports through the
 * static MLGame.listener, so MLGame.Login must have set it first. User messages from any thread go
 * through postMessage to the handler.
 */
package com.solnomex.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnomex.a.Crypto;
import com.solnomex.a.LoadingDialog;
import com.solnomex.a.ResourceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends Activity {
	EditText usernameEdit;
	EditText passwordEdit;
	Button selectButton1;
	Button selectButton2;
	private Button loginButton;
	private Button forgetButton;
	private TextView registerText;
	boolean rememberPassword;
	boolean autoLogin;
	String savedUsername;
	String savedPassword;
	Dialog loadingDialog;
	boolean pending;
	SharedPreferences prefs;
	
	static {
		// Runs once when the class is initialized, so the native library is loaded before any
		// instance exists.
		System.loadLibrary("SolnoMex");
	}

	/**
	 * Created with the default constructor while the activity is built, so it runs on that
	 * thread's looper. This lets worker threads show toasts through postMessage. Only what 10 is
	 * handled; other codes are dropped.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				Toast.makeText(Login.this, (String) msg.obj, Toast.LENGTH_LONG)
						.show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Wraps a code and text into a Message for the handler; with what 10 the text becomes a long
	 * toast.
	 */
	final void postMessage(int what, String obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	// 启动后台请求线程
	static void startLoginThread(Login login, String username, String password) {
		new LoginThread(login, username, password).start();
	}

	/**
	 * Expects a reply such as {"result":200,"data":{...}}: 200 passes data to onSuccess, and any
	 * other code goes to onFailure with desc shown as a toast. A reply that fails to parse or
	 * lacks a key is only logged, so no callback fires.
	 */
	final void handleResult(String result) {
		try {
			JSONObject jsobj = new JSONObject(result);
			int code = jsobj.getInt("result");
			if (code == 200) {
				MLGame.listener.onSuccess(jsobj.getJSONObject("data"));
				if (rememberPassword) {
					String username = usernameEdit.getText().toString().trim();
					String password = passwordEdit.getText().toString().trim();
					// Saves what is currently in the edit fields, not the values read at startup,
					// each encrypted on its own commit.
					prefs.edit().putString("username", encrypt(username))
							.commit();
					prefs.edit().putString("password", encrypt(password))
							.commit();
				} else {
					// With remembering off, only the password is cleared; the username stays
					// stored.
					prefs.edit().putString("password", "").commit();
				}
				// The screen closes only on code 200; failures leave it open for another try.
				finish();
			} else {
				MLGame.listener.onFailure(code);
				postMessage(10, jsobj.getString("desc"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" if encryption throws, so an empty string may be stored.
	 */
	private static String encrypt(String value) {
		String result = "";
		try {
			result = new Crypto().encrypt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @param str 待编码的字符串
	 * @param charset 编码类型
	 * @return 编码后的字符串，编码失败时返回原字符串
	 */
	static String urlEncode(String str, String charset) {
		try {
			str = URLEncoder.encode(str, charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Returns "" on any failure, which onCreate treats like a missing saved value.
	 */
	private static String decrypt(String value) {
		String result = "";
		try {
			result = new Crypto().decrypt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Fields are filled from the extras before handleResult runs, because handleResult saves
		// whatever the fields hold.
		if (resultCode == 15) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("regSucc");
			usernameEdit.setText(bundle.getString("username"));
			passwordEdit.setText(bundle.getString("password"));
			handleResult(result);
			postMessage(10,
					getString(ResourceUtil.getId(Login.this, "R.string.ml_login_4")));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(ResourceUtil.getId(Login.this, "R.layout.ml_login"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			usernameEdit = findViewById(ResourceUtil.getId(Login.this,
					"R.id.edt_general_name"));
			passwordEdit = findViewById(ResourceUtil.getId(Login.this,
					"R.id.edt_psw"));
			selectButton1 = findViewById(ResourceUtil.getId(Login.this,
					"R.id.btn_select1"));
			selectButton2 = findViewById(ResourceUtil.getId(Login.this,
					"R.id.btn_select2"));
			selectButton1.setBackgroundResource(ResourceUtil.getId(Login.this,
					"R.drawable.ml_check_2"));
			selectButton2.setBackgroundResource(ResourceUtil.getId(Login.this,
					"R.drawable.ml_check_2"));
			loginButton = findViewById(ResourceUtil.getId(Login.this,
					"R.id.btn_login"));
			registerText = findViewById(ResourceUtil.getId(Login.this,
					"R.id.btn_toregist"));
			forgetButton = findViewById(ResourceUtil.getId(Login.this,
					"R.id.btn_forgetmm"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		prefs = getSharedPreferences("AccountInfo", MODE_PRIVATE);
		// flag1 (remember password) defaults to true, and flag2 (auto login) defaults to false.
		rememberPassword = prefs.getBoolean("flag1", true);
		autoLogin = prefs.getBoolean("flag2", false);
		savedUsername = prefs.getString("username", "").trim();
		savedUsername = decrypt(savedUsername);
		savedPassword = prefs.getString("password", "").trim();
		savedPassword = decrypt(savedPassword);
		usernameEdit.setText(savedUsername);
		if (rememberPassword) {
			selectButton1.setBackgroundResource(ResourceUtil.getId(Login.this,
					"R.drawable.ml_check_2"));
			passwordEdit.setText(savedPassword);
			if (autoLogin) {
				// Auto login needs both decrypted values to be non-empty; otherwise flag2 is reset
				// to false and saved, so the next launch does not try again.
				if (savedUsername == null || "".equals(savedUsername)
						|| savedPassword == null || "".equals(savedPassword)) {
					autoLogin = false;
					prefs.edit().putBoolean("flag2", false).commit();
					selectButton2.setBackgroundResource(ResourceUtil.getId(Login.this,
							"R.drawable.ml_check_1"));
				} else {
					selectButton2.setBackgroundResource(ResourceUtil.getId(Login.this,
							"R.drawable.ml_check_2"));
					// The dialog's cancel listener is built with this activity, so the auto login
					// started below can be cut short.
					loadingDialog = LoadingDialog.create(
							this,
							getString(ResourceUtil.getId(Login.this,
									"R.string.ml_login_5")),
							getString(ResourceUtil.getId(Login.this,
									"R.string.ml_login_6")), new CancelAutoLoginListener(this));
					loadingDialog.show();
					new AutoLoginThread(this).start();
				}
			} else {
				selectButton2.setBackgroundResource(ResourceUtil.getId(Login.this,
						"R.drawable.ml_check_1"));
			}
		} else {
			selectButton1.setBackgroundResource(ResourceUtil.getId(Login.this,
					"R.drawable.ml_check_1"));
			selectButton2.setBackgroundResource(ResourceUtil.getId(Login.this,
					"R.drawable.ml_check_1"));
		}
		// Listeners are attached on every path, including after an auto login starts.
		selectButton1.setOnClickListener(new RememberPasswordListener(this));
		selectButton2.setOnClickListener(new AutoLoginListener(this));
		loginButton.setOnClickListener(new LoginButtonListener(this));
		registerText.setOnClickListener(new RegisterButtonListener(this));
		forgetButton.setOnClickListener(new PasswordButtonListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
