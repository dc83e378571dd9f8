/*
 * Plain data holder for one news entry: two style numbers, content id, type, title, description,
 * thumbnail and thumbnail list, url, publish values, badge, author, original value and comment
 * count. Each setter stores its argument unchanged and each getter returns it, so nothing checks
 * nulls or ranges.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDNewSpecialList {
	/**
	 * 项目导航项样式:styleMessage
	 */
	private int styleMessage;

	/**
	 * styleMessage above and style below are separate numbers that are set and read independently.
	 */
	private int contentid;
	private int type;
	private int style;
	private String title;
	private String description;
	private String thumb;
	private String url;
	private String published;
	/**
	 * An int here, while PQDNewsList keeps published_at as a String, so copying between the two
	 * needs a conversion.
	 */
	private int published_at;
	/**
	 * The setter stores the caller's list itself, so later changes to that list show through
	 * getThumbs.
	 */
	private ArrayList<String> thumbs;
	/**
	 * Kept apart from thumbs; nothing here ties it to thumbs.size(), so the two can disagree.
	 */
	private int thumbs_num;
	private PQDNewsBadge badge;
	private String author;
	private int original;
	/**
	 * Held as a String, not a number, so arithmetic needs parsing first.
	 */
	private String comment_count;

	
	public int getStyleMessage() {
		return styleMessage;
	}
	
	public void setStyleMessage(int styleMessage) {
		this.styleMessage = styleMessage;
	}
	
	public void setContentid(int contentid) {
		this.contentid = contentid;
	}
	
	public int getContentid() {
		return contentid;
	}
	
	public void setType(int type) {
		this.type = type;
	}	
	
	public int getType() {
		return type;
	}
	
	public void setStyle(int style) {
		this.style = style;
	}
	
	public int getStyle() {
		return style;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	
	public String getThumb() {
		return thumb;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setPublished(String published) {
		this.published = published;
	}	
	
	public String getPublished() {
		return published;
	}
	
	public void setPublished_at(int published_at) {
		this.published_at = published_at;
	}	
	
	public int getPublished_at() {
		return published_at;
	}
	
	public void setThumbs(ArrayList<String> thumbs) {
		this.thumbs = thumbs;
	}	
	
	public ArrayList<String> getThumbs() {
		return thumbs;
	}
	
	public void setThumbs_num(int thumbs_num) {
		this.thumbs_num = thumbs_num;
	}	
	
	public int getThumbs_num() {
		return thumbs_num;
	}
	
	public void setBadge(PQDNewsBadge badge) {
		this.badge = badge;
	}		
	
	public PQDNewsBadge getBadge() {
		return badge;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}	
	
	public String getAuthor() {
		return author;
	}
	
	public void setOriginal(int original) {
		this.original = original;
	}
	
	public int getOriginal() {
		return original;
	}
	
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	
	public String getComment_count() {
		return comment_count;
	}
}
