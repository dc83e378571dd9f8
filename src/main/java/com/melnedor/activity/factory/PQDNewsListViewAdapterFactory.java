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
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 新闻详情列表的适配器工厂类, 工厂方法模式, 里面生成一个新闻详情列表适配器和触发一个新闻详情列表设置滚动监听器
 *
 *
 */
public class PQDNewsListViewAdapterFactory extends PQDBaseListViewAdapterFactory implements PQDListViewAdapterAbstractsInterface {

	/**
	 * 实例化一个新闻详情列表适配器和一个设置滚动监听器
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
	public PQDNewsListViewAdapterFactory(WalkCloudsRefreshListView mRefreshListView,
			Context context, String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot, String OnRefreshString) {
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
	 * 初始化一个新的新闻详情适配器, 不触发新闻详情监听器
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
	public PQDNewsListViewAdapterFactory(WalkCloudsRefreshListView mRefreshListView,
			Context context, String channelName, String interfaceString,
			ImageView dialog_process_layout_layout_ImageView,
			TextView dialog_process_layout_title_TextView,
			TextView dialog_process_layout_desc_title_TextView,
			RelativeLayout fragment_local_layout_default_process,
			Button fragment_local_layout_default_Button,
			TextView fragment_local_layout_network_toast_TextView,
			ImageView fragment_local_layout_ad_default_imageView,
			PQDNewsRoot newsRoot) {
		super(mRefreshListView, context, channelName, interfaceString,
				dialog_process_layout_layout_ImageView,
				dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView,
				fragment_local_layout_default_process,
				fragment_local_layout_default_Button,
				fragment_local_layout_network_toast_TextView,
				fragment_local_layout_ad_default_imageView, newsRoot);
		// Assigned again after super, so channelName holds the passed value whatever the base
		// constructor does with it.
		this.channelName = channelName;
	}
	
	

	/**
	 * 工厂方法里面的产品定制方法, 根据给定的条件生产列表适配器
	 */
	@Override
	public PQDListViewAdapterInterface iPQDListViewAdapterAbstractsMethod() {

		// A non-null OnRefreshString marks a load-more page. The new items are appended to the
		// adapter that an earlier first-load call attached to this list view, so that call must
		// have run first.
		if (OnRefreshString != null) {
			// The appended items come from this page's newsRoot. The attached adapter's own list
			// grows by that many entries, for example 20 shown plus 10 fetched gives 30.
			Object attached = mRefreshListView.getTag();
			if (attached instanceof PQDNewsListViewAdapter) {
				PQDNewsListViewAdapter attachedAdapter = (PQDNewsListViewAdapter) attached;
				attachedAdapter.getPQDNewsRoot().getData()
						.getList().addAll(newsRoot.getData().getList());
				// The list view only redraws the appended rows after this notification.
				attachedAdapter.notifyDataSetChanged();
			} else {
				PQDConstant.iPQDNewsListViewAdapter.getPQDNewsRoot().getData()
						.getList().addAll(newsRoot.getData().getList());
				PQDConstant.iPQDNewsListViewAdapter.notifyDataSetChanged();
			}

			// The adapter returned here is never attached to the list view. Callers on the refresh
			// path must not expect it to be the one on screen.
			return new PQDNewsListViewAdapter(context, newsRoot);
		}

		// First load: a fresh adapter over this page's data becomes the one the list shows.
		PQDNewsListViewAdapter newsListViewAdapter = new PQDNewsListViewAdapter(
				context, newsRoot);
		
		mRefreshListView.setAdapter(newsListViewAdapter);
		mRefreshListView.setTag(newsListViewAdapter);

		// Storing the adapter here is what lets later refresh calls find it. The list must be
		// attached before a refresh page arrives.
		PQDConstant.iPQDNewsListViewAdapter = newsListViewAdapter;

		// The instance is not kept. Its constructor is relied on to hook itself to the list and
		// reuse the attached adapter for later pages.
		new PQDNewsListViewSetOnRefreshListener(mRefreshListView, context,
				channelName, interfaceString,
				dialog_process_layout_layout_ImageView,
				dialog_process_layout_title_TextView,
				dialog_process_layout_desc_title_TextView,
				fragment_local_layout_default_process,
				fragment_local_layout_default_Button,
				fragment_local_layout_network_toast_TextView,
				fragment_local_layout_ad_default_imageView, newsListViewAdapter);

		// This returns a second adapter, not the one attached to the list or stored in
		// PQDConstant.
		return new PQDNewsListViewAdapter(context, newsRoot);
		
		
	}
	
	
}
