package com.melnedor.activity.analytic;

/**
 * One service entry: icon, name, page URL and, if sharing is allowed, its share texts.
 */
public class PQDServiceItemInfoModel {
	private String name;
	private String image;
	private String url;
	/**
	 * Test share for null before building a share panel from it.
	 */
	private PQDShareModel share;

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}

	public PQDShareModel getShare() {
		return share;
	}
}
