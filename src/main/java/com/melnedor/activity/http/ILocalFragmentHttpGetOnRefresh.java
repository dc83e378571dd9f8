/*
 * Fetches a JSON news list for a pull-to-refresh and hands the parsed result to
 * IPQDNewListViewAsyncTask, together with the list widget and the loading, retry, network-notice
 * and ad views. Each constructor fills the same set of fields but only one of the two list
 * widgets: the first sets mRefreshListView and the second sets mStaggeredGridView. doRequest then
 * chooses the widget by testing mStaggeredGridView for null. interfaceString is used unchanged as
 * the GET URL, and system headers are added through CommonUtils just before each request.
 */
package com.melnedor.activity.http;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.IHttp;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.tasks.IPQDNewListViewAsyncTask;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 下拉刷新获取更多数据的请求
 */
public class ILocalFragmentHttpGetOnRefresh extends PQDHttpGetRequestBase implements
        IHttp {

    /**
     * Builds a request bound to a pull-to-refresh list view. This constructor does not set
     * mStaggeredGridView, so doRequest routes the result to the list view as long as that field is
     * still null.
     */
    public ILocalFragmentHttpGetOnRefresh(
            WalkCloudsRefreshListView mRefreshListView, Context context, String channelName, String interfaceString,
            ImageView dialog_process_layout_layout_ImageView, TextView dialog_process_layout_title_TextView,
            TextView dialog_process_layout_desc_title_TextView,
            RelativeLayout fragment_local_layout_default_process,
            Button fragment_local_layout_default_Button,
            TextView fragment_local_layout_network_toast_TextView,
            ImageView fragment_local_layout_ad_default_imageView,
            String OnRefreshString) {
        // The cast requires the app's Application class to be PQDApplication; with any other class
        // it throws ClassCastException. addHttpSysHeader in doRequest later reads this object.
        application = (PQDApplication) context.getApplicationContext();
        this.mRefreshListView = mRefreshListView;
        this.context = context;
        this.channelName = channelName;
        // Used as the full request URL in doRequest and also forwarded to the task.
        this.interfaceString = interfaceString;

        this.dialog_process_layout_layout_ImageView = dialog_process_layout_layout_ImageView;
        this.dialog_process_layout_title_TextView = dialog_process_layout_title_TextView;
        this.dialog_process_layout_desc_title_TextView = dialog_process_layout_desc_title_TextView;

        this.fragment_local_layout_default_process = fragment_local_layout_default_process;
        this.fragment_local_layout_default_Button = fragment_local_layout_default_Button;
        this.fragment_local_layout_network_toast_TextView = fragment_local_layout_network_toast_TextView;
        this.fragment_local_layout_ad_default_imageView = fragment_local_layout_ad_default_imageView;
        this.OnRefreshString = OnRefreshString;
    }

    /**
     * Grid variant. Because it sets mStaggeredGridView, doRequest delivers results to the grid and
     * does not use mRefreshListView.
     */
    public ILocalFragmentHttpGetOnRefresh(WalkCloudStaggeredGridView mStaggeredGridView, Context context, String channelName, String interfaceString,
                                          ImageView dialog_process_layout_layout_ImageView, TextView dialog_process_layout_title_TextView,
                                          TextView dialog_process_layout_desc_title_TextView,
                                          RelativeLayout fragment_local_layout_default_process,
                                          Button fragment_local_layout_default_Button,
                                          TextView fragment_local_layout_network_toast_TextView,
                                          ImageView fragment_local_layout_ad_default_imageView,
                                          String OnRefreshString){
        application = (PQDApplication) context.getApplicationContext();
        this.mStaggeredGridView = mStaggeredGridView;
        this.context = context;
        this.channelName = channelName;
        this.interfaceString = interfaceString;

        this.dialog_process_layout_layout_ImageView = dialog_process_layout_layout_ImageView;
        this.dialog_process_layout_title_TextView = dialog_process_layout_title_TextView;
        this.dialog_process_layout_desc_title_TextView = dialog_process_layout_desc_title_TextView;

        this.fragment_local_layout_default_process = fragment_local_layout_default_process;
        this.fragment_local_layout_default_Button = fragment_local_layout_default_Button;
        this.fragment_local_layout_network_toast_TextView = fragment_local_layout_network_toast_TextView;
        this.fragment_local_layout_ad_default_imageView = fragment_local_layout_ad_default_imageView;
        this.OnRefreshString = OnRefreshString;
    }

    @Override
    public void doRequest() {

        // Headers are added on each doRequest call, immediately before the GET, rather than once
        // at construction.
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
        finalHttp.get(interfaceString,
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        try {
                            // The parsed body overwrites newsRoot, replacing the result of any
                            // earlier refresh on this instance. A parse exception jumps to the
                            // catch below, and then no task is created.
                            newsRoot = gson.fromJson(t, PQDNewsRoot.class);

                            // The grid is checked first. The list-view branch runs whenever
                            // mStaggeredGridView is null, even if mRefreshListView is also null.
                            if(mStaggeredGridView != null){
                                new PQDAsyncTaskSpecific();
                                // The task receives the same views plus the freshly parsed
                                // newsRoot; the final argument is the string "true" in both
                                // branches.
                                new IPQDNewListViewAsyncTask(
                                        mStaggeredGridView,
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
                                        newsRoot, "true");
                            }else {
                                new PQDAsyncTaskSpecific();
                                new IPQDNewListViewAsyncTask(
                                        mRefreshListView,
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
                                        newsRoot, "true");
                            }

                        } catch (Exception e) {
                        }
                    }

                    // A failed request reaches here, and this class does not touch any of the
                    // stored views on this path.
                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                    }
                });
    }
}
