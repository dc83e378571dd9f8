/*
 * Base activity that only removes the window title; subclasses should set their content view after
 * this onCreate.
 */
package com.melnedor.activity.base;

import android.os.Bundle;
import android.view.Window;

import com.pelleRio.afinal.activity.FinalActivity;

public class PQDNewsBaseActivity extends FinalActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 隐藏ActionBar
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

}
