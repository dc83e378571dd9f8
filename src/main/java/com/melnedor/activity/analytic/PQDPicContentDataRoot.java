package com.melnedor.activity.analytic;

/**
 * Reply of api/content/{id} for a picture set.
 */
public class PQDPicContentDataRoot {
	private int status_code;
	/**
	 * Typed as PQDPicContentData so that images are parsed; the PQDArticleData type alone has no
	 * field for them.
	 */
	private PQDPicContentData data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDPicContentData getData() {
		return data;
	}
}
