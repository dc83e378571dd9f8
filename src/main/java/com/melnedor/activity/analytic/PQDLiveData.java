package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * A live broadcast with its entries. is_stop 1 means it has ended; online is only tested for null,
 * so any JSON value is accepted.
 */
public class PQDLiveData {
	private String title;
	private String description;
	private String image;
	private String share_url;
	/**
	 * An int, so a missing is_stop reads as 0, which does not mean ended.
	 */
	private int is_stop;
	private Object online;
	/**
	 * Holds the entries as loaded; PQDLiveUpdateData brings later ones with the same item type.
	 */
	private ArrayList<PQDLiveListItem> list;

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

	public int getIs_stop() {
		return is_stop;
	}

	public Object getOnline() {
		return online;
	}

	public ArrayList<PQDLiveListItem> getList() {
		return list;
	}
}
