/*
 * Holds one item of the list that PQDNewSurroundData pairs with a section. It declares the same
 * fields, with the same types, as PQDNewsInfo, including catid, tags, reply count and both
 * published strings. All members are unchecked accessor pairs, so an item holds exactly what was
 * last set, and unset fields stay null or 0.
 */
package com.melnedor.activity.analytic;

public class PQDNewsSurroundList {

	private int type;
	private int contentid; //			文章id
	private int style;
	private String title; //			文章标题
	private String description;
	private String thumb; //			cover图片url 
	private String url; //			文章链接
	private String published; //			发布时间
	
	/**
	 * Separate from published; neither setter touches the other, so the two may disagree or one
	 * may be null.
	 */
	private String published_at;
	private String[] thumbs; //			组图
	private int thumbs_num; //			组图数量
	 
	private PQDNewsTags tags; //			tags对象
	private String author; //			作者
	private int original; //			0不是原创  1原创
	private PQDNewsBadge badge; //			badge对象
	private String catid; //			专栏标识，“0”代表非专栏，其他为专栏id
	private int reply_count; //			1顶踩内容参数
	/**
	 * Text rather than an int, so parse it before any numeric use.
	 */
	private String comment_count; //评论数量
	
	public String getPublished_at() {
		return published_at;
	}

	public void setPublished_at(String published_at) {
		this.published_at = published_at;
	}
	public PQDNewsBadge getBadge() {
		return badge;
	}

	public void setBadge(PQDNewsBadge badge) {
		this.badge = badge;
	}

	public String[] getThumbs() {
		return thumbs;
	}

	/**
	 * Keeps the caller's array, so later writes into that array, or into the one getThumbs()
	 * returns, change this item.
	 */
	public void setThumbs(String[] thumbs) {
		this.thumbs = thumbs;
	}

	public PQDNewsTags getTags() {
		return tags;
	}

	public void setTags(PQDNewsTags tags) {
		this.tags = tags;
	}

	public String getCatid() {
		return catid;
	}

	/**
	 * A String, so compare it with "0".equals(catid) rather than ==, which checks references.
	 */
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

	/**
	 * Not derived from thumbs; e.g. a two-image array with thumbs_num 4 is kept as set.
	 */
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
