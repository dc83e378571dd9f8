package com.melnedor.activity.analytic;

/**
 * Reply of api/startup: status code and the startup data.
 */
public class PQDStartUpRoot {
	private int status_code;
	/**
	 * data may be null; test it before reading any startup setting.
	 */
	private PQDStartUpData data;

	public int getStatus_code() {
		return status_code;
	}

	public PQDStartUpData getData() {
		return data;
	}
}
