package com.melnedor.activity.analytic;

/**
 * An image with the link it opens: carousel and service ads, the ad behind the news list, preset
 * avatars.
 */
public class PQDImageUnit {
	private String image;
	/**
	 * For preset avatars only image is read, so url goes unused there.
	 */
	private String url;

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}
}
