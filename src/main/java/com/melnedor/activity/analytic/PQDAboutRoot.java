/*
 * Holds only the data object; unlike most replies here, it has no status code field to read.
 */
package com.melnedor.activity.analytic;

/**
 * Reply of api/about.
 */
public class PQDAboutRoot {
	private PQDAboutData data;

	public PQDAboutData getData() {
		return data;
	}
}
