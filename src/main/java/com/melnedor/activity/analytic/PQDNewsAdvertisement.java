/*
 * Holds an advertisement's rotating image set and one PQDImageUnit; the image accessors read and
 * write the field named images.
 */
package com.melnedor.activity.analytic;

public class PQDNewsAdvertisement {

	
	private PQDNewsImage images;//		image对象
	private PQDImageUnit behind;//		其他推荐列表
	
	public void setImage(PQDNewsImage image) {
		this.images = image;
	}
	public PQDNewsImage getImage() {
		return images;
	}
	public void setBehind(PQDImageUnit behind) {
		this.behind = behind;
	}
	public PQDImageUnit getBehind() {
		return behind;
	}

	
	
}
