package com.melnedor.activity.analytic;

/**
 * Reply of api/content/{id}/favorite and /unfavorite; data.favorite is 1 when now favourited.
 */
public class PQDFavoriteDataRoot {
	private int status_code;
	/**
	 * This is the same data type that the reading board favourite replies use.
	 */
	private PQDReadingFavouriteModel data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDReadingFavouriteModel getData() {
		return data;
	}
}
