/*
 * Holds one image link string behind a plain getter and setter.
 */
package com.melnedor.activity.analytic;

public class PQDNewThumbs {
	// 图片链接
	String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
