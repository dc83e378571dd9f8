/*
 * Delegates run() to the task returned by getTask().
 */
package com.melnedor.activity.tasks;

import com.melnedor.activity.abstracts.PQDAsyncTask;

public class PQDAsyncTaskSpecific extends PQDAsyncTask {

	@Override
	public void run() {
		this.getTask().run();
	}

}
