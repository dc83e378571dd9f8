/*
 * Forwards a run call to a PQDAsyncTaskInterface implementation that the setter must supply before
 * the first run.
 */
package com.melnedor.activity.abstracts;

import com.melnedor.activity.Interface.PQDAsyncTaskInterface;

public abstract class PQDAsyncTaskAbstract {
	
	//异步任务接口对象
	private PQDAsyncTaskInterface iPqdAsyncTaskInterface;
	
	public void iPQDAsyncTaskRun(){
		// If the setter has not been called, the field is still null and this throws
		// NullPointerException.
		this.iPqdAsyncTaskInterface.iPQDAsyncTaskRun();
	}

	public PQDAsyncTaskInterface getiPqdAsyncTaskInterface() {
		return iPqdAsyncTaskInterface;
	}

	public void setiPqdAsyncTaskInterface(PQDAsyncTaskInterface iPqdAsyncTaskInterface) {
		this.iPqdAsyncTaskInterface = iPqdAsyncTaskInterface;
	}
}
