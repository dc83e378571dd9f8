package com.melnedor.activity.analytic;

/**
 * A reading article on the reading home page, with the board it belongs to.
 */
public class POQDReadingListDataModel extends PQDRecommendArticleDataModel {
	/**
	 * Adds the board of each article to the inherited list fields, so one list mixes boards.
	 */
	private int boardid;
	private String board_name;
	private String board_image;

	public int getBoardid() {
		return boardid;
	}

	public String getBoard_name() {
		return board_name;
	}

	public String getBoard_image() {
		return board_image;
	}
}
