/*
 * Abstract base that exposes a public Button and a public ImageView, both null until assigned.
 */
package com.melnedor.activity.abstracts;

import android.widget.Button;
import android.widget.ImageView;

public abstract class PQDViewSetOnClickListener {

	/**
	 * button,btn
	 */
	public Button button;
	
	/**
	 * imageView,img
	 */
	public ImageView imageView;
	
}
