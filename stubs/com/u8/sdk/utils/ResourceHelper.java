/*
 * Stand-in for the game-SDK framework's ResourceHelper: finds a resource by "R.type.name".
 */
package com.u8.sdk.utils;

import android.content.Context;

public class ResourceHelper {
	public static int getIdentifier(Context context, String name) {
		String[] parts = name.split("\\.");
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
