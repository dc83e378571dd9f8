/*
 * Wraps one video URL string used by a live list entry.
 */
package com.melnedor.activity.analytic;

public class PQDLiveVideos {
	
	String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
