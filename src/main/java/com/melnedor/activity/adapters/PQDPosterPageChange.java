/*
 * Keeps the indicator dots and the title text in step with whichever pager page is selected, even
 * when pager positions run past the number of real pages. Only page selection does any work; the
 * two scroll callbacks are left empty.
 */
package com.melnedor.activity.adapters;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.R;

import java.util.List;

/**
 * Follows the endless poster pager: page position % count marks its dot and shows its title.
 */
public class PQDPosterPageChange implements ViewPager.OnPageChangeListener {

	private List<ImageView> points;
	private int count;
	private TextView titleText;
	private String[] titles;

	public PQDPosterPageChange(List<ImageView> points, int count, TextView titleText, String[] titles) {
		this.points = points;
		this.count = count;
		this.titleText = titleText;
		this.titles = titles;
	}

	@Override
	public void onPageSelected(int position) {
		// A count of zero would make the modulo below throw ArithmeticException, so nothing is
		// changed in that case.
		if (count <= 0) {
			return;
		}
		// Folds any pager position onto a real page: with count 4, position 9 gives index 1, so
		// dot 1 is marked and titles[1] is shown.
		int index = position % count;
		for (int i = 0; i < points.size(); i++) {
			points.get(i).setBackgroundResource(i == index ? R.drawable.view_oval_bule : R.drawable.view_oval_white);
		}
		// The title is left unchanged when there is no text view, no title array, or fewer titles
		// than the index needs.
		if (titleText != null && titles != null && index < titles.length) {
			titleText.setText(titles[index]);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
