/*
 * Stand-in for the game-SDK framework's Arrays helper.
 */
package com.u8.sdk.utils;

public class Arrays {
	public static boolean contain(String[] values, String value) {
		return java.util.Arrays.asList(values).contains(value);
	}
}
