/*
 * Wraps one PQDNewsData payload as the top of the news result.
 */
package com.melnedor.activity.analytic;

public class PQDNewsRoot {
	
	private PQDNewsData data; //			接口返回结果
	public void setData(PQDNewsData data) {
		this.data = data;
	}
	public PQDNewsData getData() {
		return data;
	}

}
