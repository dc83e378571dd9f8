package com.melnedor.activity.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking image download; run it off the main thread.
 */
public class PQDAsyncImageLoader {

	private static OkHttpClient client;

	/**
	 * The bytes at url. Throws IOException on a network error or a non-2xx reply.
	 */
	public static byte[] getImage(String url) throws IOException {
		if (url == null || "".equals(url)) {
			// A missing url is reported as an IOException, so callers handle a single exception
			// type.
			throw new IOException("no image url");
		}
		Response response = getClient().newCall(new Request.Builder().url(url).build()).execute();
		try {
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code() + " " + url);
			}
			// The whole body is read into memory.
			return response.body().bytes();
		} finally {
			// The response is closed on every path, including non-2xx replies.
			response.close();
		}
	}

	private static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}
}
