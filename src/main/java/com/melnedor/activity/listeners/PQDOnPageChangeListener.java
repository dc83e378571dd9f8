/*
 * Forwards each page selection to ChannelInitLogical.selectTab with the same index; scroll
 * progress and scroll state changes are ignored.
 */
package com.melnedor.activity.listeners;

import android.support.v4.view.ViewPager;

import com.melnedor.activity.logical.ChannelInitLogical;

/**
 * Keeps the channel bar on the page shown by the news pager.
 */
public class PQDOnPageChangeListener implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;

	public PQDOnPageChangeListener(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void onPageSelected(int position) {
		ChannelInitLogical.selectTab(position);
	}

	/**
	 * The tab changes only when a page becomes selected, not while the user drags.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
