package com.melnedor.activity.analytic;

/**
 * A reading article in a list; reply_count is text so that cached counts can be put back.
 */
public class PQDRecommendArticleDataModel {
	/**
	 * POQDReadingListDataModel extends this class and adds the board fields.
	 */
	private int contentid;
	private String title;
	private String image;
	/**
	 * Text shown as sent; nothing here parses it into a date.
	 */
	private String created;
	private String reply_count;

	public int getContentid() {
		return contentid;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getCreated() {
		return created;
	}

	public String getReply_count() {
		return reply_count;
	}

	public void setReply_count(String reply_count) {
		this.reply_count = reply_count;
	}
}
