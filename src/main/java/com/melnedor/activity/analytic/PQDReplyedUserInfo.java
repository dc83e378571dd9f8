/*
 * Holds one reply's id, user name and content as three Strings that are set and read without
 * checks; the id is text here, unlike the int ids in the article models.
 */
package com.melnedor.activity.analytic;

public class PQDReplyedUserInfo {
	// 回复id
	private String replyid;
	// 用户名称
	private String reply_name;
	// 内容
	private String reply_content;
	public void setReplyid(String replyid) {
		this.replyid = replyid;
	}
	public String getReplyid() {
		return replyid;
	}
	public void setReply_name(String reply_name) {
		this.reply_name = reply_name;
	}
	public String getReply_name() {
		return reply_name;
	}
	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}
	public String getReply_content() {
		return reply_content;
	}

	 
}
