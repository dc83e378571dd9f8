/*
 * Holds one recommended column: id, name, description, link, image, subscriber and article counts
 * as text, and a subscription status int. Accessors store and return fields unchanged, with no
 * checks.
 */
package com.melnedor.activity.analytic;

public class PQDReadingSqareRecommendModel {
    private int boardid;
    private String board_name; 
    private String description; 
    private String  url; 
    private String  board_image; 
    /**
     * Text, not a number; parse it before comparing, since "10".compareTo("9") is negative as
     * strings.
     */
    private String  subscribe_count ; 
    private int subscribe_status; //			update:订阅=1 取消订阅=-1 fetch:已订阅=1 未订阅=0
    private String article_count;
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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getBoard_image() {
		return board_image;
	}
	public void setBoard_image(String board_image) {
		this.board_image = board_image;
	}
	public String getSubscribe_count() {
		return subscribe_count;
	}
	public void setSubscribe_count(String subscribe_count) {
		this.subscribe_count = subscribe_count;
	}
	public int getSubscribe_status() {
		return subscribe_status;
	}
	/**
	 * Uses the same encoding as PQDReadingPersonDataModel; it reads 0 when unset, which means not
	 * subscribed for a fetch.
	 */
	public void setSubscribe_status(int subscribe_status) {
		this.subscribe_status = subscribe_status;
	}
	public String getArticle_count() {
		return article_count;
	}
	public void setArticle_count(String article_count) {
		this.article_count = article_count;
	}
	
    
	
}
