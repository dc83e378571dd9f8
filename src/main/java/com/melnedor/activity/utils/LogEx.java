package com.melnedor.activity.utils;

import android.util.Log;

/**
 * Debug log of the app; silent unless debug is set (PQDApplication sets it).
 */
public class LogEx {

	public static boolean debug = false;

	private static final String TAG = "PQD";

	public static void L(String msg) {
		if (debug) {
			// String.valueOf logs a null message as "null".
			Log.d(TAG, String.valueOf(msg));
		}
	}
}
