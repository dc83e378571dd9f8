package com.melnedor.activity.analytic;

/**
 * The like count of a comment after liking it; text, like PQDCommentItemInfo.like_count.
 */
public class PQDCommentLikeData {
	/**
	 * Text, not a number; show it as is, or parse it before incrementing.
	 */
	private String like_count;

	public String getLike_count() {
		return like_count;
	}
}
