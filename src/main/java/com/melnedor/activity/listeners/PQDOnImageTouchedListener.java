/*
 * Declares a single no-argument callback, onImageTouched, for implementers to react to.
 */
package com.melnedor.activity.listeners;

public interface PQDOnImageTouchedListener {

	public void onImageTouched();

}
