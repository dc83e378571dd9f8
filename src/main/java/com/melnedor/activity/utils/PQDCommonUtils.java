package com.melnedor.activity.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * Clipboard, unit and storage helpers of the detail and share screens.
 */
public class PQDCommonUtils {

	/**
	 * Puts the text on the clipboard and tells the user it was copied.
	 */
	public static void copytoClipBoard(Context context, String text) {
		if (text == null) {
			text = "";
		}
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
		Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * The external storage root, ending with a separator, so callers can append a folder name.
	 */
	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
