package com.melnedor.activity.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the news channels, one fragment per channel, over the list it is given
 * (PQDConstant.fragments). The list is rebuilt when the channels change, so every page is
 * recreated on notifyDataSetChanged.
 */
public class PQDNewsPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;

	public PQDNewsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is held by reference. Changes to it show after notifyDataSetChanged.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// position must be below getCount; a null list gives 0 pages, so this is never called
		// then.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list is treated as no pages rather than failing.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
