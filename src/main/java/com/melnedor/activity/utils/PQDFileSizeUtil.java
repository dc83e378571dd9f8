package com.melnedor.activity.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size of a file or folder as text, for the cache size shown in the settings.
 */
public class PQDFileSizeUtil {

	/**
	 * The size of the file, or of everything in the folder, as "0B", "12.50KB", "3.20MB" or
	 * "1.05GB". A missing path gives "0B".
	 */
	public static String getAutoFileOrFilesSize(String filePath) {
		return formatFileSize(getSize(new File(filePath)));
	}

	private static long getSize(File file) {
		if (!file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getSize(child);
			}
		}
		return size;
	}

	private static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
