/*
 * Opens an activity class from either an activity or any other context.
 */
package com.melnedor.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen without extras.
 */
public class PQDActivityMethod {

	public static void doActivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// A context that is not an Activity has no task to start into, so the intent needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
