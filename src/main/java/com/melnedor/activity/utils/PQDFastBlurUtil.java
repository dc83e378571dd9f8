package com.melnedor.activity.utils;

import android.graphics.Bitmap;

/**
 * Quick blur for header backgrounds: the picture is shrunk by scaleRatio, then box-blurred.
 */
public class PQDFastBlurUtil {

	private static final int BLUR_RADIUS = 8;

	/**
	 * A blurred, smaller copy of the bitmap (1/scaleRatio of its size); null stays null.
	 */
	public static Bitmap toBlur(Bitmap originBitmap, int scaleRatio) {
		if (originBitmap == null) {
			return null;
		}
		int ratio = Math.max(1, scaleRatio);
		int w = Math.max(1, originBitmap.getWidth() / ratio);
		int h = Math.max(1, originBitmap.getHeight() / ratio);
		Bitmap bitmap = Bitmap.createScaledBitmap(originBitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] temp = new int[w * h];
		boxBlur(pixels, temp, w, h, BLUR_RADIUS, true);
		boxBlur(temp, pixels, w, h, BLUR_RADIUS, false);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * One pass of a box blur along rows (horizontal) or columns, from src into dst.
	 */
	private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
					int p = horizontal ? src[line * w + k] : src[k * w + line];
					a += (p >>> 24) & 0xff;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					n++;
				}
				int index = horizontal ? line * w + i : i * w + line;
				dst[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
}
