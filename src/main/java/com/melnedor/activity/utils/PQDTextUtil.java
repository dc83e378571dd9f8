package com.melnedor.activity.utils;

/**
 * Text helpers of the splash image cache.
 */
public class PQDTextUtil {

	/**
	 * A file name made from a url: every character that is not a letter, digit, '.', '-' or '_'
	 * becomes '_'. For example "http://a.b/c.png" gives "http___a.b_c.png".
	 */
	public static String formatName(String url) {
		return String.valueOf(url).replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
