/*
 * Single-method callback that holds the work an async task runs.
 */
package com.melnedor.activity.Interface;

public interface PQDAsyncTaskInterface {
	/**
	 * 执行异步任务
	 */
	public void iPQDAsyncTaskRun();

}
