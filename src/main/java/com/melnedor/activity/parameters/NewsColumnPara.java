/*
 * Bundles a context, a fragment manager, a custom horizontal scroll view, several layouts, two
 * shadow images, a text view, a view pager and a selected index behind plain getters and setters.
 * No method reads or checks any other field, so the setters can be called in any order. Any field
 * that is never set stays null, or 0 for selectIdx.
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

public class NewsColumnPara {
	/**
	 * These fields have package access, so classes in this package can read or replace them
	 * without going through the accessors below.
	 */
	Context context;
	FragmentManager fragmentManager;
	WalkCloudsHorizontalScrollView horizontalScrollView;
	LinearLayout linearLayoutColumnItem;

	ImageView leftShadow;
	ImageView rightShadow;

	LinearLayout linearLayoutMore;// 整个更多布局
	RelativeLayout horizontalScrollView_RelativeLayout;
	/**
	 * Starts at 0, and neither setSelectIdx nor anything else here checks it against a count of
	 * views or view pager pages.
	 */
	int selectIdx;
	TextView txtColumnItem;

	ViewPager viewPager;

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

	/**
	 * Stores the value exactly as given, including negative values, with no bounds check.
	 */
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

	/**
	 * Like every setter here, it only stores the reference; getFragmentManager returns that same
	 * reference and never creates one.
	 */
	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}
}
