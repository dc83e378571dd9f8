/*
 * Wraps one audio URL string used by a live list entry.
 */
package com.melnedor.activity.analytic;

public class PQDLiveAudios {
	
	String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
