package com.melnedor.models;

import java.util.List;

/**
 * Gson model of an author's article list (Interface/Author/index.php?tenantId=):
 * {"data":[{"id","title","description","litpic","contype"},...]}; a row whose description is
 * "订阅大标题" is a heading.
 */
public class POQDSubscribeAuthListOneLayerModel {

	/**
	 * Null when the reply has no "data". The adapters then show no rows.
	 */
	public List<Item> data;

	public List<Item> getData() {
		return data;
	}

	public static class Item {
		public String id;
		public String title;
		public String description;
		public String litpic;
		public String contype;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

		public String getLitpic() {
			return litpic;
		}

		public String getContype() {
			return contype;
		}
	}
}
