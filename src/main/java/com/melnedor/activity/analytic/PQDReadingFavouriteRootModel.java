/*
 * Pairs the status code of following or unfollowing a board with the same data model that
 * PQDFavoriteDataRoot uses for content favourites.
 */
package com.melnedor.activity.analytic;

/**
 * Reply of api/reading/{boardid}/favorite and /unfavorite.
 */
public class PQDReadingFavouriteRootModel {
	private int status_code;
	private PQDReadingFavouriteModel data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDReadingFavouriteModel getData() {
		return data;
	}
}
