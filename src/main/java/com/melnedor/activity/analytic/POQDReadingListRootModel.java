package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Reply of api/reading/index/article: the newest articles of all boards.
 */
public class POQDReadingListRootModel {
	private int status_code;
	/**
	 * Stays null when the reply carries no data; check it before iterating.
	 */
	private ArrayList<POQDReadingListDataModel> data;

	public int getStatus_code() {
		return status_code;
	}

	public ArrayList<POQDReadingListDataModel> getData() {
		return data;
	}
}
