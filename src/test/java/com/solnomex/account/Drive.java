/*
 * Test helper that works the screens from outside: register makes accounts straight through
 * LoginThread.post, open turns a started intent into a live Robolectric activity, view, type and
 * click reach widgets by id name, and waitFor and settle let worker threads finish while running
 * the paused main looper.
 */
package com.solnomex.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solnomex.a.ResourceUtil;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * Drives screens as a user would, for the tests of both parts.
 */
public final class Drive {
	private static int accounts;

	/** Registers a new account on the stand-in server and returns its name. */
	public static String register(String password) throws Exception {
		// nanoTime plus the counter keeps names unique across tests and within one tick, so
		// registering never hits a taken name.
		String username = "user" + System.nanoTime() + "_" + accounts++;
		JSONObject reply = new JSONObject(LoginThread.post("/User/Register", "username", username,
				"password", password));
		assertTrue(reply.toString(), reply.getInt("result") == 200);
		return username;
	}

	/** Builds and shows the activity that the intent names, as the system would. */
	public static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	public static <T extends TextView> T view(Activity activity, String id) {
		return activity.findViewById(ResourceUtil.getId(activity, "R.id." + id));
	}

	public static void type(Activity activity, String id, String text) {
		view(activity, id).setText(text);
	}

	public static void click(Activity activity, String id) {
		// performClick is false when no listener ran, so a button left unwired fails here.
		assertTrue(view(activity, id).performClick());
	}

	/** Runs the main looper until the condition holds, for up to 10 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 passes of 50 ms make the 10 s limit; each pass idles the main looper so work posted
		// by runOnUiThread gets to run.
		for (int k = 0; k < 200 && !condition.getAsBoolean(); k++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Lets work that should not happen have its chance to. */
	public static void settle(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
