/*
 * Holds one comment: its id and text, the commenting user, the replied-to user, a like count,
 * creation time in two forms and a like flag. All of it is exposed through plain getters and
 * setters.
 */
package com.melnedor.activity.analytic;

public class PQDCommentItemInfo{
	private int commentid;
	private String content;
	private PQDCommentUserInfo user;
	private PQDReplyedUserInfo reply;
	/**
	 * like_count is a String while the id and timestamp are ints, so convert it before comparing
	 * or adding.
	 */
	private String like_count;
	/**
	 * created_at (an int) and created (a String) are set independently. Neither is derived from
	 * the other.
	 */
	private int created_at;
	private String created;
	private String date;
	private int is_like;
	
	
	
	public void setCommentid(int commentid){
		this.commentid = commentid;
	}
	public int getCommentid(){
		return this.commentid;
	}
	public void setContent(String content){
		this.content = content;
	}
	public String getContent(){
		return this.content;
	}
	public void setUser(PQDCommentUserInfo user){
		this.user = user;
	}
	public PQDCommentUserInfo getUser(){
		return this.user;
	}
	public void setReply(PQDReplyedUserInfo reply){
		this.reply = reply;
	}
	public PQDReplyedUserInfo getReply(){
		return this.reply;
	}
	public void setLike_count(String like_count){
		this.like_count = like_count;
	}
	public String getLike_count(){
		return this.like_count;
	}
	public void setCreated_at(int created_at){
		this.created_at = created_at;
	}
	public int getCreated_at(){
		return this.created_at;
	}
	public void setDate(String date){
		this.date = date;
	}
	public String getDate(){
		return this.date;
	}
	/**
	 * getCreate and setCreate read and write the field created, even though their names lack the
	 * trailing d.
	 */
	public String getCreate() {
		return created;
	}
	public void setCreate(String create) {
		this.created = create;
	}
	/**
	 * is_like is a plain int, and this class gives no meaning to its values.
	 */
	public int getIs_like() {
		return is_like;
	}
	public void setIs_like(int is_like) {
		this.is_like = is_like;
	}
}
