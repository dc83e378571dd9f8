/*
 * Attaches itself to a refresh list in its constructor and enables both pull directions. Each pull
 * records the requested page in POQDConstant.PageHashMap before sending the request, so the next
 * pull-up counts on from that page. The request goes to one of three URL families chosen by module
 * name. POQDHttpUtils receives the list and the module name so it can display the answer.
 */
package com.melnedor.listeners;

import android.content.Context;
import android.widget.ListView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

/**
 * Pull down reloads page 1 of the list, pull up loads the next page; the page a list is on is kept
 * in POQDConstant.PageHashMap under the list's module name (a channel, "专题", or a subscription list).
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
		// BOTH turns on pull-down and pull-up together; registering right after means both
		// gestures arrive at this listener.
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
		// With no page stored yet, the list counts as showing page 1, so the first pull-up asks
		// for page 2. After a pull-down stores 1, the next pull-up asks for 2, then 3.
		load(page == null ? 2 : page + 1);
	}

	private void load(int page) {
		// The page is recorded before the request is sent, so the stored page does not depend on
		// the answer.
		POQDConstant.PageHashMap.put(moduleName, page);
		// Index 0 of SubscribeListMessage is the my-subscriptions list, which sends the joined
		// subscription ids. Index 1 is the recommended list. Every other name is a channel or the
		// topic list.
		if (moduleName.equals(POQDConstant.SubscribeListMessage[0])) {
			new POQDHttpUtils().asynPost(context, POQDConstant.POQDMySubscriptionUrl + join(POQDConstant.SUBIDLIST)
					+ POQDConstant.POQDMySubscriptionTwoPartUrl + page, refreshListView, moduleName);
		} else if (moduleName.equals(POQDConstant.SubscribeListMessage[1])) {
			new POQDHttpUtils().asynGet(context, POQDConstant.POQDRecommendSubscriptionUrl + page, refreshListView,
					moduleName);
		} else {
			new POQDHttpUtils().asynGet(context, pageUrl(page), refreshListView, moduleName);
		}
	}

	private static String join(java.util.List<String> ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids) {
			// A comma goes only between ids: ["3","7","9"] gives "3,7,9".
			sb.append(sb.length() > 0 ? "," : "").append(id);
		}
		return sb.toString();
	}

	/** The list URL of a module; the channel lists differ by their category part. */
	private String pageUrl(int page) {
		if (moduleName.equals(POQDConstant.POQDSpecialTopics)) {
			return POQDConstant.POQDSpecialTopicsUrl + page + POQDConstant.POQDNewsTwoPartUrl
					+ POQDConstant.POQDSpecialTopicsID;
		}
		// By default, the category part is the shared second URL part followed by the module name
		// itself. Four named channels replace the whole part with their own module-id part.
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
