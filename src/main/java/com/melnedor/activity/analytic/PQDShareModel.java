/*
 * Mutable holder of the four texts a share needs. Unlike most models here, it has a setter for
 * each field, so it can be filled field by field.
 */
package com.melnedor.activity.analytic;

/**
 * What to share: title, description, image URL and link.
 */
public class PQDShareModel {
	/**
	 * Each field stays null until it is set; no value is checked.
	 */
	private String title;
	private String description;
	private String image;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
