/*
 * Abstract BaseAdapter that declares, but never fills, the state its subclasses share. This covers
 * the context and application, a refreshable list, the PQDNewsRoot, PQDMyCollectionRoot,
 * PQDNewSpecialRoot and PQDNewSurroundRoot data roots, and holders for item views. It implements
 * none of BaseAdapter's abstract methods, so subclasses must supply getCount, getItem, getItemId
 * and getView.
 */
package com.melnedor.activity.abstracts;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.melnedor.activity.analytic.PQDMyCollectionRoot;
import com.melnedor.activity.analytic.PQDNewSpecialRoot;
import com.melnedor.activity.analytic.PQDNewSurroundRoot;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.parameters.NormalNewsItemViews;
import com.melnedor.activity.parameters.PQDMattNewsAdapterParameters;
import com.melnedor.activity.parameters.PQDSurroundParameters;
import com.melnedor.activity.parameters.PQDWaterfallNewsAdapterParameters;
import com.melnedor.activity.parameters.SpecialNewsViews;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public abstract class PQDListViewAdapterAbstract extends BaseAdapter
{
    /**
     * Package-private and unassigned here, so only subclasses in this same package can read or set
     * it directly.
     */
    PQDApplication application;
    protected WalkCloudsRefreshListView mRefreshListView;
    protected RelativeLayout activity_surrounddetails_layout_title_RelativeLayout;
    public Context context;
    public PQDNewsRoot newsRoot;
    public PQDMyCollectionRoot myCollectionRoot;
    public PQDNewSpecialRoot newsSpecialRoot;
    protected NormalNewsItemViews nv;
    public SpecialNewsViews sv;
    public PQDMattNewsAdapterParameters MattViews;
    public PQDWaterfallNewsAdapterParameters WaterFalViews;
    public PQDNewSurroundRoot iPQDNewSurroundRoot;
    public PQDSurroundParameters iPQDSurroundParameters;
}
