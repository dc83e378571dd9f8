/*
 * Writes a BitmapDrawable to a PNG file under PQDConstant.SaveFile/cate/filename and reads such a
 * file back as a drawable.
 */
package com.melnedor.activity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.melnedor.activity.constant.PQDConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PQDLocalMemory {

	public static final String LOGO_SAVE = "PowerQ/logo";

	public  void saveDrawable(BitmapDrawable drawable, String filename, String cate) {
		File dir = new File(PQDConstant.SaveFile + "/" + cate);
		if (!dir.exists()) {
			dir.mkdirs();//创建文件路径
		}
		File img = new File(PQDConstant.SaveFile + "/" + cate + "/" + filename);
		// An existing file is never overwritten, so saving a changed image under the same name
		// keeps the old one.
		if (!img.exists()) {
			FileOutputStream out = null;
			try {
				img.createNewFile();
				out = new FileOutputStream(img);
				// PNG is lossless, so the quality value 90 does not change the output. The stream
				// is flushed only when compress reports success.
				if (drawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 90, out)) {
					out.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

	public  BitmapDrawable getDrawable(Context context, String filename, String cate) {
		File img = new File(PQDConstant.SaveFile + "/" + cate + "/" + filename);

		// Returns null when the file is missing or decoding runs out of memory.
		if (img.exists()) {
			try {
				return new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(img.getAbsolutePath()));
			} catch (OutOfMemoryError e) {
			}
		}
		return null;
	}

}
