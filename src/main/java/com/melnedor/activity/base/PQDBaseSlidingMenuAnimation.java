/*
 * Base activity that removes the window title and keeps the application object in app; the cast
 * throws ClassCastException if the application is not a PQDApplication.
 */
package com.melnedor.activity.base;

import android.os.Bundle;
import android.view.Window;

import com.melnedor.activity.application.PQDApplication;
import com.pelleRio.afinal.activity.FinalActivity;

public class PQDBaseSlidingMenuAnimation extends FinalActivity {

	public PQDApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 隐藏ActionBar
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = (PQDApplication) this.getApplicationContext();
	}

}
