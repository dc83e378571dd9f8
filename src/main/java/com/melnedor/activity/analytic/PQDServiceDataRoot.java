/*
 * Pairs the status code of the service page request with its data object.
 */
package com.melnedor.activity.analytic;

/**
 * Reply of api/service.
 */
public class PQDServiceDataRoot {
	private int status_code;
	private PQDServiceData data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDServiceData getData() {
		return data;
	}
}
