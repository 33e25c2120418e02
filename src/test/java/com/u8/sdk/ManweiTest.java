/*
 * Robolectric tests of the ManweiUser and ManweiSDK plug-in end to end. setUp resets ManweiSDK's
 * statics, inits U8SDK with a listener that records each callback as text, sets the game as top
 * activity and builds ManweiUser. Tests then log in through the real Login screen, watch the pings
 * ManweiSDK sends AccountServer, feed reply JSON straight into onParseJson for the real-name and
 * notice branches, and drive ShowUrl's WebView handling.
 */
package com.u8.sdk;

import static com.solnomex.account.Drive.click;
import static com.solnomex.account.Drive.open;
import static com.solnomex.account.Drive.register;
import static com.solnomex.account.Drive.settle;
import static com.solnomex.account.Drive.type;
import static com.solnomex.account.Drive.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;

import com.game.gwzx.solnomex.R;
import com.solnomex.server.AccountServer;
import com.usdk.RealNameActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManweiTest {
	/**
	 * "code msg" from onResult and raw data from onLoginResult, in arrival order; entry 0 is
	 * init's report.
	 */
	private final List<String> results = new CopyOnWriteArrayList<String>();
	private AccountServer server;
	private Activity game;
	private ManweiUser user;

	@Before
	public void setUp() throws Exception {
		server = AccountServer.start();
		server.setNotice(null, false);
		setStatic("instance", null);
		setStatic("lastClickTime", 0L);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", "7");
		params.put("channel", "3");
		params.put("bid", "b1");
		params.put("appBId", "com.game.test");
		U8SDK.getInstance().init(game, new SDKParams(params), new IU8SDKListener() {
			@Override
			public void onResult(int code, String msg) {
				results.add(code + " " + msg);
			}

			@Override
			public void onLoginResult(String data) {
				results.add(data);
			}
		});
		// The game as top activity is the case where a 201 reply opens RealNameActivity.
		topActivity(game.getClass().getName());
		user = new ManweiUser(game);
	}

	/** Each test starts with a new ManweiSDK, as a new process would. */
	private static void setStatic(String name, Object value) throws Exception {
		Field field = ManweiSDK.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Gives ActivityManager one running task whose top is className; ManweiSDK compares it with
	 * RealNameActivity before opening that screen.
	 */
	private void topActivity(String className) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(game, className);
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	private void logIn(String username, String password) throws Exception {
		user.login();
		Activity login = open(shadowOf(game).getNextStartedActivity());
		type(login, "edt_general_name", username);
		type(login, "edt_psw", password);
		click(login, "btn_login");
		// More than one entry means the login outcome arrived after init's report.
		waitFor(() -> results.size() > 1);
	}

	@Test
	public void initReportsSuccess() {
		assertEquals("1 init success", results.get(0));
	}

	@Test
	public void supportsOnlyItsMethods() {
		assertTrue(user.isSupportMethod("login") && user.isSupportMethod("switchLogin")
				&& user.isSupportMethod("customExtraData"));
		assertFalse(user.isSupportMethod("pay"));
	}

	@Test
	public void loginReportsSuccessThenTheLoginData() throws Exception {
		String username = register("pw");
		logIn(username, "pw");
		// The login data, entry 2, may come after the success code.
		waitFor(() -> results.size() == 3);
		assertEquals("4 Login success", results.get(1));
		assertEquals(username, new JSONObject(results.get(2)).getString("username"));
	}

	@Test
	public void wrongPasswordReportsFailure() throws Exception {
		logIn(register("pw"), "bad");
		assertEquals("5 Login fail", results.get(1));
	}

	@Test
	public void firstPingIsSignedAndOpensRealName() throws Exception {
		String username = register("pw");
		logIn(username, "pw");
		waitFor(() -> results.size() == 3);
		String userId = new JSONObject(results.get(2)).getString("userId");
		// After login ManweiSDK pings on its own with sdkUserId; this waits for the ping carrying
		// this user.
		waitFor(() -> server.lastPing != null && userId.equals(server.lastPing.get("sdkUserId")));
		assertEquals("1", server.lastPing.get("st"));
		// The first ping has st 1 and, with no real name recorded, gets 201, which opens
		// RealNameActivity with the reply's userId.
		assertEquals(201, server.lastPingResult);
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(RealNameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(userId, new JSONObject(intent.getStringExtra("data")).getString("userId"));

		// A copy of that ping with its sign replaced is refused with 403, so the sign is checked.
		Map<String, String> forged = new HashMap<String, String>(server.lastPing);
		forged.put("sign", "0");
		assertTrue(com.u8.sdk.utils.U8HttpUtils.sendPost("https://upay.vendor.example/User/Ping",
				forged, new HashMap<String, String>()).contains("403"));
	}

	@Test
	public void aLaterPingLoopReplacesTheEarlierOne() throws Exception {
		// setRequest is private; it is called twice, a second apart, before main-looper time moves
		// on.
		Method setRequest = ManweiSDK.class.getDeclaredMethod("setRequest");
		setRequest.setAccessible(true);
		setRequest.invoke(ManweiSDK.getInstance());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		setRequest.invoke(ManweiSDK.getInstance());
		// Nine minutes of looper time let scheduled pings fire, and an idle AsyncTask pool means
		// their HTTP calls have finished.
		shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.MINUTES);
		ThreadPoolExecutor pings = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> pings.getActiveCount() == 0);
		settle(0);
		// count records the pings sent; 3 is expected when only the later loop keeps running.
		assertEquals(3, ManweiSDK.getInstance().count);
	}

	@Test
	public void realNameReplyOpensTheScreenOnlyWhenNotOnTop() throws Exception {
		String reply = "{\"result\":201,\"desc\":\"d\",\"data\":{\"userId\":\"42\"}}";
		topActivity(RealNameActivity.class.getName());
		ManweiSDK.getInstance().onParseJson(reply);
		// Already on top, so nothing starts; repeated 201 replies don't stack real-name screens.
		assertNull(shadowOf(game).getNextStartedActivity());
		topActivity(game.getClass().getName());
		// With the game back on top, the same reply starts the screen with the reply's data.
		ManweiSDK.getInstance().onParseJson(reply);
		assertEquals("42", new JSONObject(shadowOf(game).getNextStartedActivity()
				.getStringExtra("data")).getString("userId"));
	}

	@Test
	public void noticeShowsOnceAndItsButtonOnlyClosesIt() throws Exception {
		String reply = "{\"result\":202,\"desc\":\"停服维护\",\"data\":{\"mustFlag\":false}}";
		ManweiSDK.getInstance().onParseJson(reply);
		// The same 202 reply twice still shows one dialog.
		ManweiSDK.getInstance().onParseJson(reply);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("停服维护", shadowOf(dialog).getMessage());
		assertEquals(game.getString(R.string.ml_reg_tishi), shadowOf(dialog).getTitle());
		// Not cancelable, so the back key doesn't close it; the button does.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(0);
		// Without mustFlag the button only closes the dialog; the game keeps running.
		assertFalse(dialog.isShowing() || game.isFinishing());
	}

	@Test
	public void mustNoticeCarriesItsFlag() throws Exception {
		ManweiSDK.getInstance().onParseJson(
				"{\"result\":202,\"desc\":\"请更新\",\"data\":{\"mustFlag\":true}}");
		assertEquals("请更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// mustFlag is private; reflection reads it to check the reply's flag was stored.
		Field flag = ManweiSDK.class.getDeclaredField("mustFlag");
		flag.setAccessible(true);
		assertTrue(flag.getBoolean(ManweiSDK.getInstance()));
	}

	@Test
	public void realNameScreenChecksFieldsAndRecordsTheName() throws Exception {
		String username = register("pw");
		logIn(username, "pw");
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Activity realName = open(shadowOf(game).getNextStartedActivity());
		// An empty name toasts ml_RealNameActivity_2; the ID field is checked only after a name is
		// given.
		click(realName, "btn_sure");
		assertEquals(game.getString(R.string.ml_RealNameActivity_2), ShadowToast.getTextOfLatestToast());
		type(realName, "edt_IDname", "张三");
		click(realName, "btn_sure");
		assertEquals(game.getString(R.string.ml_RealNameActivity_3), ShadowToast.getTextOfLatestToast());
		type(realName, "edt_IDcard", "110101199001011234");
		click(realName, "btn_sure");
		waitFor(() -> realName.isFinishing());
		// Reset so the wait below sees only the reply to the ping this HttpTask sends.
		server.lastPingResult = 0;
		ManweiSDK.getInstance().new HttpTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
		// Now 200 where the first ping got 201, since the real name is recorded.
		waitFor(() -> server.lastPingResult == 200);
	}

	@Test
	public void showUrlKeepsWebLinksAndClosesFromPageAndButton() throws Exception {
		ShowUrl page = Robolectric.buildActivity(ShowUrl.class).setup().get();
		WebView web = page.findViewById(R.id.service_webview);
		// http(s) links load in the WebView itself and the call reports the URL as handled.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://a.example/x"));
		assertEquals("https://a.example/x", shadowOf(web).getLastLoadedUrl());
		// Other schemes such as mailto go out through an intent carrying the URL.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:a@b.example");
		assertEquals("mailto:a@b.example", shadowOf(page).getNextStartedActivity().getDataString());
		// With checkActivities on, starting an intent nothing resolves fails, so weird:x takes the
		// error path into the page's webViewErr.
		shadowOf(page.getApplication()).checkActivities(true);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weird:x");
		assertEquals("javascript:webViewErr(\"weird:x\")", shadowOf(web).getLastLoadedUrl());
		((ShowUrl.JavaBind) shadowOf(web).getJavascriptInterface("JavaBind")).close();
		// The JavaBind close called from page script finishes the screen, as the cancel button
		// does below.
		assertTrue(page.isFinishing());
		ShowUrl other = Robolectric.buildActivity(ShowUrl.class).setup().get();
		click(other, "ml_btn_service_cancel");
		assertTrue(other.isFinishing());
	}
}
