/*
 * Answers grid item clicks with an empty onItemClick, so any click it receives has no effect.
 */
package com.melnedor.activity.listeners;

import android.view.View;
import android.widget.AdapterView;

public class PQDNewsGridViewSetOnClickListener extends PQDGridViewSetOnClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
