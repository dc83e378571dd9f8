package com.melnedor.activity.utils;

import com.google.gson.Gson;

/**
 * Shared Gson instance. fromJson throws JsonSyntaxException on malformed JSON and returns null
 * for an empty string, as Gson does.
 */
public class GsonEx {

	/**
	 * Gson instances are thread-safe, so one is shared by all callers.
	 */
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}
