/*
 * Groups the parts of a channel bar into one object that can be passed around whole: a scroll view
 * and its item container, two shadow images, a "more" layout, a ViewPager with its
 * FragmentManager, and the selected index. It has no behaviour of its own. Each setter only stores
 * the reference it is given and each getter returns it, with no null check or copy.
 */
package com.melnedor.activity.parameters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qdxwView.horizontalScrollView.WalkCloudsHorizontalScrollView;

/**
 * The fields are package-private, so other classes in this package can read or replace them
 * without going through the accessors.
 */
public class NewsChannelViews  {

	/**
	 * The context is held as given, which keeps that object reachable for as long as this holder
	 * is.
	 */
	Context context;
	WalkCloudsHorizontalScrollView horizontalScrollView;
	LinearLayout linearLayoutColumnItem;
	ImageView leftShadow;
	ImageView rightShadow;

	RelativeLayout horizontalScrollView_RelativeLayout;
	LinearLayout linearLayoutMore;
	FragmentManager fragmentManager;
	ViewPager viewPager;
	TextView txtColumnItem;
	/**
	 * As an int field it reads 0 until setSelectIdx is called. Nothing here checks it against the
	 * number of channel items.
	 */
	int selectIdx;

	
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	
	public WalkCloudsHorizontalScrollView getHorizontalScrollView() {
		return horizontalScrollView;
	}
	public void setHorizontalScrollView(
			WalkCloudsHorizontalScrollView horizontalScrollView) {
		this.horizontalScrollView = horizontalScrollView;
	}
	public LinearLayout getLinearLayoutColumnItem() {
		return linearLayoutColumnItem;
	}
	public void setLinearLayoutColumnItem(LinearLayout linearLayoutColumnItem) {
		this.linearLayoutColumnItem = linearLayoutColumnItem;
	}
	public ImageView getLeftShadow() {
		return leftShadow;
	}
	public void setLeftShadow(ImageView leftShadow) {
		this.leftShadow = leftShadow;
	}
	public ImageView getRightShadow() {
		return rightShadow;
	}
	public void setRightShadow(ImageView rightShadow) {
		this.rightShadow = rightShadow;
	}
	public LinearLayout getLinearLayoutMore() {
		return linearLayoutMore;
	}
	public void setLinearLayoutMore(LinearLayout linearLayoutMore) {
		this.linearLayoutMore = linearLayoutMore;
	}
	public RelativeLayout getHorizontalScrollView_RelativeLayout() {
		return horizontalScrollView_RelativeLayout;
	}
	public void setHorizontalScrollView_RelativeLayout(
			RelativeLayout horizontalScrollView_RelativeLayout) {
		this.horizontalScrollView_RelativeLayout = horizontalScrollView_RelativeLayout;
	}
	public int getSelectIdx() {
		return selectIdx;
	}
	public void setSelectIdx(int selectIdx) {
		this.selectIdx = selectIdx;
	}
	public TextView getTxtColumnItem() {
		return txtColumnItem;
	}
	public void setTxtColumnItem(TextView txtColumnItem) {
		this.txtColumnItem = txtColumnItem;
	}
	public ViewPager getViewPager() {
		return viewPager;
	}
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}
	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}
	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	
	
}
