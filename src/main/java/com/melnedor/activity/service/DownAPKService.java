/*
 * Each start command runs its own download thread and ends with stopSelf(startId), which stops the
 * service only when that id is the most recent start. The startId is also the notification id, so
 * one notification goes from ongoing to done or failed.
 */
package com.melnedor.activity.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.melnedor.activity.R;
import com.melnedor.activity.utils.LogEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the APK at extra "url" on a worker thread into the app's Download folder, showing a
 * notification titled with the string of extra "titleId", then opens the installer for it.
 * The installer gets the file through the FileProvider of authority package + ".fileProvider".
 */
public class DownAPKService extends Service {

	private static final String CHANNEL_ID = "pqd_download";

	/**
	 * Shared by all downloads and created on first use under the class lock in getClient.
	 */
	private static OkHttpClient client;

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// Without a url there is nothing to do; the start ends at once and, being not sticky, is
		// not redelivered.
		if (intent == null || intent.getStringExtra("url") == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final String url = intent.getStringExtra("url");
		int titleId = intent.getIntExtra("titleId", R.string.app_name);
		final String title = getString(titleId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url, title, startId);
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void download(String url, String title, int id) {
		notify(id, title, "正在下载…", true);
		// getExternalFilesDir returns null when external storage is unavailable, and the cache dir
		// is used instead.
		File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = new File(getCacheDir(), Environment.DIRECTORY_DOWNLOADS);
		}
		dir.mkdirs();
		String name = Uri.parse(url).getLastPathSegment();
		// A url ending in /app.apk keeps the name app.apk; one ending in /latest is saved as
		// download.apk, overwriting any earlier file of that name.
		if (name == null || !name.endsWith(".apk")) {
			name = "download.apk";
		}
		File file = new File(dir, name);
		Response response = null;
		OutputStream out = null;
		try {
			response = getClient().newCall(new Request.Builder().url(url).build()).execute();
			// An error status becomes an exception so it takes the failure path, which deletes the
			// partial file.
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code());
			}
			out = new FileOutputStream(file);
			InputStream in = response.body().byteStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			// Cleared so the finally block does not close the stream a second time.
			out = null;
			notify(id, title, "下载完成", false);
			install(file);
		} catch (Exception e) {
			LogEx.L("APK下载失败 " + url + " " + e);
			file.delete();
			notify(id, title, "下载失败", false);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (response != null) {
				response.close();
			}
		}
	}

	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed to start an activity from a service; the read grant lets the
		// installer open the content Uri.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Uri uri;
		// From Android N on, file Uris may not be passed to other apps, so a content Uri from the
		// FileProvider is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	private void notify(int id, String title, String text, boolean ongoing) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Channels exist from Android O on; creating one that already exists does not make a
			// duplicate.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
					NotificationManager.IMPORTANCE_LOW));
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(text)
				.setOngoing(ongoing)
				.setAutoCancel(!ongoing);
		if (ongoing) {
			builder.setProgress(0, 0, true);
		}
		manager.notify(id, builder.build());
	}

	private static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
