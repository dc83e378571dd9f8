/*
 * Read-only author fields, all text. Note that userid is a string here, while MoUserInfo keeps it
 * as an int.
 */
package com.melnedor.activity.analytic;

/**
 * Author of a comment.
 */
public class PQDCommentUserInfo {
	private String userid;
	private String user_name;
	private String user_image;

	public String getUserid() {
		return userid;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_image() {
		return user_image;
	}
}
