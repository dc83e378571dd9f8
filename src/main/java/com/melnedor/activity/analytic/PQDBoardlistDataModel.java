/*
 * Carries one board entry: an id, name, description, image and url, plus a subscriber count, a
 * subscription status and an article count. Each has a plain getter and setter.
 */
package com.melnedor.activity.analytic;

/**
 * 专栏
 * 
 */
public class PQDBoardlistDataModel {

	private int boardid;
	private String board_name;
	private String description;
	private String board_image;
	private String url;
	/**
	 * The counts are plain ints stored as given, with no range check, so negative values pass
	 * through.
	 */
	private int subscribe_count;
	/**
	 * Subscription status is a bare int. This class defines no values for it and checks none, so
	 * any int is accepted.
	 */
	private int subscribe_status;
	/**
	 * 文章数量
	 */
	private int article_count;


	public int getBoardid() {
		return boardid;
	}

	public void setBoardid(int boardid) {
		this.boardid = boardid;
	}

	public String getBoard_name() {
		return board_name;
	}

	public void setBoard_name(String board_name) {
		this.board_name = board_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBoard_image() {
		return board_image;
	}

	public void setBoard_image(String board_image) {
		this.board_image = board_image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getSubscribe_count() {
		return subscribe_count;
	}

	public void setSubscribe_count(int subscribe_count) {
		this.subscribe_count = subscribe_count;
	}

	public int getSubscribe_status() {
		return subscribe_status;
	}

	public void setSubscribe_status(int subscribe_status) {
		this.subscribe_status = subscribe_status;
	}

	public int getArticle_count() {
		return article_count;
	}

	public void setArticle_count(int article_count) {
		this.article_count = article_count;
	}
}
