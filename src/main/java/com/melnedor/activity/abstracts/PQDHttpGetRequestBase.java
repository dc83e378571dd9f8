/*
 * Holds the state that request subclasses share: interfaceString, progress and default-layout
 * widgets, a parsed PQDNewsRoot or PQDStartUpRoot, and one of two refreshable views. FinalHttp and
 * Gson are created per instance. Every other field is public and stays null until a subclass or
 * caller fills it.
 */
package com.melnedor.activity.abstracts;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.pelleRio.afinal.http.FinalHttp;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public abstract class PQDHttpGetRequestBase
{
    public String interfaceString;
    public ImageView dialog_process_layout_layout_ImageView;
    public TextView dialog_process_layout_title_TextView;
    public TextView dialog_process_layout_desc_title_TextView;
    public RelativeLayout fragment_local_layout_default_process;
    public Button fragment_local_layout_default_Button;
    public TextView fragment_local_layout_network_toast_TextView;
    public ImageView fragment_local_layout_ad_default_imageView;

    public Context context;
    public PQDNewsRoot newsRoot;
    public String channelName;
    public PQDStartUpRoot pqdStartUpRoot;
    public WalkCloudsRefreshListView mRefreshListView;
    public WalkCloudStaggeredGridView mStaggeredGridView;
    public String OnRefreshString;
    public FinalHttp finalHttp = new FinalHttp();
    public PQDApplication application;
    public Gson gson = new Gson();

    /** Stops the refresh indicator of whichever view the subclass was given. */
    public void completeRefresh() {
        // The grid view takes precedence, and the list view is used only when the grid is null. At
        // least one of the two must be set, or this throws NullPointerException.
        if (mStaggeredGridView != null) {
            mStaggeredGridView.onRefreshComplete();
        } else {
            mRefreshListView.onRefreshComplete();
        }
    }
}
