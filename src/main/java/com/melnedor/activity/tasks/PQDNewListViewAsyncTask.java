/*
 * Loads a news channel's list by choosing a list adapter factory from the channel's template code
 * and whether a refresh flag was given. Each constructor hands the list view or staggered grid
 * view, the progress, error and empty-state views and the parser to the base class, stores the
 * channel name and starts the task at once. The background step does nothing, so all the work
 * happens in onPostExecute on the main thread. There, template "2" gets the waterfall factory over
 * the grid view, "1" the Matt factory and anything else the plain list factory, both over the list
 * view. The template is looked up by channel name in PQDConstant.newsChannelTemplateList, which
 * PQDWelcomeAsyncTask fills from the startup config.
 */
package com.melnedor.activity.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDAsyncTaskInterface;
import com.melnedor.activity.Interface.PQDListViewAdapterAbstractsInterface;
import com.melnedor.activity.abstracts.PQDAsyncTaskBaseAbstract;
import com.melnedor.activity.analytic.PQDNewsOneLayerModel;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.factory.PQDNewsListViewAdapterFactory;
import com.melnedor.activity.factory.PQDNewsMattListViewAdapterFactory;
import com.melnedor.activity.factory.PQDNewsWaterfallListViewAdapterFactory;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 频道列表异步任务，按频道模板选择列表适配器
 */
public class PQDNewListViewAsyncTask extends PQDAsyncTaskBaseAbstract implements PQDAsyncTaskInterface
{
	/**
	 * 新闻信息实体类
	 */
	PQDNewsOneLayerModel newsModel;
	/**
	 * 频道名称
	 */
	String channelName;
	/**
	 * 默认构造函数
	 * @param mStaggeredGridView 自定义瀑布流控件
	 * @param context Activity句柄
	 * @param channelName 频道名称
	 * @param interfaceString 频道接口地址
	 * @param dialog_process_layout_layout_ImageView 默认进度条小logo控件
	 * @param dialog_process_layout_title_TextView 默认进度条文字控件
	 * @param dialog_process_layout_desc_title_TextView (非文章详情页面，无效)
	 * @param fragment_local_layout_default_process 默认进度条
	 * @param fragment_local_layout_default_Button 错误提示按钮
	 * @param fragment_local_layout_network_toast_TextView 错误提示信息
	 * @param fragment_local_layout_ad_default_imageView 默认无内容展示
	 * @param newsRoot 集成解析类
	 */
	public PQDNewListViewAsyncTask(WalkCloudStaggeredGridView mStaggeredGridView,
								   Context context, String channelName, String interfaceString,
								   ImageView dialog_process_layout_layout_ImageView,
								   TextView dialog_process_layout_title_TextView,
								   TextView dialog_process_layout_desc_title_TextView, RelativeLayout fragment_local_layout_default_process, Button fragment_local_layout_default_Button,
								   TextView fragment_local_layout_network_toast_TextView, ImageView fragment_local_layout_ad_default_imageView, PQDNewsRoot newsRoot) {
		// Hands the grid view and the progress, error and empty-state views to the base class;
		// onPostExecute reads them back from the inherited fields when it builds a factory.
		super(mStaggeredGridView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
				fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot);
		// Stored before execute so the key onPostExecute looks up in the template map is set by
		// the time the task finishes.
		this.channelName = channelName;
		execute();
	}
	/**
	 * 默认构造函数
	 * @param mRefreshListView LisView滚动控件
	 * @param context Activity句柄
	 * @param channelName 频道名称
	 * @param interfaceString 频道接口地址
	 * @param dialog_process_layout_layout_ImageView 默认进度条小logo控件
	 * @param dialog_process_layout_title_TextView 默认进度条文字控件
	 * @param dialog_process_layout_desc_title_TextView (非文章详情页面，无效)
	 * @param fragment_local_layout_default_process 默认进度条
	 * @param fragment_local_layout_default_Button 错误提示按钮
	 * @param fragment_local_layout_network_toast_TextView 错误提示信息
	 * @param fragment_local_layout_ad_default_imageView 默认无内容展示
	 * @param newsRoot 集成解析类
	 */
	public PQDNewListViewAsyncTask(WalkCloudsRefreshListView mRefreshListView,
								   Context context, String channelName, String interfaceString,
								   ImageView dialog_process_layout_layout_ImageView,
								   TextView dialog_process_layout_title_TextView,
								   TextView dialog_process_layout_desc_title_TextView, RelativeLayout fragment_local_layout_default_process, Button fragment_local_layout_default_Button,
								   TextView fragment_local_layout_network_toast_TextView, ImageView fragment_local_layout_ad_default_imageView, PQDNewsRoot newsRoot) {
		// List-view variant without a refresh flag; only templates "0", "1" and others besides "2"
		// use the list view passed here.
		super(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
				fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot);
		this.channelName = channelName;
		execute();
	}
	/**
	 * 默认构造函数
	 * @param mRefreshListView LisView滚动控件
	 * @param context Activity句柄
	 * @param channelName 频道名称
	 * @param interfaceString 频道接口地址
	 * @param dialog_process_layout_layout_ImageView 默认进度条小logo控件
	 * @param dialog_process_layout_title_TextView 默认进度条文字控件
	 * @param dialog_process_layout_desc_title_TextView (非文章详情页面，无效)
	 * @param fragment_local_layout_default_process 默认进度条
	 * @param fragment_local_layout_default_Button 错误提示按钮
	 * @param fragment_local_layout_network_toast_TextView 错误提示信息
	 * @param fragment_local_layout_ad_default_imageView 默认无内容展示
	 * @param newsRoot 集成解析类
	 * @param OnRefreshString 是否支持刷新
	 */
	public PQDNewListViewAsyncTask(WalkCloudsRefreshListView mRefreshListView,
					   Context context, String channelName, String interfaceString,
					   ImageView dialog_process_layout_layout_ImageView,
					   TextView dialog_process_layout_title_TextView,
					   TextView dialog_process_layout_desc_title_TextView, RelativeLayout fragment_local_layout_default_process, Button fragment_local_layout_default_Button,
					   TextView fragment_local_layout_network_toast_TextView, ImageView fragment_local_layout_ad_default_imageView, PQDNewsRoot newsRoot, String OnRefreshString) {
		// The refresh flag also goes to the base class; onPostExecute only tests it against null,
		// so any non-null text, even an empty string, counts as refresh on.
		super(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
				fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot, OnRefreshString);
		this.channelName = channelName;
		// Also sets the inherited field that every branch of onPostExecute tests.
		this.OnRefreshString = OnRefreshString;
		execute();
	}
	/**
	 * 默认构造函数
	 * @param mStaggeredGridView 自定义瀑布流控件
	 * @param context Activity句柄
	 * @param channelName 频道名称
	 * @param interfaceString 频道接口地址
	 * @param dialog_process_layout_layout_ImageView 默认进度条小logo控件
	 * @param dialog_process_layout_title_TextView 默认进度条文字控件
	 * @param dialog_process_layout_desc_title_TextView (非文章详情页面，无效)
	 * @param fragment_local_layout_default_process 默认进度条
	 * @param fragment_local_layout_default_Button 错误提示按钮
	 * @param fragment_local_layout_network_toast_TextView 错误提示信息
	 * @param fragment_local_layout_ad_default_imageView 默认无内容展示
	 * @param newsRoot 集成解析类
	 * @param OnRefreshString 是否支持刷新
	 */
	public PQDNewListViewAsyncTask(WalkCloudStaggeredGridView mStaggeredGridView,
					   Context context, String channelName, String interfaceString,
					   ImageView dialog_process_layout_layout_ImageView,
					   TextView dialog_process_layout_title_TextView,
					   TextView dialog_process_layout_desc_title_TextView, RelativeLayout fragment_local_layout_default_process, Button fragment_local_layout_default_Button,
					   TextView fragment_local_layout_network_toast_TextView, ImageView fragment_local_layout_ad_default_imageView, PQDNewsRoot newsRoot, String OnRefreshString) {
		// Grid-view variant with a refresh flag; a channel whose template is not "2" still gets a
		// factory, but it is built over mRefreshListView, which this constructor does not supply.
		super(mStaggeredGridView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
				fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot, OnRefreshString);
		this.channelName = channelName;
		this.OnRefreshString = OnRefreshString;
		execute();
	}
	/**
	 * 重构也无返回
	 */
	public void iPQDAsyncTaskRun() 
	{
		// Executes only an instance that has not yet executed; every constructor here already
		// calls execute, so calling this afterwards leaves the running task as it is.
		if (getStatus() == AsyncTask.Status.PENDING) {
			execute();
		}
	}
	/**
	 * 执行异步实现
	 */
	protected String doInBackground(Void... params) 
	{
		// No background work: the null result is ignored by onPostExecute, so adapter selection
		// runs entirely on the main thread after execute.
		return null;
	}  
	/**
	 * 后续实现，默认实现前判定频道显示样式
	 * 0 简洁样式
	 * 1 图文样式
	 * 2 瀑布流样式
	 */
	protected void onPostExecute(String result)
	{
		// Template "0" with a refresh flag gets the plain list factory with "true". Template "0"
		// without a flag is not matched by any branch and falls to the final else, which builds
		// the same factory without "true". Each branch calls get(channelName).equals, so the map
		// needs an entry for the channel.
		if (OnRefreshString != null && PQDConstant.newsChannelTemplateList.get(channelName).equals("0")) {
            PQDListViewAdapterAbstractsInterface iPqdListViewAdapterAbstractsInterface = new PQDNewsListViewAdapterFactory(mRefreshListView, context, channelName, interfaceString,
                    dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
                    fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot, "true");
            // Each branch builds its factory and calls its interface method straight away; the
            // factory object is not kept.
            iPqdListViewAdapterAbstractsInterface.iPQDListViewAdapterAbstractsMethod();
        } else if (OnRefreshString == null && PQDConstant.newsChannelTemplateList.get(channelName).equals("1")) {
            // Template "1" without a refresh flag gets the Matt factory over the list view, with
            // no refresh argument.
            PQDListViewAdapterAbstractsInterface iPqdListViewAdapterAbstractsInterface = new PQDNewsMattListViewAdapterFactory(mRefreshListView, context, channelName, interfaceString,
                    dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
                    fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot);
                iPqdListViewAdapterAbstractsInterface.iPQDListViewAdapterAbstractsMethod();
        } else if (OnRefreshString != null && PQDConstant.newsChannelTemplateList.get(channelName).equals("1")) {
            // Template "1" with a flag, for example OnRefreshString "yes", gets the same Matt
            // factory, plus "true".
            PQDListViewAdapterAbstractsInterface iPqdListViewAdapterAbstractsInterface = new PQDNewsMattListViewAdapterFactory(mRefreshListView, context, channelName, interfaceString,
                    dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
                    fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot, "true");
                iPqdListViewAdapterAbstractsInterface.iPQDListViewAdapterAbstractsMethod();
        } else if (OnRefreshString == null && PQDConstant.newsChannelTemplateList.get(channelName).equals("2")) {
            // Template "2" without a flag gets the waterfall factory; the two template "2"
            // branches are the only ones that use mStaggeredGridView.
            PQDListViewAdapterAbstractsInterface iPqdListViewAdapterAbstractsInterface = new PQDNewsWaterfallListViewAdapterFactory(mStaggeredGridView, context, channelName, interfaceString,
                    dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
                    fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot);
                iPqdListViewAdapterAbstractsInterface.iPQDListViewAdapterAbstractsMethod();

        } else if (OnRefreshString != null && PQDConstant.newsChannelTemplateList.get(channelName).equals("2")) {
            // Template "2" with a flag gets the waterfall factory plus "true".
            PQDListViewAdapterAbstractsInterface iPqdListViewAdapterAbstractsInterface = new PQDNewsWaterfallListViewAdapterFactory(mStaggeredGridView, context, channelName, interfaceString,
                    dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
                    fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot, "true");
                iPqdListViewAdapterAbstractsInterface.iPQDListViewAdapterAbstractsMethod();

        } else {
            // Fallback for template "0" without a flag and for any code other than "0", "1" or
            // "2", for example "3": the plain list factory over the list view, with no refresh
            // argument.
            PQDListViewAdapterAbstractsInterface iPqdListViewAdapterAbstractsInterface = new PQDNewsListViewAdapterFactory(mRefreshListView, context, channelName, interfaceString,
                    dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process,
                    fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot);
                iPqdListViewAdapterAbstractsInterface.iPQDListViewAdapterAbstractsMethod();

        }
	}

}
