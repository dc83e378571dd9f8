package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.qdxwView.staggeredGridView.StaggeredGridView;

public class WalkCloudStaggeredGridView extends PullToRefreshBase<StaggeredGridView> {
    public WalkCloudStaggeredGridView(Context context) { super(context); }
    public WalkCloudStaggeredGridView(Context context, AttributeSet attrs) { super(context, attrs); }
    @Override protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) { return new StaggeredGridView(context); }
    @Override protected boolean isReadyForPullStart() { return !getRefreshableView().canScrollVertically(-1); }
    @Override protected boolean isReadyForPullEnd() { return !getRefreshableView().canScrollVertically(1); }
    public void setAdapter(ListAdapter adapter) { getRefreshableView().setAdapter(adapter); }
    public void setOnLoadmoreListener(StaggeredGridView.OnLoadmoreListener l) { getRefreshableView().setOnLoadmoreListener(l); }
}
