/*
 * Holds one article list entry: an id, int type and style codes, text fields, thumbnail data, a
 * badge, an author, an original flag and a comment count. Each value is read and written through
 * plain getters and setters with no checks or conversions. Publishing time is stored twice, as the
 * string published and the int published_at. Thumbnails are described both by the list thumbs and
 * by the int thumbs_num. Each pair is set independently, and nothing here keeps them consistent.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class NewSpecialItem{
	/**
	 * 内容ID
	 */
	private int contentid;
	/**
	 * 文章列表项类型
	 */
	private int type;
	/**
	 * 文章列表项样式
	 */
	private int style;
	/**
	 * 列表项标题
	 */
	private String title;
	/**
	 * 列表项描述
	 */
	private String description;
	/**
	 * 列表项缩略图
	 */
	private String thumb;
	/**
	 * 内容页地址
	 */
	private String url;
	/**
	 * 发布时间
	 */
	private String published;
	/**
	 * 发布时间
	 */
	private int published_at;
	/**
	 * 缩略图列表 
	 */
	private ArrayList<String> thumbs;
	/**
	 * 缩略图数量
	 */
	private int thumbs_num ;
	
	
	/**
	 * 图片标签
	 */
	private PQDNewsBadge badge ;
	/**
	 * 写作者
	 */
	private String author;
	
	/**
	 * 是否是原创
	 */
	private int original;
	
	/**
	 *文章内容评论数
	 */
	private String comment_count;
	
	/**
	 * 样式标记
	 */
	private int styleMessage;
	
	
	
	
	
	
	/**
	 * styleMessage is an int separate from style, and setting one leaves the other unchanged.
	 */
	public int getStyleMessage() {
		return styleMessage;
	}
	public void setStyleMessage(int styleMessage) {
		this.styleMessage = styleMessage;
	}
	public void setContentid(int contentid){
		this.contentid = contentid;
	}
	public int getContentid(){
		return this.contentid;
	}
	public void setType(int type){
		this.type = type;
	}
	public int getType(){
		return this.type;
	}
	public void setStyle(int style){
		this.style = style;
	}
	public int getStyle(){
		return this.style;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return this.title;
	}
	public void setDescription(String description){
		this.description = description;
	}
	public String getDescription(){
		return this.description;
	}
	public void setThumb(String thumb){
		this.thumb = thumb;
	}
	public String getThumb(){
		return this.thumb;
	}
	public void setUrl(String url){
		this.url = url;
	}
	public String getUrl(){
		return this.url;
	}
	public void setPublished(String published){
		this.published = published;
	}
	public String getPublished(){
		return this.published;
	}
	public void setPublished_at(int published_at){
		this.published_at = published_at;
	}
	public int getPublished_at(){
		return this.published_at;
	}
	/**
	 * Stores the given list itself, so later changes to that list show through getThumbs.
	 * thumbs_num is not updated.
	 */
	public void setThumbs(ArrayList<String> thumbs){
		this.thumbs = thumbs;
	}
	public ArrayList<String> getThumbs(){
		return this.thumbs;
	}
	public void setThumbs_num(int thumbs_num){
		this.thumbs_num = thumbs_num;
	}
	public int getThumbs_num(){
		return this.thumbs_num;
	}
	public void setBadge(PQDNewsBadge badge){
		this.badge = badge;
	}
	public PQDNewsBadge getBadge(){
		return this.badge;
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
	/**
	 * The comment count is kept as a String, unlike the int fields, so it must be parsed before
	 * any arithmetic.
	 */
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public String getComment_count() {
		return comment_count;
	}
}
