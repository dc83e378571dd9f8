/*
 * Drives page loading for a news channel from pull-to-refresh and end-of-list events, on either a
 * refresh list or a staggered grid. Each channel's current page is stored as a string in the
 * static PQDConstant.iTitleMessageHashMap, keyed by channel name and shared across instances. A
 * refresh resets the page to "1" and sends an ILocalFragmentHttpGet. A load-more adds one and
 * sends an ILocalFragmentHttpGetOnRefresh with an extra "true". Each URL combines the category
 * endpoint, the channel's category id, the page and a fixed page size of 20.
 */
package com.melnedor.activity.listeners;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.IHttp;
import com.melnedor.activity.abstracts.PQDHttp;
import com.melnedor.activity.abstracts.PQDListViewAdapterAbstract;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.http.ILocalFragmentHttpGet;
import com.melnedor.activity.http.ILocalFragmentHttpGetOnRefresh;
import com.melnedor.activity.http.PQDHttpSpecific;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.qdxwView.staggeredGridView.StaggeredGridView;

public class PQDNewsListViewSetOnRefreshListener extends PQDListViewSetOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener{
	
	public PQDNewsListViewSetOnRefreshListener(WalkCloudsRefreshListView mRefreshListView,
			Context context,
			String channelName,
			String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDListViewAdapterAbstract adapter) {
		super(mRefreshListView, 
				context, 
				channelName, 
				interfaceString, 
				dialog_process_layout_layout_ImageView, 
				dialog_process_layout_title_TextView, 
				dialog_process_layout_desc_title_TextView, 
				fragment_local_layout_default_process, 
				fragment_local_layout_default_Button, 
				fragment_local_layout_network_toast_TextView, 
				fragment_local_layout_ad_default_imageView, 
				adapter);
		this.channelName = channelName;
		// Registering this object makes onLastItemVisible the list's load-more trigger and
		// onPullDownToRefresh its refresh trigger.
		mRefreshListView.setOnLastItemVisibleListener(this);
		mRefreshListView.setOnRefreshListener(this);
		
	}
	
	public PQDNewsListViewSetOnRefreshListener(WalkCloudStaggeredGridView mStaggeredGridView,
			Context context,
			String channelName,
			String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDListViewAdapterAbstract adapter) {
		super(mStaggeredGridView, 
				context, 
				channelName, 
				interfaceString, 
				dialog_process_layout_layout_ImageView, 
				dialog_process_layout_title_TextView, 
				dialog_process_layout_desc_title_TextView, 
				fragment_local_layout_default_process, 
				fragment_local_layout_default_Button, 
				fragment_local_layout_network_toast_TextView, 
				fragment_local_layout_ad_default_imageView, 
				adapter);
		this.channelName = channelName;
		// The grid needs listeners typed for StaggeredGridView rather than ListView, so anonymous
		// listeners are used here. Their bodies mirror onPullDownToRefresh and onLastItemVisible.
		mStaggeredGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StaggeredGridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
				// Refresh restarts from the first page, overwriting whatever page count the
				// channel had reached.
				PQDConstant.iTitleMessageHashMap.put(channelName,String.valueOf("1"));
				// Example: with category id 7 for this channel, the URL is PQDNewsCatgoryInterface
				// followed by "7?page=1&pagesize=20". If the id map holds no entry for the
				// channel, string concatenation puts "null" in the path.
				String interfaceString =  PQDInterFaceConstant.PQDNewsCatgoryInterface 
						+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
						+ "?page="
						+ String.valueOf(PQDConstant.iTitleMessageHashMap.get(channelName))
						+ "&pagesize=20";

				// A new PQDHttpSpecific is made for each refresh. The request object is attached
				// with setiHttp and then started with doWork.
				PQDHttp iHttpRequestAbstract = new PQDHttpSpecific();
				IHttp iHttpRequestInterface = new ILocalFragmentHttpGet(mStaggeredGridView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, 
						dialog_process_layout_title_TextView,
						dialog_process_layout_desc_title_TextView, 
						fragment_local_layout_default_process,
						fragment_local_layout_default_Button, 
						fragment_local_layout_network_toast_TextView, 
						fragment_local_layout_ad_default_imageView);
				iHttpRequestAbstract.setiHttp(iHttpRequestInterface);
				iHttpRequestAbstract.doWork();
			}
		});
		mStaggeredGridView.setOnLoadmoreListener(new StaggeredGridView.OnLoadmoreListener() {
			@Override
			public void onLoadmore() {
				// Parses the stored page string, adds one and stores the result back, so "3"
				// becomes "4". The channel must already have a numeric entry, because
				// Integer.valueOf throws NumberFormatException on null or non-numeric text. The
				// counter advances before the request is sent, whatever the request's result.
				PQDConstant.iTitleMessageHashMap.put(channelName,String.valueOf(Integer.valueOf(PQDConstant.iTitleMessageHashMap.get(channelName))+1));
				String interfaceString =  PQDInterFaceConstant.PQDNewsCatgoryInterface 
						+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
						+ "?page="
						+ String.valueOf(PQDConstant.iTitleMessageHashMap.get(channelName))
						+ "&pagesize=20";

				PQDHttp iHttpRequestAbstract = new PQDHttpSpecific();
				// Load-more uses ILocalFragmentHttpGetOnRefresh instead of ILocalFragmentHttpGet,
				// with "true" as an extra final argument.
				IHttp iHttpRequestInterface = new ILocalFragmentHttpGetOnRefresh(mStaggeredGridView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, 
						dialog_process_layout_title_TextView,
						dialog_process_layout_desc_title_TextView, 
						fragment_local_layout_default_process,
						fragment_local_layout_default_Button, 
						fragment_local_layout_network_toast_TextView, 
						fragment_local_layout_ad_default_imageView,
						"true");
				iHttpRequestAbstract.setiHttp(iHttpRequestInterface);
				iHttpRequestAbstract.doWork();
			
			}
		});
	}
	/**--------------------------下拉刷新-----------------------*/
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Same reset as the grid refresh: the page becomes "1", shared with any other listener for
		// this channel name.
		PQDConstant.iTitleMessageHashMap.put(channelName,String.valueOf("1"));
		String interfaceString =  PQDInterFaceConstant.PQDNewsCatgoryInterface 
				+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
				+ "?page="
				+ String.valueOf(PQDConstant.iTitleMessageHashMap.get(channelName))
				+ "&pagesize=20";
		
		PQDHttp iHttpRequestAbstract = new PQDHttpSpecific();
		// Built with mRefreshListView, which only the list constructor sets.
		IHttp iHttpRequestInterface = new ILocalFragmentHttpGet(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, 
														dialog_process_layout_title_TextView,
														dialog_process_layout_desc_title_TextView, 
														fragment_local_layout_default_process,
														fragment_local_layout_default_Button, 
														fragment_local_layout_network_toast_TextView, 
														fragment_local_layout_ad_default_imageView);
		iHttpRequestAbstract.setiHttp(iHttpRequestInterface);
		iHttpRequestAbstract.doWork();
	}
	/**
	 * Pulling up does nothing here; further pages are requested from onLastItemVisible instead.
	 */
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onLastItemVisible() {
		// Example: page "1" after a refresh becomes "2", so the URL asks for the second 20-item
		// page. As in the grid load-more, this needs an existing entry for the channel.
		PQDConstant.iTitleMessageHashMap.put(channelName,String.valueOf(Integer.valueOf(PQDConstant.iTitleMessageHashMap.get(channelName))+1));
		String interfaceString =  PQDInterFaceConstant.PQDNewsCatgoryInterface 
				+ PQDConstant.newsChannelCatgoryIDList.get(channelName)
				+ "?page="
				+ String.valueOf(PQDConstant.iTitleMessageHashMap.get(channelName))
				+ "&pagesize=20";
		
		PQDHttp iHttpRequestAbstract = new PQDHttpSpecific();
		// Passes mRefreshListView, so this path belongs to the list form of the listener.
		IHttp iHttpRequestInterface = new ILocalFragmentHttpGetOnRefresh(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, 
														dialog_process_layout_title_TextView,
														dialog_process_layout_desc_title_TextView, 
														fragment_local_layout_default_process,
														fragment_local_layout_default_Button, 
														fragment_local_layout_network_toast_TextView, 
														fragment_local_layout_ad_default_imageView,
														"true");
		iHttpRequestAbstract.setiHttp(iHttpRequestInterface);
		iHttpRequestAbstract.doWork();
		
	}
}
