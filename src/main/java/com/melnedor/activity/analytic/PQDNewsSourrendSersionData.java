/*
 * Holds the data object of a PQDNewsSection: the usual article fields, plus a single image string
 * and a list of PQDNewSectionIcon entries. Every accessor stores or returns its field directly
 * with no checks. Fields that are never set stay null or 0.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDNewsSourrendSersionData {
	
	private int type;
	private int contentid; //			文章id
	private int style;
	private String title; //			文章标题
	private String description;
	private String thumb; //			cover图片url 
	private String url; //			文章链接
	private String published; //			发布时间
	/**
	 * Its elements are PQDNewsThumbs, a type that declares no fields, so image links for this
	 * object can only come from thumb and image.
	 */
	private ArrayList<PQDNewsThumbs> thumbs; //			组图
	private int thumbs_num; //			组图数量
	private String image;
	private PQDNewsBadge badge; //			badge对象
	private String author; //			作者
	private int original; //			0不是原创  1原创
	private String comment_count; //评论数量
	/**
	 * An int here, while PQDNewsInfo and PQDNewsSurroundList keep published_at as a String, so
	 * values passed between them need converting.
	 */
	private int published_at;
	/**
	 * Kept by reference through setList and getList; an unset list is null, not empty, so check
	 * for null before iterating.
	 */
	private ArrayList<PQDNewSectionIcon> list;
	public ArrayList<PQDNewSectionIcon> getList() {
		return list;
	}

	public void setList(ArrayList<PQDNewSectionIcon> list) {
		this.list = list;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}
	public int getPublished_at() {
		return published_at;
	}

	public void setPublished_at(int published_at) {
		this.published_at = published_at;
	}

	 

	public void setType(int type) {
		this.type = type;
	}
	public int getType() {
		return type;
	}
	public void setContentid(int contentid) {
		this.contentid = contentid;
	}
	public int getContentid() {
		return contentid;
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
	public void setThumbs(ArrayList<PQDNewsThumbs> thumbs) {
		this.thumbs = thumbs;
	}
	public ArrayList<PQDNewsThumbs> getThumbs() {
		return thumbs;
	}
	public void setThumbs_num(int thumbs_num) {
		this.thumbs_num = thumbs_num;
	}
	public int getThumbs_num() {
		return thumbs_num;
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
	public void setBadge(PQDNewsBadge badge) {
		this.badge = badge;
	}
	public PQDNewsBadge getBadge() {
		return badge;
	}
	/**
	 * Stored as text; a count such as "15" must be parsed before comparing or adding.
	 */
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public String getComment_count() {
		return comment_count;
	}
	
}
