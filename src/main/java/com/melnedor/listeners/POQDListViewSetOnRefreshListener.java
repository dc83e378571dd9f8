package com.melnedor.listeners;

import android.content.Context;
import android.widget.ListView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

/**
 * Pull down reloads page 1 of the list, pull up loads the next page; the page a list is on is kept
 * in POQDConstant.PageHashMap under the list's module name.
 */
public class POQDListViewSetOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private Context context;
	private WalkCloudsRefreshListView refreshListView;
	private String moduleName;

	public POQDListViewSetOnRefreshListener(Context context, WalkCloudsRefreshListView refreshListView,
			String moduleName) {
		this.context = context;
		this.refreshListView = refreshListView;
		this.moduleName = moduleName;
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		load(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Integer page = POQDConstant.PageHashMap.get(moduleName);
		load(page == null ? 2 : page + 1);
	}

	private void load(int page) {
		POQDConstant.PageHashMap.put(moduleName, page);
		new POQDHttpUtils().asynGet(context, pageUrl(page), refreshListView, moduleName);
	}

	/** The list URL of a module; the channel lists differ by their category part. */
	private String pageUrl(int page) {
		if (moduleName.equals(POQDConstant.POQDSpecialTopics)) {
			return POQDConstant.POQDSpecialTopicsUrl + page + POQDConstant.POQDNewsTwoPartUrl
					+ POQDConstant.POQDSpecialTopicsID;
		}
		String category = POQDConstant.POQDNewsTwoPartUrl + moduleName;
		if (moduleName.equals(POQDConstant.POQHorizontalScrollViewTitle[1])) {
			category = POQDConstant.POQDEventsModuleIDUrl;
		} else if (moduleName.equals(POQDConstant.POQHorizontalScrollViewTitle[2])) {
			category = POQDConstant.POQDPictureModuleIDUrl;
		} else if (moduleName.equals(POQDConstant.POQDAllTitle[3])) {
			category = POQDConstant.POQDEntertainmentModuleIDUrl;
		} else if (moduleName.equals(POQDConstant.POQDAllTitle[4])) {
			category = POQDConstant.POQDSportsModuleIDUrl;
		}
		return POQDConstant.POQDNewsListUrl + page + category;
	}
}
