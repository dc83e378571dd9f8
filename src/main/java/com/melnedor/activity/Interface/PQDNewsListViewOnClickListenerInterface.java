/*
 * Supplies the item-click listener for a news list from the implementer.
 */
package com.melnedor.activity.Interface;

import android.widget.AdapterView;

public interface PQDNewsListViewOnClickListenerInterface {
	AdapterView.OnItemClickListener iListNewsViewOnClickListener();
}
