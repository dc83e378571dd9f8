package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Detail of a picture set: the content fields plus the pictures with their notes.
 */
public class PQDPicContentData extends PQDArticleData {
	/**
	 * Order follows the reply, so index i is the i-th picture of the set.
	 */
	private ArrayList<Picture> images;

	public ArrayList<Picture> getImages() {
		return images;
	}

	/**
	 * One picture of the set and its caption.
	 */
	public static class Picture {
		private String image;
		private String note;

		public String getImage() {
			return image;
		}

		public String getNote() {
			return note;
		}
	}
}
