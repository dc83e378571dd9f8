/*
 * Pairs the status code of an update poll with the entries added since the previous poll.
 */
package com.melnedor.activity.analytic;

/**
 * Reply of api/live/{id}/updates.
 */
public class PQDLiveUpdateDataRoot {
	private int status_code;
	private PQDLiveUpdateData data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDLiveUpdateData getData() {
		return data;
	}
}
