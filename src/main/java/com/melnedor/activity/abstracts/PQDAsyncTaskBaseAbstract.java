/*
 * Base AsyncTask that holds everything a subclass needs to do work off the UI thread and then
 * update views. Its three constructors only store references: the progress-dialog and
 * default-layout widgets, the context, channelName, interfaceString, a PQDNewsRoot and, for two of
 * them, OnRefreshString. Each constructor also resolves the PQDApplication from the context. The
 * first two bind a WalkCloudsRefreshListView and the third a WalkCloudStaggeredGridView, so only
 * one of the two view fields is assigned in any instance. No background work is defined here;
 * subclasses supply doInBackground and read these fields.
 */
package com.melnedor.activity.abstracts;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.views.WalkCloudStaggeredGridView;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * The generic types mean execute takes no arguments and no progress values are published.
 * doInBackground returns a String that AsyncTask hands to onPostExecute on the UI thread.
 */
public abstract class PQDAsyncTaskBaseAbstract extends AsyncTask<Void, Void, String>
{
    public ImageView dialog_process_layout_layout_ImageView;
    public TextView dialog_process_layout_title_TextView;
    public TextView dialog_process_layout_desc_title_TextView;
    public RelativeLayout fragment_local_layout_default_process;
    public Button fragment_local_layout_default_Button;
    public TextView fragment_local_layout_network_toast_TextView;
    public ImageView fragment_local_layout_ad_default_imageView;
    /**
     * Kept exactly as passed in, so the caller's context stays referenced for as long as the task
     * object lives.
     */
    public Context context;
    protected String channelName;
    /**
     * Set only by the first two constructors; it stays null when the staggered-grid constructor is
     * used.
     */
    protected WalkCloudsRefreshListView mRefreshListView;
    /**
     * Set only by the third constructor; it is null in tasks built around a list view.
     */
    public WalkCloudStaggeredGridView mStaggeredGridView;
    public String interfaceString;
    /**
     * Shared object supplied by the caller; this class only stores the reference and never reads
     * or fills it.
     */
    public PQDNewsRoot newsRoot;
    protected PQDApplication application;
    /**
     * Null when the first constructor is used, since only the second and third take this argument.
     */
    public String OnRefreshString;
    /**
     * Created for each task instance by the field initializer, which runs before any constructor
     * body.
     */
    public Gson gson = new Gson();


    /**
     * Binds a task to a refreshable list without OnRefreshString; every argument is stored as
     * given, with no null checks.
     */
    public PQDAsyncTaskBaseAbstract
            (
                    WalkCloudsRefreshListView mRefreshListView,
                    Context context,
                    String channelName,
                    String interfaceString,
                    ImageView dialog_process_layout_layout_ImageView,
                    TextView dialog_process_layout_title_TextView,
                    TextView dialog_process_layout_desc_title_TextView,
                    RelativeLayout fragment_local_layout_default_process,
                    final Button fragment_local_layout_default_Button,
                    TextView fragment_local_layout_network_toast_TextView,
                    ImageView fragment_local_layout_ad_default_imageView,
                    PQDNewsRoot newsRoot
            )
    {
        // Casts the application context, so the app's Application class must be PQDApplication or
        // this throws ClassCastException. A null context throws NullPointerException here, before
        // any other assignment in the constructor.
        application = (PQDApplication) context.getApplicationContext();
        this.mRefreshListView = mRefreshListView;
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
        this.newsRoot = newsRoot;
    }

    /**
     * Same as the first constructor, but it also records OnRefreshString.
     */
    public PQDAsyncTaskBaseAbstract
            (
                    WalkCloudsRefreshListView mRefreshListView,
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
                    PQDNewsRoot newsRoot,
                    String OnRefreshString
            )
    {
        application = (PQDApplication) context.getApplicationContext();
        this.mRefreshListView = mRefreshListView;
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
        this.newsRoot = newsRoot;
        this.OnRefreshString = OnRefreshString;
    }

    /**
     * Variant for a WalkCloudStaggeredGridView that mirrors the second constructor. It stores the
     * grid in mStaggeredGridView and leaves mRefreshListView null.
     */
    public PQDAsyncTaskBaseAbstract
            (
                    WalkCloudStaggeredGridView mStaggeredGridView,
                    Context context,
                    String channelName,
                    String interfaceString,
                    ImageView dialog_process_layout_layout_ImageView,
                    TextView dialog_process_layout_title_TextView,
                    TextView dialog_process_layout_desc_title_TextView,
                    RelativeLayout fragment_local_layout_default_process,
                    final Button fragment_local_layout_default_Button,
                    TextView fragment_local_layout_network_toast_TextView,
                    ImageView fragment_local_layout_ad_default_imageView,
                    PQDNewsRoot newsRoot,
                    String OnRefreshString
            )
    {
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
        this.newsRoot = newsRoot;
        this.OnRefreshString = OnRefreshString;
    }
}
