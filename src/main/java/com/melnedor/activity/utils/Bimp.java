package com.melnedor.activity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures chosen for a post: drr holds the chosen paths, bmp the decoded bitmaps, and max how
 * many paths have been decoded so far.
 */
public class Bimp {

	public static int max = 0;

	public static List<Bitmap> bmp = new ArrayList<Bitmap>();

	public static List<String> drr = new ArrayList<String>();

	/**
	 * Decodes the picture at path, halving its size until both sides are at most 1000 pixels.
	 * A file that cannot be read or decoded gives null.
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Bounds that cannot be read leave the size at zero or below, so the file gives null.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sampleSize = 1;
		// Doubles the sample size until both sides fit. Example: 3000x2000 needs 4, decoding to
		// 750x500.
		while ((options.outWidth / sampleSize) > 1000 || (options.outHeight / sampleSize) > 1000) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
