package com.melnedor.activity.analytic;

/**
 * One bottom tab. type 1 is a native module named by url, 0 a web page; image holds the normal and
 * the selected icon URL.
 */
public class PQDStartUpTabbar_apps {
	private int type;
	private String url;
	private String name;
	/**
	 * Expect two URLs, but check the array length before indexing into it.
	 */
	private String[] image;

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String[] getImage() {
		return image;
	}
}
