package com.melnedor.activity.analytic;

/**
 * A related video under a video detail; created_at is shown as is.
 */
public class CMoRelateVideo {
	private int contentid;
	private String title;
	private String thumb;
	/**
	 * Text as the server sends it; nothing here parses it into a date.
	 */
	private String created_at;

	public int getContentid() {
		return contentid;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getCreated_at() {
		return created_at;
	}
}
