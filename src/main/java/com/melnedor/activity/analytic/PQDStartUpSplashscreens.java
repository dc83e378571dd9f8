package com.melnedor.activity.analytic;

/**
 * Splash ad of the startup data. type 1 is an image (src), 2 a video (video_url); timeout is in
 * seconds.
 */
public class PQDStartUpSplashscreens {
	private int type;
	private String src;
	private String video_url;
	private String url;
	/**
	 * Seconds, so 5 becomes 5000 when handed to a timer that counts in milliseconds.
	 */
	private int timeout;
	private int closeable;

	public int getType() {
		return type;
	}

	public String getSrc() {
		return src;
	}

	public String getVideo_url() {
		return video_url;
	}

	public String getUrl() {
		return url;
	}

	public int getTimeout() {
		return timeout;
	}

	public int getCloseable() {
		return closeable;
	}
}
