package com.melnedor.activity.analytic;

/**
 * Reply of the comment lists (news, reading, surround, live).
 */
public class PQDCommentListDataRoot {
	private int status_code;
	/**
	 * Four comment lists share this type, so all must return the same data shape.
	 */
	private PQDCommentListData data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDCommentListData getData() {
		return data;
	}
}
