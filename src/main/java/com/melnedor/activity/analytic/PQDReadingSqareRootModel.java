package com.melnedor.activity.analytic;

/**
 * Reply of api/reading/sqare: recommended boards and articles.
 */
public class PQDReadingSqareRootModel {
	private int status_code;
	/**
	 * Boards and articles come together in one data object.
	 */
	private PQDReadingSqareDataModel data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDReadingSqareDataModel getData() {
		return data;
	}
}
