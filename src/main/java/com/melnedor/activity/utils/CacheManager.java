package com.melnedor.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Local caches of the app: JSON replies kept as files under the app's files dir, the picture
 * cache dir, the downloaded splash ads, and the guide-shown flag.
 */
public class CacheManager {

	private static final String JSON_DIR = "json";
	private static final String AD_DIR = "ad";

	private static OkHttpClient client;

	/**
	 * The JSON saved under key, or null if nothing was saved yet.
	 */
	public static String getJsonData(Context context, String key) {
		File file = new File(new File(context.getFilesDir(), JSON_DIR), key);
		if (!file.isFile()) {
			return null;
		}
		try {
			// Read as UTF-8, the same encoding saveJsonData writes.
			return new String(readAll(new FileInputStream(file)), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void saveJsonData(Context context, String key, String json) {
		File dir = new File(context.getFilesDir(), JSON_DIR);
		// The folder is created on first save. If that fails, the write throws, and the
		// IOException is only logged.
		dir.mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, key));
			// A null json is saved as an empty file, so getJsonData then returns "" rather than
			// null.
			out.write(json == null ? new byte[0] : json.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * Disk cache folder of the picture loader: in the app's PowerQ folder on external storage,
	 * which the settings screen measures and clears.
	 */
	public static String getPicCacheFileDir(Context context) {
		File dir = new File(Environment.getExternalStorageDirectory(), "PowerQ/pic");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	public static void DeleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// A folder's children are deleted first, because a non-empty folder cannot be deleted.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					DeleteFile(child);
				}
			}
		}
		file.delete();
	}

	/**
	 * False on the first call only: the guide counts as shown from then on.
	 */
	public static boolean guideActivityIsShown(Context context) {
		SharedPreferences sp = context.getSharedPreferences("pqd_guide", Context.MODE_PRIVATE);
		boolean shown = sp.getBoolean("shown", false);
		if (!shown) {
			// commit writes synchronously, so a second call right after already sees true.
			sp.edit().putBoolean("shown", true).commit();
		}
		return shown;
	}

	/**
	 * Local path of the ad downloaded from url, or null if it has not been downloaded.
	 */
	public static String getADRes(Context context, String url) {
		if (url == null || "".equals(url)) {
			return null;
		}
		File file = adFile(context, url);
		return file.isFile() ? file.getAbsolutePath() : null;
	}

	/**
	 * Downloads the ad at url into the ad folder. Blocks: call it off the main thread. The file
	 * appears only once complete.
	 */
	public static void saveAdRes(Context context, String url) {
		if (url == null || "".equals(url)) {
			return;
		}
		File file = adFile(context, url);
		file.getParentFile().mkdirs();
		// The download goes to a ".part" file and is renamed when complete, so getADRes never
		// returns a half-written ad.
		File part = new File(file.getPath() + ".part");
		Response response = null;
		OutputStream out = null;
		try {
			response = getClient().newCall(new Request.Builder().url(url).build()).execute();
			if (!response.isSuccessful()) {
				LogEx.L("广告下载失败 " + response.code() + " " + url);
				return;
			}
			out = new FileOutputStream(part);
			InputStream in = response.body().byteStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Closed before the rename so every byte is written. The variable is nulled so finally
			// does not close it again.
			out.close();
			out = null;
			if (!part.renameTo(file)) {
				part.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure deletes the partial file, so the next call starts over.
			part.delete();
		} finally {
			close(out);
			if (response != null) {
				response.close();
			}
		}
	}

	/**
	 * One file per url: a hash of the url plus the url's file extension, if any.
	 */
	private static File adFile(Context context, String url) {
		// Two URLs with the same hashCode share one file. Example: ".../a.png" gives "<hex
		// hash>.png"; a segment such as ".png" with the dot first gets no extension.
		String name = Integer.toHexString(url.hashCode());
		String last = Uri.parse(url).getLastPathSegment();
		if (last != null && last.lastIndexOf('.') > 0) {
			name = name + last.substring(last.lastIndexOf('.'));
		}
		return new File(new File(context.getFilesDir(), AD_DIR), name);
	}

	/**
	 * One lazily created client; synchronized so concurrent downloads cannot create two.
	 */
	private static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			// The input is closed even when reading fails.
			in.close();
		}
	}

	private static void close(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
