package com.melnedor.models;

import com.melnedor.activity.analytic.PQDLocalNewsModel;

import java.util.List;

/**
 * Gson model of the old channel list (posts.ashx?action=list): {"data":[item,...]}; an item is the
 * PQD list item plus the picture-set, live and topic fields of the old rows.
 */
public class POQDPicsInterfaceModel {

	/**
	 * Null when the reply has no "data". Gson fills fields by name, so field names must match the
	 * reply's keys.
	 */
	public List<Item> data;

	public List<Item> getData() {
		return data;
	}

	public static class Item extends PQDLocalNewsModel {
		/**
		 * These fields are added to the PQDLocalNewsModel ones and kept as the strings sent.
		 */
		public String pics;
		public String post_tuji;
		public String post_zhibo;
		public String post_zhuti;

		public String getPics() {
			return pics;
		}

		public String getPost_tuji() {
			return post_tuji;
		}

		public String getPost_zhibo() {
			return post_zhibo;
		}

		public String getPost_zhuti() {
			return post_zhuti;
		}
	}
}
