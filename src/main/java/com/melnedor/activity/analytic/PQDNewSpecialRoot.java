package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Reply of api/content/{id} for a special (topic) page.
 */
public class PQDNewSpecialRoot {
	/**
	 * Unlike most replies, there is no status_code; check data for null instead.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * The special: head fields and its sorted item groups.
	 */
	public static class Data {
		private String title;
		private String description;
		private String image;
		private String share_url;
		/**
		 * The list keeps the order it was received in; nothing here re-sorts the groups.
		 */
		private ArrayList<PQDNewSpecialSorts> sorts;

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

		public String getImage() {
			return image;
		}

		public String getShare_url() {
			return share_url;
		}

		public ArrayList<PQDNewSpecialSorts> getSorts() {
			return sorts;
		}
	}
}
