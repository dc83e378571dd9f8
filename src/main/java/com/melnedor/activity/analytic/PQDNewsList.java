/*
 * Plain data holder for one news list entry: style, type, content id, title, description,
 * thumbnail and thumbnail array, url, two publish strings, tags, author, original value, badge,
 * comment count, category id and reply count. Setters store arguments unchanged and getters return
 * them with no validation.
 */
package com.melnedor.activity.analytic;

public class PQDNewsList {
	
	private int style;
	private int type;
	private int contentid;
	private String title;
	private String description;
	private String thumb;
	private String url;
	private String published;
	/**
	 * A String here, whereas PQDNewSpecialList stores published_at as an int.
	 */
	private String published_at;
	/**
	 * The array reference is stored and returned as is, so callers share one array and see each
	 * other's element changes.
	 */
	private String[] thumbs;
	/**
	 * Set separately from thumbs; nothing here derives it from thumbs.length.
	 */
	private int thumbs_num;
	private PQDNewsTags tags;
	private String author;
	private int original;	
	private PQDNewsBadge badge;
	/**
	 * comment_count is a String while reply_count below is an int; nothing here relates the two
	 * counts.
	 */
	private String comment_count;
	/**
	 * Category id is kept as a String even though contentid is an int.
	 */
	private String catid;
	private int reply_count;
	
	public String getPublished_at() {
		return published_at;
	}

	public void setPublished_at(String published_at) {
		this.published_at = published_at;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public int getReply_count() {
		return reply_count;
	}

	public void setReply_count(int reply_count) {
		this.reply_count = reply_count;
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
	
	public void setThumbs(String[] thumbs) {
		this.thumbs = thumbs;
	}
	
	public String[] getThumbs() {
		return thumbs;
	}
	
	public void setThumbs_num(int thumbs_num) {
		this.thumbs_num = thumbs_num;
	}	
	
	public int getThumbs_num() {
		return thumbs_num;
	}
	
	
	public void setTags(PQDNewsTags tags) {
		this.tags = tags;
	}	
	
	public PQDNewsTags getTags() {
		return tags;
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
	
	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	
	public String getComment_count() {
		return comment_count;
	}
}
