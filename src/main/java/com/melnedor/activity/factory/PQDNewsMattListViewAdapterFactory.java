/*
 * Builds and wires the adapter for a news list with an image paging strip. A first-load call, with
 * OnRefreshString null, creates a PQDNewsMattListViewAdapter over newsRoot and attaches it to the
 * refresh list view. It records that adapter in the view's tag and in
 * PQDConstant.iPQDNewsMattListViewAdapter, constructs a refresh listener with the request details
 * and status widgets, and completes the refresh. A later call with a non-null OnRefreshString
 * appends its newsRoot items to that stored adapter instead, so a first-load call must come first.
 */
package com.melnedor.activity.factory;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDListViewAdapterAbstractsInterface;
import com.melnedor.activity.Interface.PQDListViewAdapterInterface;
import com.melnedor.activity.adapters.PQDNewsMattListViewAdapter;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.base.PQDBaseListViewAdapterFactory;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.listeners.PQDNewsListViewSetOnRefreshListener;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 含有图片分页条的新闻社图列表适配器工厂类, 工厂方法模式, 里面生产新闻社图列表和触发分页滚动列表改变监听器
 *
 *
 */
public class PQDNewsMattListViewAdapterFactory extends PQDBaseListViewAdapterFactory implements PQDListViewAdapterAbstractsInterface {
	/**
	 * 实例化一个新闻社图列表和一个分页滚动列表改变监听器
	 * 
	 * @param mRefreshListView
	 *            列表
	 * @param context
	 *            上下文环境
	 * @param channelName
	 *            频道的名字
	 * @param interfaceString
	 *            请求的地址
	 * @param dialog_process_layout_layout_ImageView
	 *            提示框图片
	 * @param dialog_process_layout_title_TextView
	 *            提示框的标题
	 * @param dialog_process_layout_desc_title_TextView
	 *            提示框的描述文字
	 * @param fragment_local_layout_default_process
	 *            没有网络情况下默认显示的界面
	 * @param fragment_local_layout_default_Button
	 *            加载失败按钮
	 * @param fragment_local_layout_network_toast_TextView
	 *            没有网络文字提示
	 * @param fragment_local_layout_ad_default_imageView
	 *            没网络默认图片
	 * @param newsRoot
	 *            解析Json的数据
	 * @param OnRefreshString
	 *            如果这个字符不是NULL, 则意味着触发了列表滚动监听
	 */
	public PQDNewsMattListViewAdapterFactory(WalkCloudsRefreshListView mRefreshListView,
			Context context, String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot, String OnRefreshString) {
		// Passes OnRefreshString through; a non-null value makes the factory method append to an
		// existing adapter instead of building and attaching a new one.
		super(mRefreshListView, context, channelName, interfaceString,
				dialog_process_layout_layout_ImageView,
				dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView,
				fragment_local_layout_default_process,
				fragment_local_layout_default_Button,
				fragment_local_layout_network_toast_TextView,
				fragment_local_layout_ad_default_imageView, newsRoot,
				OnRefreshString);
	}
	
	/**
	 * 实例化一个新闻社图列表和一个分页滚动监听
	 * 
	 * @param mRefreshListView
	 *            列表
	 * @param context
	 *            上下文环境
	 * @param channelName
	 *            频道的名字
	 * @param interfaceString
	 *            请求的地址
	 * @param dialog_process_layout_layout_ImageView
	 *            提示框图片
	 * @param dialog_process_layout_title_TextView
	 *            提示框的标题
	 * @param dialog_process_layout_desc_title_TextView
	 *            提示框的描述文字
	 * @param fragment_local_layout_default_process
	 *            没有网络情况下默认显示的界面
	 * @param fragment_local_layout_default_Button
	 *            加载失败按钮
	 * @param fragment_local_layout_network_toast_TextView
	 *            没有网络文字提示
	 * @param fragment_local_layout_ad_default_imageView
	 *            没网络默认图片
	 * @param newsRoot
	 *            解析Json的数据
	 */
	public PQDNewsMattListViewAdapterFactory(WalkCloudsRefreshListView mRefreshListView,
			Context context, String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot) {
		// No OnRefreshString is passed, so the base constructor's default decides which path the
		// factory method takes.
		super(mRefreshListView, context, channelName, interfaceString,
				dialog_process_layout_layout_ImageView,
				dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView,
				fragment_local_layout_default_process,
				fragment_local_layout_default_Button,
				fragment_local_layout_network_toast_TextView,
				fragment_local_layout_ad_default_imageView, newsRoot);
		// Assigns the inherited channelName again after the base constructor; it is later handed
		// to the refresh listener.
		this.channelName = channelName;
	}
	

	/**
	 * 生产对象, 根据构造函数或者对应的配置去生产一个相应的对象
	 */
	@Override
	public PQDListViewAdapterInterface iPQDListViewAdapterAbstractsMethod() {
		// A non-null OnRefreshString means a load-more page. Its items go into the adapter that an
		// earlier first load attached to this list, or else the one stored in PQDConstant.
		if (OnRefreshString != null) {
			// The tag holds the adapter that a first-load call set on this same list view.
			Object attached = mRefreshListView.getTag();
			// A tag that is null or of another type falls through to the adapter stored in
			// PQDConstant.
			if (attached instanceof PQDNewsMattListViewAdapter) {
				PQDNewsMattListViewAdapter listAdapter = (PQDNewsMattListViewAdapter) attached;
				// Grows the attached adapter's own list by this page's items, for example 20 shown
				// plus 10 fetched gives 30.
				listAdapter.getPQDNewsRoot().getData()
						.getList().addAll(newsRoot.getData().getList());
				// Makes the list redraw with the appended rows.
				listAdapter.notifyDataSetChanged();
			} else {
				// Fallback: requires PQDConstant.iPQDNewsMattListViewAdapter to be non-null, which
				// a first-load call sets.
				PQDConstant.iPQDNewsMattListViewAdapter.getPQDNewsRoot().getData()
						.getList().addAll(newsRoot.getData().getList());
				PQDConstant.iPQDNewsMattListViewAdapter.notifyDataSetChanged();
			}
			// Returns a new adapter over just this page; it is not attached to the list, which
			// keeps showing the grown adapter.
			return new PQDNewsMattListViewAdapter(context, newsRoot);
		}

		// First-load path: the adapter wraps the whole first page in newsRoot.
		PQDNewsMattListViewAdapter adapter = new PQDNewsMattListViewAdapter(context, newsRoot);

		mRefreshListView.setAdapter(adapter);

		// Recorded both in PQDConstant and in the view's tag so the load-more path can find it;
		// the tag is checked first because it belongs to this particular list view.
		PQDConstant.iPQDNewsMattListViewAdapter = adapter;
		mRefreshListView.setTag(adapter);

		// The listener object is not kept here; its constructor receives the list, request
		// address, status widgets and the attached adapter.
		new PQDNewsListViewSetOnRefreshListener(mRefreshListView, context,
				channelName, interfaceString,
				dialog_process_layout_layout_ImageView,
				dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView,
				fragment_local_layout_default_process,
				fragment_local_layout_default_Button,
				fragment_local_layout_network_toast_TextView,
				fragment_local_layout_ad_default_imageView, adapter);

		// Called after the adapter and listener are in place, marking this load as finished on the
		// list view.
		mRefreshListView.onRefreshComplete();

		// Returns a separate adapter over the same newsRoot; the one attached to the list is the
		// one stored in the tag and PQDConstant.
		return new PQDNewsMattListViewAdapter(context, newsRoot);
	}
}
