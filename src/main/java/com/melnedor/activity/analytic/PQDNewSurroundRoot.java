package com.melnedor.activity.analytic;

/**
 * Reply of api/surround and api/surround/category/{catid}.
 */
public class PQDNewSurroundRoot {
	/**
	 * Serves both the full list and a single category; no status_code is kept.
	 */
	private PQDNewSurroundData data;

	public PQDNewSurroundData getData() {
		return data;
	}
}
