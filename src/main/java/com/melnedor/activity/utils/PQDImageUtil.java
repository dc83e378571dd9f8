package com.melnedor.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap helpers: round corners for avatars and the splash picture (scaled to the screen width,
 * saved locally, its url remembered in preferences).
 */
public class PQDImageUtil {

	private static final String WELCOME_PREFERENCES = "pqd_welcome_img";

	/**
	 * Application context kept by the getter, because the setter is called without one.
	 */
	private static Context appContext;

	/**
	 * A copy of bitmap with corners of the given radius in pixels; null stays null.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static String getWelcomeImgSharedPreferences(Context context, String key) {
		appContext = context.getApplicationContext();
		return appContext.getSharedPreferences(WELCOME_PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * Needs a prior getWelcomeImgSharedPreferences call for its context; before that it does
	 * nothing.
	 */
	public static void setWelcomeImgSharedPreferences(String key, String value) {
		if (appContext == null) {
			return;
		}
		SharedPreferences.Editor editor = appContext.getSharedPreferences(WELCOME_PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Decodes the downloaded splash picture, scales it to the screen width and stores it under
	 * the formatted url in the "PowerQ/logo" store. Without usable data the old drawable is
	 * returned.
	 */
	public static BitmapDrawable welcomePictureZoom(byte[] data, BitmapDrawable bitmapDrawable, Context context,
			String url, PQDLocalMemory localMemory) {
		if (data == null || data.length == 0) {
			return bitmapDrawable;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			return bitmapDrawable;
		}
		int width = context.getResources().getDisplayMetrics().widthPixels;
		if (width > 0 && bitmap.getWidth() > 0 && width != bitmap.getWidth()) {
			int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		if (localMemory != null) {
			localMemory.saveDrawable(drawable, PQDTextUtil.formatName(url), PQDLocalMemory.LOGO_SAVE);
		}
		return drawable;
	}
}
