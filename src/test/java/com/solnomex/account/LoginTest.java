/*
 * Robolectric tests of the login screen against AccountServer: each opens Login through
 * MLGame.Login from a bare activity, drives it with Drive and checks the listener's results, the
 * AccountInfo preferences and toasts. Stored values go in through Crypto, so the tests also show
 * that Login decrypts saved fields on open and encrypts them on save.
 */
package com.solnomex.account;

import static com.solnomex.account.Drive.click;
import static com.solnomex.account.Drive.open;
import static com.solnomex.account.Drive.register;
import static com.solnomex.account.Drive.settle;
import static com.solnomex.account.Drive.type;
import static com.solnomex.account.Drive.view;
import static com.solnomex.account.Drive.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.solnomex.a.Crypto;

import com.game.gwzx.solnomex.R;
import com.solnomex.server.AccountServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Thread-safe, as a callback may run off the test thread while the test reads the list.
	 */
	private final List<Object> results = new CopyOnWriteArrayList<Object>();
	private Activity game;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		AccountServer.start();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// The file Login reads on open; writing it before openLogin sets the screen's starting
		// state.
		prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
	}

	private Login openLogin() throws Exception {
		MLGame.Login(game, new OnLoginListener() {
			@Override
			public void onSuccess(JSONObject data) {
				results.add(data.optString("username"));
			}

			@Override
			public void onFailure(int code) {
				results.add(code);
			}
		});
		// The started intent is only recorded, so it is built here into a live Login.
		return (Login) open(shadowOf(game).getNextStartedActivity());
	}

	private void save(String username, String password, boolean autoLogin) throws Exception {
		// Writes the stored form Login reads: both values encrypted and flag2 for auto-login, with
		// flag1 left unset.
		prefs.edit().putString("username", new Crypto().encrypt(username))
				.putString("password", new Crypto().encrypt(password))
				.putBoolean("flag2", autoLogin).commit();
	}

	private static int icon(Login login, String button) {
		// Reads which drawable the background came from, telling ml_check_1 from ml_check_2.
		return shadowOf(view(login, button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensWithSavedValuesDecrypted() throws Exception {
		save("alice", "secret", false);
		Login login = openLogin();
		assertEquals("alice", view(login, "edt_general_name").getText().toString());
		assertEquals("secret", view(login, "edt_psw").getText().toString());
		// flag1 was never saved, yet remember-password shows checked; auto-login shows unchecked
		// from the saved false.
		assertEquals(R.drawable.ml_check_2, icon(login, "btn_select1"));
		assertEquals(R.drawable.ml_check_1, icon(login, "btn_select2"));
	}

	@Test
	public void togglesSaveFlagsAndKeepAutoLoginWithinRemember() throws Exception {
		Login login = openLogin();
		click(login, "btn_select2");
		assertTrue(prefs.getBoolean("flag2", false));
		assertEquals(R.drawable.ml_check_2, icon(login, "btn_select2"));
		// Unchecking remember-password also clears auto-login, in the preferences and on both
		// icons.
		click(login, "btn_select1");
		assertFalse(prefs.getBoolean("flag1", true));
		assertFalse(prefs.getBoolean("flag2", true));
		assertEquals(R.drawable.ml_check_1, icon(login, "btn_select1"));
		assertEquals(R.drawable.ml_check_1, icon(login, "btn_select2"));
		// Checking auto-login again forces remember-password back on.
		click(login, "btn_select2");
		assertTrue(prefs.getBoolean("flag1", false) && prefs.getBoolean("flag2", false));
		assertEquals(R.drawable.ml_check_2, icon(login, "btn_select1"));
	}

	@Test
	public void logsInAndSavesTheValuesEncrypted() throws Exception {
		String username = register("pw1");
		Login login = openLogin();
		type(login, "edt_general_name", username);
		type(login, "edt_psw", "pw1");
		click(login, "btn_login");
		// A successful login closes the screen, so isFinishing marks the point where the listener
		// has reported.
		waitFor(() -> login.isFinishing());
		assertEquals(username, results.get(0));
		// The stored username differs from the plain one, so it was saved encrypted; the reopened
		// screen shows it decrypted.
		assertNotEquals(username, prefs.getString("username", ""));
		Login again = openLogin();
		assertEquals(username, view(again, "edt_general_name").getText().toString());
		assertEquals("pw1", view(again, "edt_psw").getText().toString());
	}

	@Test
	public void emptyFieldsToastAndSendNothing() throws Exception {
		Login login = openLogin();
		// Username left empty, so ml_login_1 is toasted first.
		type(login, "edt_psw", "x");
		click(login, "btn_login");
		assertEquals(login.getString(R.string.ml_login_1), ShadowToast.getTextOfLatestToast());
		type(login, "edt_general_name", "someone");
		type(login, "edt_psw", "");
		click(login, "btn_login");
		assertEquals(login.getString(R.string.ml_login_2), ShadowToast.getTextOfLatestToast());
		// pending stays false: the listener sets it only after both fields pass.
		assertFalse(login.pending);
	}

	@Test
	public void wrongPasswordFailsWithTheServersCodeAndStays() throws Exception {
		String username = register("right");
		Login login = openLogin();
		type(login, "edt_general_name", username);
		type(login, "edt_psw", "wrong");
		click(login, "btn_login");
		// A failed login keeps the screen open, so the test waits on the toast rather than on
		// isFinishing.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The listener gets the server's own code, not a fixed failure value.
		assertEquals(401, results.get(0));
		assertFalse(login.isFinishing());
	}

	@Test
	public void rememberOffClearsOnlyThePassword() throws Exception {
		String username = register("pw2");
		save(username, "pw2", false);
		Login login = openLogin();
		// Unchecking remember-password before logging in with the saved values makes Login clear
		// only the stored password.
		click(login, "btn_select1");
		click(login, "btn_login");
		waitFor(() -> login.isFinishing());
		assertEquals("", prefs.getString("password", null));
		assertEquals(username, view(openLogin(), "edt_general_name").getText().toString());
	}

	@Test
	public void autoLoginLogsInAfterTheDialog() throws Exception {
		String username = register("pw3");
		// Auto-login saved on with valid credentials, so opening shows the ml_login_5 dialog and
		// starts the 2 s timer.
		save(username, "pw3", true);
		Login login = openLogin();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(login.getString(R.string.ml_login_5),
				((TextView) dialog.findViewById(R.id.tipTextView)).getText());
		waitFor(() -> login.isFinishing());
		assertEquals(username, results.get(0));
		// AutoLoginThread dismissed the dialog before starting the login.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cancelledAutoLoginSendsNothing() throws Exception {
		String username = register("pw4");
		save(username, "pw4", true);
		Login login = openLogin();
		// The dialog's button clears autoLogin inside the 2 s wait.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick());
		// 2.5 s outlasts AutoLoginThread's 2 s sleep, so it has run and must have found autoLogin
		// off.
		settle(2500);
		assertTrue(results.isEmpty());
		assertFalse(login.isFinishing() || login.pending);
	}

	@Test
	public void autoLoginWithoutSavedValuesIsTurnedOff() throws Exception {
		// Auto-login saved on with no username or password stored; Login turns the stored flag
		// off.
		prefs.edit().putBoolean("flag2", true).commit();
		Login login = openLogin();
		assertFalse(prefs.getBoolean("flag2", true));
		assertEquals(R.drawable.ml_check_1, icon(login, "btn_select2"));
	}

	@Test
	public void registerReturnsAndLogsTheNewUserIn() throws Exception {
		Login login = openLogin();
		click(login, "btn_toregist");
		// Kept so receiveResult below can match the request RegisterButtonListener started.
		Intent intent = shadowOf(login).getNextStartedActivity();
		Activity register = open(intent);
		String username = "new" + System.nanoTime();
		type(register, "edt_general_name", username);
		type(register, "edt_general_pw", "pw5");
		click(register, "btn_general_reg");
		waitFor(() -> register.isFinishing());
		assertEquals(15, shadowOf(register).getResultCode());
		// Robolectric doesn't return results on its own; receiveResult delivers code 15 and
		// Register's intent to Login.onActivityResult.
		shadowOf(login).receiveResult(intent, 15, shadowOf(register).getResultIntent());
		// Runs queued main-looper work so the listener call and the toast happen before the
		// checks.
		settle(0);
		assertEquals(username, results.get(0));
		assertEquals(login.getString(R.string.ml_login_4), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerWithATakenNameToastsTheServersDesc() throws Exception {
		String username = register("pw6");
		// Built directly without Login, since only Register's failure path is checked.
		Activity register = Robolectric.buildActivity(Register.class).setup().get();
		type(register, "edt_general_name", username);
		type(register, "edt_general_pw", "other");
		click(register, "btn_general_reg");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The server's desc for a taken name is toasted as is and the screen stays open.
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
	}

	@Test
	public void forgetButtonChangesThePassword() throws Exception {
		String username = register("old");
		Login login = openLogin();
		click(login, "btn_forgetmm");
		Activity password = open(shadowOf(login).getNextStartedActivity());
		type(password, "edt_setting_username", username);
		type(password, "edt_setting_oldpw", "old");
		type(password, "edt_setting_newpw", "new");
		click(password, "btn_setting_submit");
		waitFor(() -> password.isFinishing());
		// A fresh login with the new password through post shows the server kept the change.
		assertEquals(200, new JSONObject(LoginThread.post("/User/Login", "username", username,
				"password", "new")).getInt("result"));
	}
}
