/*
 * Holds one item of PQDNewsData's sliders list: article id, type and style, text, cover and
 * grouped images, badge, author, originality flag and comment count. It has plain accessors only.
 * It lacks the catid, tags, reply count and published_at fields that PQDNewsInfo carries.
 */
package com.melnedor.activity.analytic;

public class PQDNewsSliders {

	private int type;
	private int contentid; //			文章id
	private int style;
	private String title; //			文章标题
	private String description;
	private String thumb; //			cover图片url 
	private String url; //			文章链接
	private String published; //			发布时间
	/**
	 * An array kept by reference through setThumbs and getThumbs, so edits to it after either call
	 * are visible here.
	 */
	private String[] thumbs; //			组图
	private int thumbs_num; //			组图数量
	private PQDNewsBadge badge; //			badge对象
	private String author; //			作者
	private int original; //			0不是原创  1原创
	/**
	 * Text, not a number; parse it before doing any arithmetic.
	 */
	private String comment_count; //评论数量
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
	public void setThumbs(String[] thumbs) {
		this.thumbs = thumbs;
	}
	public String[] getThumbs() {
		return thumbs;
	}
	/**
	 * Stored as given and not tied to thumbs.length.
	 */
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
	/**
	 * The field's note gives meaning only to 0 and 1, but this setter accepts and stores any int.
	 */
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
