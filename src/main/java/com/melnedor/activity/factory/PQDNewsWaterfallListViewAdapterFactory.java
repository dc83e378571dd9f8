/*
 * Builds and wires the adapter for a staggered grid of news images. When OnRefreshString is null,
 * the call creates a PQDNewsListViewAdapter over newsRoot and sets it on the grid view. It then
 * constructs a refresh listener with the grid, request details and status widgets, and completes
 * the refresh. When OnRefreshString is non-null, it instead appends newsRoot's items to the
 * adapter held in PQDConstant.iPQDNewsWaterfallListViewAdapter and notifies it. Both paths return
 * null, so callers act through the grid view and that shared field rather than through the return
 * value.
 */
package com.melnedor.activity.factory;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDListViewAdapterAbstractsInterface;
import com.melnedor.activity.Interface.PQDListViewAdapterInterface;
import com.melnedor.activity.adapters.PQDNewsListViewAdapter;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.base.PQDBaseListViewAdapterFactory;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.listeners.PQDNewsListViewSetOnRefreshListener;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;

/**
 * 对新闻网络图片瀑布状列表适配器工厂类, 工厂方法模式, 里面生成了一个网络图片瀑布列表适配器和触发一个网络瀑布图列表设置滚动
 * 监听器
 *
 *
 */
public class PQDNewsWaterfallListViewAdapterFactory extends
		PQDBaseListViewAdapterFactory implements
		PQDListViewAdapterAbstractsInterface {

	/**
	 * 实例化一个新闻瀑布图列表适配器和瀑布网络图片列表设置滚动监听器
	 * 
	 * @param mStaggeredGridView
	 *            瀑布图列表
	 * @param context
	 *            上下文环境
	 * @param channelName
	 *            频道名字
	 * @param interfaceString
	 *            新闻图文瀑布请求接口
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
	public PQDNewsWaterfallListViewAdapterFactory(
			WalkCloudStaggeredGridView mStaggeredGridView, Context context,
			String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot, String OnRefreshString) {
		// Passes the staggered grid view to the base in the list view position, together with the
		// OnRefreshString that selects the load-more path.
		super(mStaggeredGridView, context, channelName, interfaceString,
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
	 * 实例化一个瀑布网络列表适配器和一个瀑布列表设置滚动监听
	 * 
	 * @param mStaggeredGridView
	 *            瀑布图列表
	 * @param context
	 *            上下文环境
	 * @param channelName
	 *            频道名字
	 * @param interfaceString
	 *            新闻图文瀑布请求接口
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
	public PQDNewsWaterfallListViewAdapterFactory(
			WalkCloudStaggeredGridView mStaggeredGridView, Context context,
			String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot) {
		// Omits OnRefreshString, so the base constructor's default decides which path the factory
		// method takes.
		super(mStaggeredGridView, context, channelName, interfaceString,
				dialog_process_layout_layout_ImageView,
				dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView,
				fragment_local_layout_default_process,
				fragment_local_layout_default_Button,
				fragment_local_layout_network_toast_TextView,
				fragment_local_layout_ad_default_imageView, newsRoot);
		// Assigns the inherited channelName again after the base constructor; it is the value
		// later handed to the refresh listener.
		this.channelName = channelName;
	}

	/**
	 * 动态生产出新的新闻网络瀑布图片列表适配器或者出发相应的网络瀑布图片监听器
	 */
	@Override
	public PQDListViewAdapterInterface iPQDListViewAdapterAbstractsMethod() {
		// Load-more path: requires PQDConstant.iPQDNewsWaterfallListViewAdapter to be non-null,
		// and this method never sets that field, so it must be assigned before such a call.
		if (OnRefreshString != null) {
			// Appends this page's items to the shared adapter's own list; with 12 items shown and
			// 8 fetched it ends with 20.
			PQDConstant.iPQDNewsWaterfallListViewAdapter.getPQDNewsRoot()
					.getData().getList().addAll(newsRoot.getData().getList());
			// Tells the adapter its list changed so the grid redraws with the added items.
			PQDConstant.iPQDNewsWaterfallListViewAdapter.notifyDataSetChanged();
			return null;
		}

		// First-load path: one adapter is built over the whole first page.
		PQDNewsListViewAdapter adapter = new PQDNewsListViewAdapter(context,
				newsRoot);

		// 添加适配器
		mStaggeredGridView.setAdapter(adapter);
		// The listener object is not kept here; its constructor receives the grid view, request
		// address, status widgets and the new adapter.
		new PQDNewsListViewSetOnRefreshListener(mStaggeredGridView, context,
				channelName, interfaceString,
				dialog_process_layout_layout_ImageView,
				dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView,
				fragment_local_layout_default_process,
				fragment_local_layout_default_Button,
				fragment_local_layout_network_toast_TextView,
				fragment_local_layout_ad_default_imageView, adapter);

		// Called only after the adapter and listener are in place, marking this load as finished
		// on the grid view.
		mStaggeredGridView.onRefreshComplete();

		// Returns null on this path too; the adapter is reached through the grid view.
		return null;
	}

}
