package com.melnedor.activity.base;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.melnedor.adapters.POQDSubscribeAdapter;
import com.qdxwView.viewpager.WalkCloudsTabStrip;

/**
 * Base of the old screens made of fragment pages.
 */
public class POQDFragmentBaseActivity extends FragmentActivity {

	/** Shows the pages in the pager under the tab strip; without an adapter, the subscription pages. */
	public void setPOQDSubscribeAdapter(WalkCloudsTabStrip tabs, ViewPager pager, POQDSubscribeAdapter adapter) {
		// When no adapter is passed, each call makes a new POQDSubscribeAdapter on this activity's
		// fragment manager.
		pager.setAdapter(adapter != null ? adapter : new POQDSubscribeAdapter(getSupportFragmentManager()));
		tabs.setViewPager(pager);
	}
}
