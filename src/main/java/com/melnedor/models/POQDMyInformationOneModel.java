package com.melnedor.models;

import java.util.List;

/**
 * Gson model of the push message list (push.bz api/list.ashx): {"data":[{"title","link"},...]}.
 */
public class POQDMyInformationOneModel {

	/**
	 * Null when the reply has no "data". The adapter shows that as an empty list.
	 */
	public List<Item> data;

	public List<Item> getData() {
		return data;
	}

	public static class Item {
		public String title;
		public String link;
	}
}
