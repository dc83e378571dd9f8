/*
 * Pairs a board id with an int favorite value; both read 0 until set.
 */
package com.melnedor.activity.analytic;

public class PQDReadingFavouriteModel {
	int boardid;
	int  favorite;
	public int getBoardid() {
		return boardid;
	}
	public void setBoardid(int boardid) {
		this.boardid = boardid;
	}
	public int getFavorite() {
		return favorite;
	}
	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}
	
}
