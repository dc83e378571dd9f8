/*
 * Click listener for one channel tab in a horizontal strip: it registers itself on its text view,
 * and a tap marks that tab selected in larger text, resets every other tab, and moves the
 * ViewPager to the tab's position.
 */
package com.melnedor.activity.listeners;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PQDHScrollViewSetOnItemClickListener implements View.OnClickListener {
	
	private LinearLayout horizontalScrollView_item_LinearLayout;
	private ViewPager viewPager;
	private TextView horizontalScrollView_item_TextView;
	private int few;
	private LinearLayout.LayoutParams params;
	
	public PQDHScrollViewSetOnItemClickListener(
			LinearLayout horizontalScrollView_item_LinearLayout,
			ViewPager viewPager, TextView horizontalScrollView_item_TextView,
			int few, LinearLayout.LayoutParams params) {
		
		this.horizontalScrollView_item_LinearLayout = horizontalScrollView_item_LinearLayout;
		this.viewPager = viewPager;
		this.horizontalScrollView_item_TextView = horizontalScrollView_item_TextView;
		this.few = few;
		this.params = params;
		
		// Registering here means creating the object is enough; callers need not keep the
		// reference.
		horizontalScrollView_item_TextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		if(v == horizontalScrollView_item_TextView) {
			// Every child of the layout must be a TextView, or the cast throws; the clicked tab's
			// child index becomes the page, e.g. tapping the third child selects page 2.
			for (int i = 0; i < horizontalScrollView_item_LinearLayout.getChildCount(); i++) {
				TextView localView = (TextView) horizontalScrollView_item_LinearLayout.getChildAt(i);

				if(localView != v) {
					localView.setSelected(false);
					localView.setTextSize(18);
				} else {
					localView.setSelected(true);
					localView.setTextSize(20);
					viewPager.setCurrentItem(i);
				} 
			}
		}
	}

}
