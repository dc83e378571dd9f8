package com.melnedor.activity.analytic;

/**
 * Image attachment of a live entry.
 */
public class PQDLiveImages {
	/**
	 * Only the address is kept; no size or caption comes with it.
	 */
	private String url;

	public String getUrl() {
		return url;
	}
}
