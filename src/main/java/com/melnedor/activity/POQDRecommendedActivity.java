package com.melnedor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.POQDFragmentBaseActivity;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.constant.POQDConstant;
import com.melnedor.fragments.POQDMyPromotionFragment;
import com.melnedor.fragments.POQDPromotionFragment;
import com.qdxwView.viewpager.WalkCloudsTabStrip;

/**
 * 推广员: two pages, entering the number of the promoter who recommended the app, and my own
 * promotion (my phone number and how many people it brought). The page that implements
 * OnMainListener is told when the user edits the phone number.
 */
public class POQDRecommendedActivity extends POQDFragmentBaseActivity {

	public interface OnMainListener {
		void onMainAction(String string);
	}

	public OnMainListener onMainListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommended_layout);
		PQDActivityManager.getInstance().addActivity(this);
		// The device the promoter number is saved for: the program's device id.
		if (POQDConstant.DEVICE_ID.equals("") && ((PQDApplication) getApplication()).getDEVICE_ID() != null) {
			POQDConstant.DEVICE_ID = ((PQDApplication) getApplication()).getDEVICE_ID();
		}
		ViewPager pager = (ViewPager) findViewById(R.id.activity_recommended_layout_pager);
		// FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem
		// runs only for pages not yet created.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Position 0 is the promoter entry page. Every later position gets a
				// POQDMyPromotionFragment.
				return position == 0 ? POQDPromotionFragment.newInstance(position)
						: POQDMyPromotionFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				// The page count and the tab titles both come from RecommendedMessage, so they
				// stay in step.
				return POQDConstant.RecommendedMessage.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return POQDConstant.RecommendedMessage[position];
			}
		});
		((WalkCloudsTabStrip) findViewById(R.id.activity_recommended_layout_tabs)).setViewPager(pager);
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		if (fragment instanceof OnMainListener) {
			// If several attached fragments implement the interface, the last one attached wins.
			// onMainListener stays null until one attaches.
			onMainListener = (OnMainListener) fragment;
		}
		super.onAttachFragment(fragment);
	}
}
