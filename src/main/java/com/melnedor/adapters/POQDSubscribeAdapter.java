/*
 * Supplies the subscription screen's pager. The page count and tab titles come from
 * POQDConstant.SubscribeListMessage. Position 0 builds the my-subscriptions fragment; every other
 * position builds the recommended fragment, each told its own position.
 */
package com.melnedor.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melnedor.constant.POQDConstant;
import com.melnedor.fragments.POQDMySubscribeFragment;
import com.melnedor.fragments.POQDRecommendSubscriptionFragment;

/**
 * The two pages of the subscription screen: mine and recommended (POQDConstant.SubscribeListMessage).
 */
public class POQDSubscribeAdapter extends FragmentPagerAdapter {

	public POQDSubscribeAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// If the array held more than two titles, each extra page would also be a recommended
		// fragment.
		return position == 0 ? POQDMySubscribeFragment.newInstance(position)
				: POQDRecommendSubscriptionFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return POQDConstant.SubscribeListMessage.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return POQDConstant.SubscribeListMessage[position];
	}
}
