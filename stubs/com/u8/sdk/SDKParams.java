/*
 * Stand-in for the game-SDK framework's SDKParams: the game's settings (appId, channel, bid,
 * appBId) by name.
 */
package com.u8.sdk;

import java.util.Map;

public class SDKParams {
	private final Map<String, String> values;

	public SDKParams(Map<String, String> values) {
		this.values = values;
	}

	public String getString(String key) {
		return values.get(key);
	}

	public int getInt(String key) {
		return Integer.parseInt(values.get(key));
	}
}
