/*
 * Read-only record of one header icon: its label, icon image and target link, plus the title,
 * description, image and link to use when that target is shared.
 */
package com.melnedor.activity.analytic;

/**
 * One link icon of a section header, with its share texts.
 */
public class PQDNewSectionIcon {
	private String name;
	private String icon;
	private String url;
	/**
	 * The share fields are kept apart from name, icon and url, so what is shared can differ from
	 * what is shown.
	 */
	private String share_title;
	private String share_description;
	private String share_image;
	private String share_url;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getShare_description() {
		return share_description;
	}

	public String getShare_image() {
		return share_image;
	}

	public String getShare_url() {
		return share_url;
	}
}
