package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Reply of api/favorite: the user's favourites, one page.
 */
public class PQDMyCollectionRoot {
	private int status_code;
	/**
	 * One page only; every further page takes another request.
	 */
	private ArrayList<PQDMyCollectList> data;

	public int getStatus_code() {
		return status_code;
	}

	public ArrayList<PQDMyCollectList> getData() {
		return data;
	}
}
