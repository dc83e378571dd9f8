package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Reply of api/content/{id} for a video.
 */
public class MoVideoNewsRoot {
	private int status_code;
	private Data data;

	public int getStatus_code() {
		return status_code;
	}

	public Data getData() {
		return data;
	}

	/**
	 * Detail of a video: the content fields plus the video URL, related videos and hot comments.
	 */
	public static class Data extends PQDArticleData {
		/**
		 * Added to the inherited PQDArticleData fields; a plain article detail has no video.
		 */
		private String video;
		/**
		 * No initial value: relate and comments are null unless the reply sets them.
		 */
		private ArrayList<CMoRelateVideo> relate;
		private ArrayList<PQDCommentItemInfo> comments;

		public String getVideo() {
			return video;
		}

		public ArrayList<CMoRelateVideo> getRelate() {
			return relate;
		}

		public ArrayList<PQDCommentItemInfo> getComments() {
			return comments;
		}
	}
}
