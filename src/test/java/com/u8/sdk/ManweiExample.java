/*
 * A walk-through run rather than a check: it asserts nothing and prints each SDK callback and the
 * class of the first screen ManweiUser.login starts. It follows the order the tests use:
 * AccountServer up, U8SDK.init with the game activity, then a ManweiUser built on that activity.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solnomex.server.AccountServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game-SDK framework's part: gives U8SDK a game activity, creates the plug-in, logs in
 * and shows which screen opened. Run it with mvn -q test -Dtest=ManweiExample.
 */
@RunWith(RobolectricTestRunner.class)
public class ManweiExample {
	@Test
	public void run() throws Exception {
		AccountServer.start();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", "1");
		params.put("channel", "10");
		params.put("bid", "1001");
		params.put("appBId", "com.game.gwzx.solnomex");
		U8SDK.getInstance().init(game, new SDKParams(params), new IU8SDKListener() {
			@Override
			public void onResult(int code, String msg) {
				// Printed rather than asserted, so the output shows which callbacks fired and in
				// what order.
				System.out.println("onResult " + code + " " + msg);
			}

			@Override
			public void onLoginResult(String data) {
				System.out.println("onLoginResult " + data);
			}
		});
		ManweiUser user = new ManweiUser(game);
		user.login();
		// login only records the intent; building it by hand, as Drive.open does, runs the
		// screen's onCreate.
		Intent started = shadowOf(game).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class),
				started).setup().get();
		System.out.println("screen " + screen.getClass().getName());
	}
}
