/*
 * Holds a single text body with a getter and setter.
 */
package com.melnedor.activity.analytic;

public class PQDAboutData {
	String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
