package com.melnedor.activity.analytic;

/**
 * Detail of one content item (article, reading article, surround post; base of the picture-set
 * and video details). comment_status 1 turns comments on; favorite is 1 when favourited.
 */
public class PQDArticleData {
	private int contentid;
	private String title;
	private String description;
	private String image;
	private String body;
	private String share_url;
	/**
	 * Text, not a number; parse it before doing arithmetic on it.
	 */
	private String comment_count;
	private int comment_status;
	/**
	 * This is the only settable field. Set it to the new state after a favourite reply; any value
	 * but 1 means not favourited.
	 */
	private int favorite;

	public int getContentid() {
		return contentid;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public String getBody() {
		return body;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getComment_count() {
		return comment_count;
	}

	public int getComment_status() {
		return comment_status;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}
}
