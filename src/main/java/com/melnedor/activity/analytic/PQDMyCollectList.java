/*
 * Holds one favorites-list entry: the favorite's own id and save time, plus the saved article's
 * id, text, images, tags, author, badge and display style. Every member is a plain getter or
 * setter pair with no checks and no derived values. The object is therefore filled field by field
 * and read back exactly as set, with unset objects left null and unset ints left 0.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDMyCollectList {

	/**
	 * Stays 0 until set, so a 0 here cannot be told apart from a missing id.
	 */
	private int favoriteid; //			收藏唯一id

	/**
	 * Held as text, so test the non-column case with "0".equals(catid); == compares references and
	 * can miss an equal string built at runtime.
	 */
	private String catid; //			专栏标识，“0”代表非专栏，其他为专栏id

	private int reply_count; //			1顶踩内容参数，当前专栏的神回评
	
	private int type;
	private int contentid;
	private String title;
	private String description;
	private String thumb;
	private String url;
	private String published;

	/**
	 * Kept as an ArrayList of strings, while PQDNewsInfo and PQDNewsSliders use String[] under the
	 * same name, so moving images between them needs a conversion.
	 */
	private ArrayList<String> thumbs;
	/**
	 * Stored on its own and not computed from thumbs, so it can differ from thumbs.size() unless
	 * the caller sets both together.
	 */
	private int thumbs_num;

	private PQDNewsTags tags; //			tags对象
	private String author; //			作者
	private int original; //			0不是原创  1原创
	private PQDNewsBadge badge; //			badge对象
	/**
	 * An unset style reads as the int default 0, the first of the listed codes.
	 */
	private int style; //	            0没有图片1显示第一张图片2显示左侧第一张图片，右侧全部代表收藏圈子帖子3显示左侧第一张图片，右侧全部代表收藏圈子轮播图4显示左侧第一张图片，右侧全部代表收藏圈子其他5视频类型
	/**
	 * Stored as text; numeric use needs parsing, e.g. Integer.parseInt("12") gives 12, while
	 * non-numeric text throws NumberFormatException.
	 */
	private String comment_count; //评论数量

	private String published_at; // 收藏时间
	public int getFavoriteid() {
		return favoriteid;
	}

	public void setFavoriteid(int favoriteid) {
		this.favoriteid = favoriteid;
	}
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
