package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Reply of the board lists (recommended, all, hot, search).
 */
public class PQDBoardlistRootModel {
	private int status_code;
	/**
	 * One type serves all four board lists, so its fields must fit each of them.
	 */
	private ArrayList<PQDBoardlistDataModel> data;

	public int getStatus_code() {
		return status_code;
	}

	public ArrayList<PQDBoardlistDataModel> getData() {
		return data;
	}
}
