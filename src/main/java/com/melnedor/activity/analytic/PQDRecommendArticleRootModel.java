/*
 * Pairs the status code with the recommended articles as PQDRecommendArticleDataModel. This is the
 * base type that POQDReadingListDataModel extends with board id, name and image.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Reply of api/reading/recommand/article.
 */
public class PQDRecommendArticleRootModel {
	private int status_code;
	private ArrayList<PQDRecommendArticleDataModel> data;

	public int getStatus_code() {
		return status_code;
	}

	public ArrayList<PQDRecommendArticleDataModel> getData() {
		return data;
	}
}
