package com.melnedor.activity.analytic;

/**
 * Reply of api/reading/board/{boardid}: one board and its articles.
 */
public class PQDReadingPersonRootModel {
	private int status_code;
	/**
	 * A single object holding the board and its articles, not a list.
	 */
	private PQDReadingPersonDataModel data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDReadingPersonDataModel getData() {
		return data;
	}
}
