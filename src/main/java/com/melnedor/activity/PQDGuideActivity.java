/*
 * First-run guide built entirely in code. A ViewPager fills the window, and GuidePagerAdapter
 * creates one page per row of PAGES on demand. Each page is a centred title and description. Only
 * the last page has an enter button, which finishes the activity. Pages are added to the container
 * when instantiated and removed when destroyed, and the page view itself is the key the pager
 * matches.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 第一次使用时的导航页：滑动几页功能介绍，最后一页点击进入后关闭。
 * 是否显示过由CacheManager.guideActivityIsShown记录。
 */
public class PQDGuideActivity extends Activity {

	/** 每页的标题和说明 */
	private static final String[][] PAGES = {
			{ PQDConstant.TAB_DEF_NAME_NEWS, "头条、本地、图片、视频，新闻随时看" },
			{ PQDConstant.TAB_DEF_NAME_NEWSPAPER, "当天的报纸，一页一页翻着读" },
			{ PQDConstant.TAB_DEF_NAME_SERVICE, "生活服务，一点就到" },
			{ PQDConstant.TAB_DEF_NAME_SURROND, "身边的新鲜事，随手爆料" } };

	ViewPager guide_viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, since a window feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		guide_viewpager = new ViewPager(this);
		guide_viewpager.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		guide_viewpager.setAdapter(new GuidePagerAdapter());
		setContentView(guide_viewpager);
	}

	/** 一页：标题、说明，最后一页加进入按钮 */
	private View createPage(int position) {
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER);

		TextView title = new TextView(this);
		// Column 0 of each row is the title and column 1 the description.
		title.setText(PAGES[position][0]);
		title.setTextColor(Color.WHITE);
		title.setTextSize(32);
		title.setGravity(Gravity.CENTER);
		page.addView(title);

		TextView desc = new TextView(this);
		desc.setText(PAGES[position][1]);
		desc.setTextColor(Color.WHITE);
		desc.setTextSize(16);
		desc.setGravity(Gravity.CENTER);
		// Puts a 16dp gap above the description, converted to pixels for the screen's density.
		desc.setPadding(0, CommonUtils.dip2px(this, 16), 0, 0);
		page.addView(desc);
		CommonUtils.setHFontFace(title, desc);

		// Only the last index gets the button; with four rows, that is position 3. The button sits
		// 48dp below the description.
		if (position == PAGES.length - 1) {
			Button enter = new Button(this);
			enter.setText("立即体验");
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.topMargin = CommonUtils.dip2px(this, 48);
			page.addView(enter, lp);
			enter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Finishing is the only action; no next screen is started from here.
					finish();
				}
			});
		}
		return page;
	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = createPage(position);
			// The adapter must add the view to the container itself before returning it.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Drops a page the pager no longer keeps; createPage rebuilds it if the page is shown
			// again.
			container.removeView((View) object);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session start, paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
