/*
 * Holds a public button and image view for callers to set and read.
 */
package com.melnedor.activity.listeners;

import android.widget.Button;
import android.widget.ImageView;

public class PQDViewSetOnClickListener {
	
	public Button button;
	public ImageView imageView;
	
}
