package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melnedor.activity.utils.PQDAsyncImageLoader;

/**
 * Screen jumps without extras, and a blocking fetch of a picture at a given size.
 */
public class PQDActivityJumpLogical {

	public static void startActivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// Outside an activity (application or service context), startActivity needs NEW_TASK or it
		// throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Downloads and decodes the picture at url, scaled to width x height. Blocks while it
	 * downloads; any failure gives null.
	 */
	public static Bitmap returnBitMap(String url, int width, int height) {
		try {
			byte[] data = PQDAsyncImageLoader.getImage(url);
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap == null) {
				return null;
			}
			// The picture is stretched to exactly width x height; its aspect ratio is not kept.
			// Call this off the main thread, since it blocks.
			return Bitmap.createScaledBitmap(bitmap, width, height, true);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
