package com.melnedor.activity.analytic;

/**
 * Reply that only carries a status: comment post and comment report.
 */
public class PQDSampleRoot {
	/**
	 * Only status_code is parsed; any data in the reply is ignored.
	 */
	private int status_code;

	public int getStatus_code() {
		return status_code;
	}
}
