/*
 * Builds an auto-scrolling poster carousel on a caller-supplied WalkCloudsViewPager. Each
 * constructor runs three steps in order: init copies up to seven image URLs and links into lists,
 * initPoints draws one indicator dot per poster and sets count, and initPoster sizes the pager,
 * installs an adapter and starts or stops scrolling. The order matters because initPoster uses
 * count for the adapter, the starting item and the decision to scroll. The adViewpager flag
 * switches to a banner mode that is shorter, hides the title, dots and counter, and gets no
 * page-change listener.
 */
package com.melnedor.activity.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDPosterPageChange;
import com.melnedor.activity.adapters.PQDPosterPagerAdapter;
import com.melnedor.activity.analytic.PQDNewsSliders;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qdxwView.autoscrollviewpager.CustomDurationScroller;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 类说明：新闻的轮播
 */
@SuppressWarnings("deprecation")
public class PQDScrollViewPagerInit
{
	/** 幻灯片 */
	private List<String> posterImage = null;
	/**
	 * Parallel to posterImage: entry i is the link for image i.
	 */
	private List<String> posterLink = null;
	/**
	 * Dots created in initPoints and handed to PQDPosterPageChange, which receives the same list
	 * object.
	 */
	private List<ImageView> points = new LinkedList<ImageView>();
	private LinearLayout pointsLayout;
	private WalkCloudsViewPager mPosterPager;
	public Context context;
	/**
	 * Number of posters shown, set by initPoints: num for 1 to 6, 7 for any larger num, and left
	 * at 0 when num is below 1.
	 */
	private int count = 0;
	private ImageLoader imageLoader;
	/** 自动轮播 时间间隔 ms */
	private int interval = 4000;
	/**
	 * Stays 0 in this class, so dot 0 and title 0 are the ones highlighted at start.
	 */
	private int index = 0;
	/**
	 * These arrays of seven are replaced by the caller's arrays in the constructor.
	 */
	private String[] textTitleSet = new String[7];
	private String[] viewPagerLink = new String[7];
	private TextView titleText;

	private boolean adViewpager = false;
	/**
	 * Requested poster count; the image and link arrays must hold at least min(num, 7) entries or
	 * init throws an index error.
	 */
	private int num;
	ArrayList<PQDNewsSliders> sliders;

	/**
	 * Static, so each new instance overwrites the counter view seen by every instance.
	 */
	public static TextView listview_viewpager_count;
	TextView Img_count;

	private PQDApplication application;

	public PQDScrollViewPagerInit(ArrayList<PQDNewsSliders> sliders,
			Context context, WalkCloudsViewPager mPosterPager,
			String[] viewpagerimage, String[] viewpagertitle,
			String[] viewpagerLink, int num, LinearLayout pointsLayout,
			TextView titleText, TextView listview_viewpager_count)
	{
		super();
		this.application = (PQDApplication) context.getApplicationContext();
		this.sliders = sliders;
		this.context = context;
		this.mPosterPager = mPosterPager;
		this.pointsLayout = pointsLayout;
		this.num = num;
		this.titleText = titleText;
		PQDScrollViewPagerInit.listview_viewpager_count = listview_viewpager_count;
		this.textTitleSet = viewpagertitle;
		this.viewPagerLink = viewpagerLink;
		init(viewpagertitle, viewpagerimage, viewpagerLink);
		initPoints();
		initPoster();
	}

	public PQDScrollViewPagerInit(ArrayList<PQDNewsSliders> sliders,
			Context context, WalkCloudsViewPager mPosterPager,
			String[] viewpagerimage, String[] viewpagertitle,
			String[] viewpagerLink, int num, LinearLayout pointsLayout,
			TextView titleText, TextView listview_viewpager_count,
			boolean adViewpager)
	{
		super();
		this.application = (PQDApplication) context.getApplicationContext();
		this.sliders = sliders;
		this.context = context;
		this.mPosterPager = mPosterPager;
		this.pointsLayout = pointsLayout;
		this.num = num;
		this.titleText = titleText;
		PQDScrollViewPagerInit.listview_viewpager_count = listview_viewpager_count;
		this.textTitleSet = viewpagertitle;
		this.viewPagerLink = viewpagerLink;
		// Only this constructor clears the dots layout here; initPoints clears it again in both
		// cases.
		pointsLayout.removeAllViews();
		this.adViewpager = adViewpager;
		init(viewpagertitle, viewpagerimage, viewpagerLink);
		initPoints();
		initPoster();
	}

	/**
	 * 方法说明：初始化
	 * 
	 * @param viewpagertitle 标题
	 * @param viewpagerimage 图片
	 * @param viewpagerLink 链接
	 */
	private void init(String[] viewpagertitle, String[] viewpagerimage,
			String[] viewpagerLink)
	{
		this.posterImage = new LinkedList<String>();
		this.posterLink = new LinkedList<String>();

		// This first test is a separate if, but num 1 matches none of the else-if tests below, so
		// it still yields exactly one entry; for example num 9 takes the first seven of each
		// array, and num 0 leaves both lists empty.
		if (num == 1)
		{
			this.posterImage.add(viewpagerimage[0]);
			this.posterLink.add(viewpagerLink[0]);
		}
		if (num == 2)
		{
			this.posterImage.add(viewpagerimage[0]);
			this.posterImage.add(viewpagerimage[1]);
			this.posterLink.add(viewpagerLink[0]);
			this.posterLink.add(viewpagerLink[1]);
		}
		else if (num == 3)
		{
			this.posterImage.add(viewpagerimage[0]);
			this.posterImage.add(viewpagerimage[1]);
			this.posterImage.add(viewpagerimage[2]);
			this.posterLink.add(viewpagerLink[0]);
			this.posterLink.add(viewpagerLink[1]);
			this.posterLink.add(viewpagerLink[2]);
		}
		else if (num == 4)
		{
			this.posterImage.add(viewpagerimage[0]);
			this.posterImage.add(viewpagerimage[1]);
			this.posterImage.add(viewpagerimage[2]);
			this.posterImage.add(viewpagerimage[3]);
			this.posterLink.add(viewpagerLink[0]);
			this.posterLink.add(viewpagerLink[1]);
			this.posterLink.add(viewpagerLink[2]);
			this.posterLink.add(viewpagerLink[3]);
		}
		else if (num == 5)
		{
			this.posterImage.add(viewpagerimage[0]);
			this.posterImage.add(viewpagerimage[1]);
			this.posterImage.add(viewpagerimage[2]);
			this.posterImage.add(viewpagerimage[3]);
			this.posterImage.add(viewpagerimage[4]);
			this.posterLink.add(viewpagerLink[0]);
			this.posterLink.add(viewpagerLink[1]);
			this.posterLink.add(viewpagerLink[2]);
			this.posterLink.add(viewpagerLink[3]);
			this.posterLink.add(viewpagerLink[4]);
		}
		else if (num == 6)
		{
			this.posterImage.add(viewpagerimage[0]);
			this.posterImage.add(viewpagerimage[1]);
			this.posterImage.add(viewpagerimage[2]);
			this.posterImage.add(viewpagerimage[3]);
			this.posterImage.add(viewpagerimage[4]);
			this.posterImage.add(viewpagerimage[5]);
			this.posterLink.add(viewpagerLink[0]);
			this.posterLink.add(viewpagerLink[1]);
			this.posterLink.add(viewpagerLink[2]);
			this.posterLink.add(viewpagerLink[3]);
			this.posterLink.add(viewpagerLink[4]);
			this.posterLink.add(viewpagerLink[5]);
		}
		else if (num >= 7)
		{
			this.posterImage.add(viewpagerimage[0]);
			this.posterImage.add(viewpagerimage[1]);
			this.posterImage.add(viewpagerimage[2]);
			this.posterImage.add(viewpagerimage[3]);
			this.posterImage.add(viewpagerimage[4]);
			this.posterImage.add(viewpagerimage[5]);
			this.posterImage.add(viewpagerimage[6]);
			this.posterLink.add(viewpagerLink[0]);
			this.posterLink.add(viewpagerLink[1]);
			this.posterLink.add(viewpagerLink[2]);
			this.posterLink.add(viewpagerLink[3]);
			this.posterLink.add(viewpagerLink[4]);
			this.posterLink.add(viewpagerLink[5]);
			this.posterLink.add(viewpagerLink[6]);
		}

	}

	@SuppressLint("ResourceAsColor")
	private void initPoints()
	{
		// 创建点
		this.pointsLayout.removeAllViews();
		// Sizes and margins are raw pixels: 10x10 dots for screen widths 480 to 539, 15x15 dots
		// for every other width.
		LinearLayout.LayoutParams lp = null;

		if (application.getScreenWidth() >= 480
				&& application.getScreenWidth() < 540)
		{
			lp = new LinearLayout.LayoutParams(10, 10);
			// setMargins表示左上右下
			lp.setMargins(7, 8, 4, 8);
		}
		else
		{
			lp = new LinearLayout.LayoutParams(15, 15);

			lp.setMargins(8, 15, 8, 15);
		}

		// 根据num判断有多少个点，最多7个
		if (num == 1)
		{
			count = 1;
		}
		else if (num == 2)
		{
			count = 2;
		}
		else if (num == 3)
		{
			count = 3;
		}
		else if (num == 4)
		{
			count = 4;
		}
		else if (num == 5)
		{
			count = 5;
		}
		else if (num == 6)
		{
			count = 6;
		}
		else if (num >= 7)
		{
			count = 7;
		}
		// When count is 0 this loop does not run, so index % count is never evaluated with a zero
		// divisor.
		for (int i = 0; i < count; i++)
		{
			ImageView point = new ImageView(context);
			if (i == (index % count))
			{
				// In banner mode the highlighted dot gets no background and the title, dots and
				// counter are hidden.
				if (adViewpager)
				{
					titleText.setVisibility(View.GONE);
					pointsLayout.setVisibility(View.GONE);
					listview_viewpager_count.setVisibility(View.GONE);
				}
				else
				{
					titleText.setVisibility(View.VISIBLE);
					pointsLayout.setVisibility(View.VISIBLE);
					// The counter view stays hidden in both modes.
					listview_viewpager_count.setVisibility(View.GONE);
					point.setBackgroundResource(R.drawable.view_oval_bule);
					if (titleText != null)
					{
						titleText.setText(textTitleSet[i]);
						titleText.setTypeface(PQDConstant.hFontFace);
					}
				}

			}
			else
			{
				point.setBackgroundResource(R.drawable.view_oval_white);
			}

			point.setLayoutParams(lp);

			point.setAdjustViewBounds(true);
			points.add(point);

			this.pointsLayout.addView(point);
		}
	}

	/**
	 * Rebuilt on each initPoster call to set the pager's height.
	 */
	FrameLayout.LayoutParams params;

	/**
	 * 方法说明：轮播的方法
	 */
	private void initPoster()
	{
		if (adViewpager)
		{
			// Banner height is screen width divided by 5.6, so 1080 px gives 192 px; the normal
			// height divides by 1.9, so 1080 px gives 568 px. Both need context to be an Activity.
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					(int) (getScreen((Activity) context).widthPixels / 5.6));

		}
		else
		{
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					(int) (getScreen((Activity) context).widthPixels / 1.9));

		}
		mPosterPager.setLayoutParams(params);

		if (adViewpager)
		{
			mPosterPager.setAdapter(new PQDPosterPagerAdapter(context,
					posterImage, posterLink, count));
		}
		else
		{
			// Only the normal mode passes the slider models and titles to the adapter.
			mPosterPager.setAdapter(new PQDPosterPagerAdapter(context, sliders,
					posterImage, posterLink, count, textTitleSet));
		}

		// Installed on the pager before the first item is set.
		CustomDurationScroller scroller = new CustomDurationScroller(context);
		scroller.initViewPagerScroll(mPosterPager);

		// Starting at count * 10, for example 50 with five posters, leaves room to swipe
		// backwards, and the item is a multiple of count, in line with dot 0 being highlighted.
		mPosterPager.setCurrentItem(count * 10);
		mPosterPager.setInterval(interval);// 设置轮播时间
		if (!adViewpager)
		{
			// The listener gets the same dots and titles, so swipes update the highlight and the
			// title text.
			mPosterPager.setOnPageChangeListener(new PQDPosterPageChange(points,
					count, titleText, textTitleSet));// 传入方法作为其更新小点
		}

		mPosterPager.setSlideBorderMode(1500);
		// With one poster, or none, the pager does not scroll on its own.
		if (count > 1)
		{
			mPosterPager.startAutoScroll();// 开始自动轮播
		}
		else
		{
			mPosterPager.stopAutoScroll();// 停止自动轮播
		}

	}

	/**
	 * Reads the default display's metrics of the activity's window into a new DisplayMetrics on
	 * each call.
	 */
	public DisplayMetrics getScreen(Activity activity)
	{
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);

		return outMetrics;
	}

}
