package com.melnedor.utils;

/**
 * Text helpers of the old list rows.
 */
public class Utils {

	/**
	 * Half-width to full-width: spaces become U+3000 and the other ASCII characters their
	 * full-width forms, so mixed text wraps evenly in a TextView.
	 */
	public static String ToDBC(String input) {
		// A null input throws NullPointerException.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 32) {
				c[i] = (char) 12288;
			} else if (c[i] > 32 && c[i] < 127) {
				// Codes 33 to 126 move by 65248 into U+FF01 to U+FF5E, e.g. 'A' (65) becomes 65313
				// (U+FF21). Non-ASCII characters pass unchanged.
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}
}
