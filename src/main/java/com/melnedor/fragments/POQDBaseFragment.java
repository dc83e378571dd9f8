package com.melnedor.fragments;

import android.support.v4.app.Fragment;

import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * Base of the old channel fragments: the channel's refresh list, the page it loads (from 1) and
 * a request helper.
 */
public class POQDBaseFragment extends Fragment {

	public WalkCloudsRefreshListView mRefreshListView;
	/**
	 * Pages count from 1.
	 */
	public int pager = 1;
	public POQDHttpUtils httpUtils = new POQDHttpUtils();

	/** Index of a channel among the channels loaded so far, or -1. */
	public int getPosition(String moduleName) {
		return POQDConstant.POQChanelLists.indexOf(moduleName);
	}
}
