/*
 * Groups a page of comments into two separate lists, hot_comment and list, plus a total comment
 * count kept as a String.
 */
package com.melnedor.activity.analytic;

import java.util.List;

public class PQDCommentListData {

	/**
	 * The two lists are set independently, and nothing here checks them against each other or
	 * against comment_count.
	 */
	private List<PQDCommentItemInfo> hot_comment;
	private List<PQDCommentItemInfo> list;
	private String comment_count;

	public void setHot_comment(List<PQDCommentItemInfo> hot_comment) {
		this.hot_comment = hot_comment;
	}

	public List<PQDCommentItemInfo> getHot_comment() {
		return this.hot_comment;
	}

	public void setList(List<PQDCommentItemInfo> list) {
		this.list = list;
	}

	public List<PQDCommentItemInfo> getList() {
		return this.list;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
}
