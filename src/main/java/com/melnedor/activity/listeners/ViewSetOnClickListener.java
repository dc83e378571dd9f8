/*
 * Carries only a public Button field, with no methods or logic.
 */
package com.melnedor.activity.listeners;

import android.widget.Button;

public class ViewSetOnClickListener {
	public Button button;
}
