package com.melnedor.activity.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folder of the scaled copies of the pictures chosen for a post; they are uploaded from here as
 * SDPATH + name + ".JPEG".
 */
public class FileUtils {

	/**
	 * Computed once when the class loads.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PowerQ/formats/";

	/**
	 * Saves the bitmap as SDPATH + name + ".JPEG" (quality 90). Null bitmaps are skipped.
	 */
	public static void saveBitmap(Bitmap bm, String name) {
		if (bm == null) {
			return;
		}
		File dir = new File(SDPATH);
		dir.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, name + ".JPEG"));
			// JPEG at quality 90. The name gets ".JPEG" appended, so it should not carry an
			// extension.
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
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

	/**
	 * Deletes the saved copies (the files in SDPATH).
	 */
	public static void deleteDir() {
		// listFiles is null when the folder does not exist. Only files are deleted; subfolders and
		// the folder stay.
		File[] files = new File(SDPATH).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				file.delete();
			}
		}
	}
}
