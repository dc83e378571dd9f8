package com.melnedor.activity.analytic;

/**
 * Message entry of the startup data: the page URL of the message centre.
 */
public class PQDStartUpMessage {
	/**
	 * Only the URL is kept; no count or title comes with it.
	 */
	private String url;

	public String getUrl() {
		return url;
	}
}
