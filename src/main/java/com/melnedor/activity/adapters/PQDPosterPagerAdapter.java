/*
 * Supplies the pages of an endlessly scrolling poster carousel. The page count reported is
 * Integer.MAX_VALUE, and every position is folded onto the real lists with position % count. Each
 * page is a drawee view that loads the image URL for its slot. When count is positive, each page
 * also gets a click handler that looks up the slot's link in PQDConstant tables to choose a screen
 * to open. The six-argument constructor supplies slider details and titles; the four-argument one
 * leaves both null, which changes the placeholder and sends every click to the plain web page
 * branch.
 */
package com.melnedor.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDNewsSpecialListActivity;
import com.melnedor.activity.PQDPicNewsDetialActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDNewsSliders;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.logical.LogicUtil;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.UMengStaticUtil;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class PQDPosterPagerAdapter extends PagerAdapter {
	private Context context;
	/**
	 * Image URLs indexed by the wrapped position, so the list must hold at least count entries.
	 */
	private List<String> posterImage = null;
	/**
	 * Keys into the PQDConstant type, id and URL tables, indexed the same way as posterImage.
	 */
	private List<String> posterLink = null;
	/**
	 * Number of real posters; 0 turns off both image loading and click handling.
	 */
	private int count;
	/**
	 * Only tested for null, to choose the placeholder image.
	 */
	private String[] titleText;
	ArrayList<PQDNewsSliders> sliders;

	public PQDPosterPagerAdapter(Context context, ArrayList<PQDNewsSliders> sliders, List<String> images,List<String> posterLink, int cc, String[] tt) {
		this.context = context;
		posterImage = images;
		this.count = cc;
		this.sliders = sliders;
		this.posterLink = posterLink;
		titleText = tt;
	}

	public PQDPosterPagerAdapter(Context context, List<String> images,List<String> posterLink, int cc) {
		this.context = context;
		posterImage = images;
		this.count = cc;
		this.posterLink = posterLink;
	}

	@Override
	public int getCount() {
		// The huge count lets the pager scroll without reaching an end, and the real item is found
		// by modulo: with count 3, position 7 maps to index 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final SimpleDraweeViewEx imageView = new SimpleDraweeViewEx(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); // 设置ImageView的样式
		ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		// 加载图片
		if(titleText!=null) {
			imageView.getHierarchy().setPlaceholderImage(R.drawable.nopic_big2);
		} else {
			imageView.getHierarchy().setPlaceholderImage(R.drawable.nopic_custom);
		}
		// Skipping when count is 0 also avoids a modulo by zero.
		if(count >0) {
			try {
				// Only Error subclasses are caught here; exceptions such as an index out of range
				// still propagate.
				imageView.setUrl(posterImage.get(position % count));
			} catch (Error e) {
			}
		}
		((ViewPager)container).addView(imageView);
		if(count >0) {
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Views at least 300 pixels high with slider details dispatch on the link's
					// type; shorter ones and ads open the link's web page instead.
					if(sliders != null && imageView.getHeight()>=300) {
						// The type looked up for the slot's link selects the target: 1 news
						// detail, 2 picture news detail, 3 video news, 4 live, 5 special list, and
						// 6 the slider's web page with sharing on.
						switch (Integer.valueOf(PQDConstant.picPagerTypes.get(posterLink.get(position % count)))) {
							case 1:
							try {
								Intent i = new Intent();
								// Cases 1, 2, 4 and 5 swallow any exception, so an id that does
								// not parse, or a context that is not an Activity, simply opens
								// nothing.
								i.putExtra("NEWS_ID", Integer.valueOf(PQDConstant.picPagerIds.get(posterLink.get(position % count))));
								i.setClass(context, PQDNewsDetialActivity.class);
								((Activity) context).startActivity(i);
							} catch (Exception e0) {
							}
							break;
							case 2:
							try {
								Intent i = new Intent();
								i.putExtra("NEWS_ID",Integer.valueOf(PQDConstant.picPagerIds.get(posterLink.get(position % count))));
								i.setClass(context, PQDPicNewsDetialActivity.class);
								((Activity) context).startActivity(i);
							} catch (Exception e1) {
							}
							break;
							case 3:
								// Unlike the other cases, this call has no try block, so its
								// failures reach the click dispatch.
								LogicUtil.openVideoNewsActivity(context,CommonUtils.getInt(PQDConstant.picPagerIds.get(posterLink.get(position % count))));
							break;
							case 4:
							try {
								Intent i = new Intent();
								i.putExtra("LIVE_ID",Integer.valueOf(PQDConstant.picPagerIds.get(posterLink.get(position % count))));
								i.setClass(context, PQDLiveActivity.class);
								((Activity) context).startActivity(i);
							} catch (Exception e4) {
							}
							break;
							case 5:
							try {
								Intent i = new Intent();
								i.putExtra("SPECIAL_ID",Integer.valueOf(PQDConstant.picPagerIds.get(posterLink.get(position % count))));
								i.setClass(context, PQDNewsSpecialListActivity.class);
								((Activity) context).startActivity(i);
							} catch (Exception e5) {
							}
							break;
							case 6:
								PQDNewsSliders slider = sliders.get(position% count);
								Intent intent_link = new Intent(context, PQDProgressBarWebActivity.class);
								intent_link.putExtra("URL", slider.getUrl());
								intent_link.putExtra("TITLE",slider.getTitle());
								intent_link.putExtra("CANSHARE", true);
								intent_link.putExtra("SHARE_TITLE",slider.getTitle());
								// The share text falls back to the title when the slider has no
								// description.
								if(slider.getDescription()==null) {
									intent_link.putExtra("SHARE_DES",slider.getTitle());
								} else {
									intent_link.putExtra("SHARE_DES",slider.getDescription());
								}
								intent_link.putExtra("SHARE_IMAGE",slider.getThumb());
								intent_link.putExtra("SHARE_LINK",slider.getUrl());
								context.startActivity(intent_link);
							break;
							default:
								break;
							}
						// Runs after the switch for every type, including unknown ones that hit
						// default, and records the slider's content id and title through the
						// analytics helper.
						PQDNewsSliders info = sliders.get(position% count);
						UMengStaticUtil.openNewsDetial(context,info.getContentid() + "", info.getTitle());
					} else {
						try {
							Intent intent = new Intent(context,PQDProgressBarWebActivity.class);
							intent.putExtra("URL",PQDConstant.picPagerUrls.get(posterLink.get(position % count)));
							// Uses a fixed title and turns sharing off for this page.
							intent.putExtra("TITLE", "掌上青岛");
							intent.putExtra("CANSHARE", false);
							((Activity) context).startActivity(intent);
						} catch (Exception e) {
						}
					}
				}
			});
		}
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((ImageView) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the key object, so an identity comparison is
		// enough.
		return arg0 == (arg1);
	}

}
