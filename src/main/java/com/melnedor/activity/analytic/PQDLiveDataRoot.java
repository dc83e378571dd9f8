/*
 * Pairs the status code with the broadcast and its entries. The class has getters and no setters.
 */
package com.melnedor.activity.analytic;

/**
 * Reply of api/live/{id}.
 */
public class PQDLiveDataRoot {
	private int status_code;
	private PQDLiveData data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDLiveData getData() {
		return data;
	}
}
