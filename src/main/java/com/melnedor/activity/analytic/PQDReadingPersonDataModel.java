/*
 * Holds one column's profile: id, name, image, description, share link, article and subscriber
 * counts, subscription status and its article list. The status pair and the subscribe pair of
 * accessors read and write the same int, so callers can use either name.
 */
package com.melnedor.activity.analytic;

import java.util.List;

public class PQDReadingPersonDataModel {
	/**
	 * Counts are text here; parse them before arithmetic, e.g. Integer.parseInt("8") is 8.
	 */
	private String article_count;
	private int subscribe_status; //			update:订阅=1 取消订阅=-1 fetch:已订阅=1 未订阅=0
	private String subscribe_count;
	private int boardid; //			专栏标识
	private String board_name; //			专栏名称
	private String board_image; //			头像
	private String description; //			描述
	private String share_url; //			分享专栏链接地址
	/**
	 * Kept by reference, and null until set.
	 */
	private List<PQDRecommendArticleDataModel> list;

	public String getArticle_count() {
		return article_count;
	}

	public void setArticle_count(String article_count) {
		this.article_count = article_count;
	}

	public int getSubscribe_status() {
		return subscribe_status;
	}

	/**
	 * Stores any int; an unset status reads 0, which matches not subscribed in the fetch meaning.
	 */
	public void setSubscribe_status(int subscribe_status) {
		this.subscribe_status = subscribe_status;
	}

	public String getSubscribe_count() {
		return subscribe_count;
	}

	public void setSubscribe_count(String subscribe_count) {
		this.subscribe_count = subscribe_count;
	}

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

	public String getBoard_image() {
		return board_image;
	}

	public void setBoard_image(String board_image) {
		this.board_image = board_image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	// 与subscribe_status共用同一字段
	public int getSubscribe() {
		return subscribe_status;
	}

	/**
	 * Writes the shared field, so setSubscribe(-1) makes getSubscribe_status() return -1 too.
	 */
	public void setSubscribe(int subscribe) {
		this.subscribe_status = subscribe;
	}

	public List<PQDRecommendArticleDataModel> getList() {
		return list;
	}

	public void setList(List<PQDRecommendArticleDataModel> list) {
		this.list = list;
	}

}
