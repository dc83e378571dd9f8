/*
 * Pairs an advertisement's images with one further image unit, behind. Both are stored and
 * returned exactly as set.
 */
package com.melnedor.activity.analytic;

/**
 * 广告属性
 */
public class PQDAdvertisementModel {
	
	/**
	 * 广告图片
	 */
	PQDNewsImage images;
	PQDImageUnit behind;
	
	public PQDNewsImage getImages() {
		return images;
	}
	public void setImages(PQDNewsImage images) {
		this.images = images;
	}
	public PQDImageUnit getBehind() {
		return behind;
	}
	public void setBehind(PQDImageUnit behind) {
		this.behind = behind;
	}
	
}
