/*
 * Loads one channel's news list over HTTP and switches the list screen's placeholder views to
 * match the result. doRequest adds the common headers and fetches interfaceString. It then saves
 * the raw JSON in preferences under the channel name, parses it into PQDNewsRoot, and passes it
 * with all the views to IPQDNewListViewAsyncTask. If the request fails, the saved copy and the
 * application's network environment decide between cached data with an offline notice and an empty
 * placeholder. Fields such as application, newsRoot, gson and finalHttp are inherited from
 * PQDHttpGetRequestBase.
 */
package com.melnedor.activity.http;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.IHttp;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.tasks.IPQDNewListViewAsyncTask;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class ILocalFragmentHttpGet extends PQDHttpGetRequestBase implements IHttp {
    /**
     * For a pull-to-refresh list screen. Stores the application, used for its network environment,
     * and the channel name that keys the cache. It also stores the request URL and every
     * placeholder view the callbacks show or hide.
     */
    public ILocalFragmentHttpGet(WalkCloudsRefreshListView mRefreshListView, Context context, String channelName, String interfaceString, ImageView dialog_process_layout_layout_ImageView, TextView dialog_process_layout_title_TextView, TextView dialog_process_layout_desc_title_TextView, RelativeLayout fragment_local_layout_default_process, Button fragment_local_layout_default_Button, TextView fragment_local_layout_network_toast_TextView, ImageView fragment_local_layout_ad_default_imageView) {
        this.application = (PQDApplication) context.getApplicationContext();
        this.mRefreshListView=mRefreshListView;
        this.context=context;
        this.channelName=channelName;
        this.interfaceString=interfaceString;
        this.dialog_process_layout_layout_ImageView=dialog_process_layout_layout_ImageView;
        this.dialog_process_layout_title_TextView=dialog_process_layout_title_TextView;
        this.dialog_process_layout_desc_title_TextView=dialog_process_layout_desc_title_TextView;
        this.fragment_local_layout_default_process=fragment_local_layout_default_process;
        this.fragment_local_layout_default_Button=fragment_local_layout_default_Button;
        this.fragment_local_layout_network_toast_TextView=fragment_local_layout_network_toast_TextView;
        this.fragment_local_layout_ad_default_imageView=fragment_local_layout_ad_default_imageView;
    }

    /**
     * Same setup for a staggered grid screen; the grid is stored instead of the list.
     */
    public ILocalFragmentHttpGet(WalkCloudStaggeredGridView mStaggeredGridView, Context context, String channelName, String interfaceString,ImageView dialog_process_layout_layout_ImageView, TextView dialog_process_layout_title_TextView, TextView dialog_process_layout_desc_title_TextView, RelativeLayout fragment_local_layout_default_process, Button fragment_local_layout_default_Button, TextView fragment_local_layout_network_toast_TextView, ImageView fragment_local_layout_ad_default_imageView) {

        this.application = (PQDApplication) context.getApplicationContext();
        this.mStaggeredGridView=mStaggeredGridView;
        this.context=context;
        this.channelName=channelName;
        this.interfaceString=interfaceString;
        this.dialog_process_layout_layout_ImageView=dialog_process_layout_layout_ImageView;
        this.dialog_process_layout_title_TextView=dialog_process_layout_title_TextView;
        this.dialog_process_layout_desc_title_TextView=dialog_process_layout_desc_title_TextView;
        this.fragment_local_layout_default_process=fragment_local_layout_default_process;
        this.fragment_local_layout_default_Button=fragment_local_layout_default_Button;
        this.fragment_local_layout_network_toast_TextView=fragment_local_layout_network_toast_TextView;
        this.fragment_local_layout_ad_default_imageView=fragment_local_layout_ad_default_imageView;
    }

    @Override
    public void doRequest() {
        // Headers are added on each call, right before the request.
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
        finalHttp.get(interfaceString, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    // The raw body is saved under the channel name before parsing; onFailure later
                    // reads this saved copy.
                    PQDPreferencesMethod.setNetWorkUserData(context, channelName, json);
                    fragment_local_layout_network_toast_TextView.setVisibility(View.GONE);
                    fragment_local_layout_default_Button.setVisibility(View.GONE);
                    newsRoot = gson.fromJson(json, PQDNewsRoot.class);
                    // The ad image is made visible before the advertisement block is checked, and
                    // it is hidden again below when that block is missing.
                    fragment_local_layout_ad_default_imageView.setVisibility(View.VISIBLE);
                    completeRefresh();
                    //处理数据
                    new PQDAsyncTaskSpecific();
                    // Only the constructor is called; the instance is not kept.
                    new IPQDNewListViewAsyncTask(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process, fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot);

                    // A response without an advertisement block hides the ad image.
                    if (newsRoot.getData().getAdvertisement() != null) {
                        PQDConstant.finalBitmap.display(fragment_local_layout_ad_default_imageView,newsRoot.getData().getAdvertisement().getBehind().getImage());
                    } else {
                        fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    completeRefresh();
                    fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                    dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
                    dialog_process_layout_title_TextView.setText("暂无内容");
                    dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
                    dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                    fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
                    dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
                }
            }

            @Override
            public void onFailure(Throwable throwable, int errorNo, String strMsg) {
                // The ad image is hidden on every failure. The branches test whether a saved copy
                // exists for this channel and whether getNetworkEnvironment returns the string
                // "null".
                fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
                // A saved copy with environment "null" shows the notice text and hides the
                // placeholder, then displays the cached list.
                if (!(PQDPreferencesMethod.getNetWorkUserData(context, channelName).equals("")) && application.getNetworkEnvironment().equals("null")) {
                    fragment_local_layout_network_toast_TextView.setVisibility(View.VISIBLE);
                    fragment_local_layout_network_toast_TextView.setTypeface(PQDConstant.hFontFace);
                    fragment_local_layout_default_process.setVisibility(View.GONE);
                    String jsonString = PQDPreferencesMethod.getNetWorkUserData(context, channelName);
                    try {
                        // If the saved copy fails to parse, the notice is hidden and the
                        // placeholder is shown with its current texts, and it returns before the
                        // list task starts.
                        newsRoot = gson.fromJson(jsonString, PQDNewsRoot.class);
                    } catch (Exception e) {
                        fragment_local_layout_network_toast_TextView.setVisibility(View.GONE);
                        fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                        completeRefresh();
                        return;
                    }
                    //处理数据
                    new PQDAsyncTaskSpecific();
                    // Cached data goes through the same list task as fresh data, and the notice
                    // stays visible.
                    new IPQDNewListViewAsyncTask(mRefreshListView, context, channelName, interfaceString, dialog_process_layout_layout_ImageView, dialog_process_layout_title_TextView, dialog_process_layout_desc_title_TextView, fragment_local_layout_default_process, fragment_local_layout_default_Button, fragment_local_layout_network_toast_TextView, fragment_local_layout_ad_default_imageView, newsRoot);

                } else if ((PQDPreferencesMethod.getNetWorkUserData(context, channelName).equals(""))&&application.getNetworkEnvironment().equals("null")) {
                    fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                    dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                    dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
                    completeRefresh();
                } else {
                    // Every other case, meaning any environment other than "null", shows the
                    // empty-content placeholder even when a saved copy exists.
                    fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                    dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
                    dialog_process_layout_title_TextView.setText("暂无内容");
                    dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
                    dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
                    dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
                    completeRefresh();
                }
            }

        });
    }
}
