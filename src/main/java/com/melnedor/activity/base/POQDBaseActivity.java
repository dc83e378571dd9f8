package com.melnedor.activity.base;

import android.os.Bundle;
import android.view.Window;

import com.pelleRio.afinal.activity.FinalActivity;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * Base of the old list and web screens: no title bar, the screen's refresh list and the page it
 * loads (from 1).
 */
public class POQDBaseActivity extends FinalActivity {

	public WalkCloudsRefreshListView mRefreshListView;
	public int pager = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
