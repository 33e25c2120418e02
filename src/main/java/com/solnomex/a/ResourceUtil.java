/*
 * Maps "R.type.name" text to a resource id via getIdentifier in the app's own package.
 */
package com.solnomex.a;

import android.content.Context;

/**
 * Finds a resource by its name in the form "R.type.name".
 */
public class ResourceUtil {
	public static int getId(Context context, String name) {
		String[] parts = name.split("\\.");
		// Gives 0 when no resource matches.
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
