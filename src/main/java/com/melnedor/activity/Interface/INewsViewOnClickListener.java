/*
 * Supplies the click listener for a news view from the implementing class.
 */
package com.melnedor.activity.Interface;

import android.view.View;

public interface INewsViewOnClickListener {
	View.OnClickListener onClick();
}
