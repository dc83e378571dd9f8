/*
 * Reuses PQDArticleData for a reading article, so its body, share link, comment switch and
 * favourite flag read like a news article's.
 */
package com.melnedor.activity.analytic;

/**
 * Reply of api/reading/{contentid}.
 */
public class PQDReadingArticleBodyRootModel {
	private int status_code;
	private PQDArticleData data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDArticleData getData() {
		return data;
	}
}
