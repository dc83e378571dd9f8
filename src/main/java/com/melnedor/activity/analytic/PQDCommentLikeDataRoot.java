/*
 * Pairs the status code of the like request with data, which carries the comment's new like count
 * as text.
 */
package com.melnedor.activity.analytic;

/**
 * Reply of api/comment/{commentid}/like.
 */
public class PQDCommentLikeDataRoot {
	private int status_code;
	private PQDCommentLikeData data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDCommentLikeData getData() {
		return data;
	}
}
