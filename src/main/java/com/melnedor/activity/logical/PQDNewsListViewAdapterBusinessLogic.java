/*
 * Binds one row of a news list to a holder of prebuilt views, choosing what the row shows from the
 * parsed feed root and the row's position. The first rows can be taken by a slider carousel, a
 * section block (content, link or image type) and an advertisement carousel, each only when its
 * part of the root is present. Later rows map to entries of the root's list after an offset held
 * in RealPosition is subtracted, and a loading row follows the last entry. The entry method stores
 * the root in a field, and DisplayItem, viewPagerCirculation and adViewPagerCirculation read it
 * from there. Presence is tested by comparing String.valueOf(x) with "null", which holds for a
 * null reference.
 */
package com.melnedor.activity.logical;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.melnedor.activity.Interface.PQDListViewAdapterBusinessLogicInterface;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDNewsInfo;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.parameters.PQDNormalNewsAdapterParameters;
import com.melnedor.activity.views.PQDScrollViewPagerInit;

/**
 * Keeps per-instance state between calls: the root last bound, the carousel arrays last built, the
 * ad image count and the RealPosition offset. Each call overwrites them, so one instance reflects
 * only the most recent bind.
 */
public class PQDNewsListViewAdapterBusinessLogic implements
		PQDListViewAdapterBusinessLogicInterface {

	/**
	 * Works out which kind of row the position stands for and configures the holder's views to
	 * match. The position bands are checked in this order: 0, 1, 2 to 4, then everything above 4.
	 * Rows 0 and 1 can hold a carousel or the section block. Rows 2 to 4 can hold the ad carousel,
	 * depending on which top parts exist and how long the list is. Rows above 4 are list entries
	 * or the loading row. Only the bands for 1 and above are wrapped in try blocks, so an
	 * exception in row 0 reaches the caller.
	 */
	@Override
	public void PQDListViewAdapterBusinessLogicMethod(final Context context,
			int position, PQDNormalNewsAdapterParameters iPQDNormalNewsAdapterParameters,final PQDNewsRoot newsRoot) {
		// Stored first because DisplayItem and both circulation methods read the field, not the
		// parameter. A later call with a different root replaces what they see.
		this.newsRoot = newsRoot;

		// Row 0 shows the first top part that exists, in this order: sliders, then section, then
		// ad image. When none of them exists, it shows list item 0.
		if (position == 0) {// 首屏轮播

			// The sliders list decides this branch. A non-null list, even an empty one, passes,
			// since an empty list prints as "[]" rather than "null".
			if (!String
					.valueOf(this.newsRoot.getData().getSliders())
					.equals("null")) {

				// Logs a verbose marker that names which branch ran; the other numbered SHANGMARK
				// lines do the same.
				Log.v("SHANGMARK", "1");
				// Must run before the PQDScrollViewPagerInit below, because it creates and fills
				// viewPagerImageUrls, viewPagertitle and viewPagerLink. Without it those fields
				// would be null on the first bind, or hold data from an earlier root.
				viewPagerCirculation();

				// The holder may have shown another kind of row before, so each top-level layout
				// is set to GONE explicitly and only the carousel container is made visible.
				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				// The pager container is the one layout this branch leaves visible.
				iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
						.setVisibility(View.VISIBLE);

				// The loading row shares this holder, so it is hidden here too, or a holder that
				// last showed the loading row would keep it.
				iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
				.setVisibility(View.GONE);

				// The sliders carousel is built with the slider list size as its page count, which
				// matches the array lengths that viewPagerCirculation just set. The ad carousels
				// instead pass adImgCount and an extra true argument.
				new PQDScrollViewPagerInit(this.newsRoot.getData().getSliders(), context,
						iPQDNormalNewsAdapterParameters.mPosterPager,
						viewPagerImageUrls, viewPagertitle, viewPagerLink,
						this.newsRoot.getData().getSliders().size(),
						iPQDNormalNewsAdapterParameters.listview_viewpager_points,
						iPQDNormalNewsAdapterParameters.listview_viewpager_title,
						iPQDNormalNewsAdapterParameters.listview_viewpager_count);

			} else if (!String
					.valueOf(this.newsRoot.getData().getSection())
					.equals("null")
					&& String.valueOf(this.newsRoot.getData().getSliders())
							.equals("null")) {
				// Section present and sliders absent, so the section block moves up to row 0. Its
				// sub-views are chosen below by the section type string.
				Log.v("SHANGMARK", "2");

				// All top-level layouts are hidden except the custom block container, so only the
				// section block shows.
				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
						.setVisibility(View.GONE);
				// The custom container holds the four alternative section bodies: ad image, four
				// buttons, web view and the listview-style item. The type checks below switch
				// between them.
				iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
						.setVisibility(View.VISIBLE);
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
						.setVisibility(View.GONE);
				
				iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
				.setVisibility(View.GONE);

				// The "content" type shows a single article-like entry with thumbnail, title,
				// description and an optional badge. A type string matching none of the three
				// known values leaves the sub-views as they were.
				if (this.newsRoot.getData().getSection().getType()
						.equals("content")) {
					// Marks the content-type path taken at row 0.
					Log.v("SHANGMARK", "3");

					// Only the listview-style body stays visible. The ad image, button strip and
					// web view are hidden, so a holder reused from a link or image section shows
					// no leftovers.
					iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_layout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_Webview
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_RelativeLayout
							.setVisibility(View.VISIBLE);

					// Hands the thumbnail address to the shared bitmap loader, which puts the
					// image into the view.
					PQDConstant.finalBitmap
							.display(
									iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_ImageView,
									this.newsRoot.getData().getSection()
											.getData().getThumb());

					// Description and title both use the shared hFontFace typeface set on
					// PQDConstant.
					iPQDNormalNewsAdapterParameters.listview_custom_layout_desc_title_TextView
							.setText(this.newsRoot.getData().getSection()
									.getData().getDescription());
					iPQDNormalNewsAdapterParameters.listview_custom_layout_desc_title_TextView
							.setTypeface(PQDConstant.hFontFace);

					iPQDNormalNewsAdapterParameters.listview_custom_layout_title_TextView
							.setText(this.newsRoot.getData().getSection()
									.getData().getTitle());
					iPQDNormalNewsAdapterParameters.listview_custom_layout_title_TextView
							.setTypeface(PQDConstant.hFontFace);

					// fillColor is assigned only after the badge check passes; roundRadius 5 is
					// the corner radius in pixels for the badge background.
					int fillColor;
					int roundRadius = 5;
					// A badge colour that Color.parseColor cannot read throws
					// IllegalArgumentException. It is caught here, so the rest of the section
					// block still binds and only the badge steps after the failure are skipped.
					try {
						// With no badge object the badge label is hidden; otherwise it is shown
						// with the badge's own colour and name.
						if (!String
								.valueOf(
										this.newsRoot.getData().getSection()
												.getData().getBadge()).equals(
										"null")) {
							iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
									.setVisibility(View.VISIBLE);
							// Color.parseColor takes "#RRGGBB" or "#AARRGGBB" text. For example,
							// "#FF0000" gives opaque red, 0xFFFF0000.
							fillColor = Color
									.parseColor(this.newsRoot.getData()
											.getSection().getData().getBadge()
											.getBadge_color());
							// A new GradientDrawable is made for each bind, so two rows never
							// share one background object or its colour.
							GradientDrawable gd = new GradientDrawable();
							gd.setColor(fillColor);
							gd.setCornerRadius(roundRadius);
							// The rounded, filled drawable replaces the label's background for
							// this bind.
							iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
									.setBackgroundDrawable(gd);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getBadge()
											.getBadge_name());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
									.setTypeface(PQDConstant.hFontFace);
						} else {
							// Hidden rather than just emptied, so a label left from an earlier
							// bind with a badge does not stay on screen.
							iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
									.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The listener captures the method's final newsRoot parameter. A click
					// therefore opens the section data of the root bound at this moment, even if
					// the field is replaced later.
					iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_RelativeLayout
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									// Hands the section's data object to
									// LogicUtil.showSectionContent with the click's context.
									LogicUtil.showSectionContent(
											context,
											newsRoot
													.getData().getSection()
													.getData());// type
																	// =
																	// "content"
								}
							});

				} else if (this.newsRoot.getData().getSection().getType()
						.equals("link")) {
					// The "link" type shows up to four icon buttons, one per entry in the
					// section's list.
					Log.v("SHANGMARK", "4");

					// Only the four-button strip is shown; the content, image and web view bodies
					// are hidden.
					iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_layout
							.setVisibility(View.VISIBLE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_Webview
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_RelativeLayout
							.setVisibility(View.GONE);

					// The list size picks how many of the four slots are filled. Only indexes 0 to
					// size-1 are read, so no get() goes past the end.
					switch (this.newsRoot.getData().getSection().getData()
							.getList().size()) {
					// One link: slot One gets entry 0's icon and name, and slots Two to Four are
					// hidden.
					case 1:// 只有1个图标显示的逻辑处理

						// Slot One's image and label are made visible first, because an earlier
						// bind may have hidden them.
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setVisibility(View.VISIBLE);

						// The icon address of entry 0 goes to the shared loader; the label gets
						// the entry's name.
						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(0)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(0).getName());

						// The unused slots are hidden so icons from an earlier bind with more
						// links do not remain.
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
								.setVisibility(View.GONE);

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setTypeface(PQDConstant.hFontFace);

						// Only the icon image takes the click; the label under it has no listener.
						// The listener reads entry 0 of the captured root when clicked.
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Passes the link entry itself to
										// LogicUtil.showSectionLink.
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(0));
									}
								});
						break;
					// Two links fill slots One and Two in list order; slots Three and Four are
					// hidden.
					case 2:// 只有2个图标要显示的情况

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setVisibility(View.VISIBLE);

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(0)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(0).getName());

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(1)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(1).getName());

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setTypeface(PQDConstant.hFontFace);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setTypeface(PQDConstant.hFontFace);

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
								.setVisibility(View.GONE);

						// Each visible slot gets its own listener bound to the entry at the same
						// index, 0 and 1 here.
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(0));
									}
								});

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(1));
									}
								});
						break;
					// Three links fill slots One to Three; slot Four is hidden.
					case 3:// 只有3个图标要显示的情况

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
								.setVisibility(View.VISIBLE);

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(0)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(0).getName());

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(1)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(1).getName());

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(2)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(2).getName());

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setTypeface(PQDConstant.hFontFace);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setTypeface(PQDConstant.hFontFace);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
								.setTypeface(PQDConstant.hFontFace);

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
								.setVisibility(View.GONE);

						// Listeners for slots One to Three read entries 0 to 2 respectively.
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(0));
									}
								});

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(1));
									}
								});

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(2));
									}
								});

						break;
					// Four links fill all slots, with slot n reading list entry n-1.
					case 4:// 默认4个显示的情况

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
								.setVisibility(View.VISIBLE);

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(0)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(0).getName());

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(1)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(1).getName());

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(2)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(2).getName());

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getList().get(3)
												.getIcon());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getList().get(3).getName());

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
								.setTypeface(PQDConstant.hFontFace);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
								.setTypeface(PQDConstant.hFontFace);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
								.setTypeface(PQDConstant.hFontFace);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
								.setTypeface(PQDConstant.hFontFace);

						// All four icon images get listeners, one per entry index 0 to 3.
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(0));
									}
								});

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(1));
									}
								});

						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(2));
									}
								});
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil.showSectionLink(
												context,
												newsRoot
														.getData()
														.getSection()
														.getData()
														.getList()
														.get(3));
									}
								});
						break;
					// An empty list or one with more than four entries matches no case, so the
					// four slots keep whatever visibility, images and listeners they had before.
					default:
						break;
					}
				} else if (this.newsRoot.getData().getSection().getType()
						.equals("image")) {
					// The "image" type shows one full image inside the custom container; the other
					// section bodies are hidden.
					Log.v("SHANGMARK", "5");

					iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview
							.setVisibility(View.VISIBLE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_layout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_Webview
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_RelativeLayout
							.setVisibility(View.GONE);

					// Loading is skipped when the section data or its image is null. The image
					// view keeps its previous content in that case, but the listener below is
					// still attached.
					if (this.newsRoot.getData().getSection().getData() != null) {
						if (this.newsRoot.getData().getSection().getData()
								.getImage() != null) {

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview,
											this.newsRoot.getData().getSection()
													.getData().getImage());
						}
					}

					// A click passes the whole section data object, not only the image, to
					// LogicUtil.showSectionImage.
					iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									LogicUtil
											.showSectionImage(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData());
								}
							});
				}
			} else if (String.valueOf(this.newsRoot.getData().getSection())
					.equals("null")
					&& String.valueOf(this.newsRoot.getData().getSliders())
							.equals("null")
					&& !String.valueOf(
							this.newsRoot.getData().getAdvertisement()
									.getImage()).equals("null")) {
				// Reached only when both section and sliders are absent and the advertisement
				// image block is present. The ad carousel then takes row 0.
				Log.v("SHANGMARK", "6");

				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				// The loading row is hidden like the other layouts, so only the pager container
				// shows.
				iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
						.setVisibility(View.VISIBLE);

				// Must come before the pager below. It sets adImgCount and the three ad arrays
				// that the pager is given.
				adViewPagerCirculation();

				// The pager is given the ad arrays and adImgCount as its page count. The sliders
				// list is still passed as the first argument, and here it is null.
				new PQDScrollViewPagerInit(this.newsRoot.getData().getSliders(), context,
						iPQDNormalNewsAdapterParameters.mPosterPager,
						adViewPagerImageUrls, adViewPagertitle, adViewPagerLink,
						adImgCount,
						iPQDNormalNewsAdapterParameters.listview_viewpager_points,
						iPQDNormalNewsAdapterParameters.listview_viewpager_title,
						iPQDNormalNewsAdapterParameters.listview_viewpager_count,
						true);
			} else {
				// With no sliders, section or ad image there is no top row, so list item 0 is
				// shown at row 0.
				Log.v("SHANGMARK", "7");

				// DisplayItem receives the row position as the list index; at row 0 both are 0.
				DisplayItem(position, iPQDNormalNewsAdapterParameters, context);
			}
		} else if (position == 1) {// 首屏ListDate显示,首屏顶部轮播，以及栏目

			// Row 1 shows the section when sliders took row 0, or the ad when there is no list.
			// Otherwise it is a list entry shifted by however many top rows exist.
			Log.v("SHANGMARK", "8");
			// Exceptions in this band are caught and dropped by the empty catch at its end, which
			// stops the rest of the bind for this row.
			try {
				if (!String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& !String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")) {
					// Both section and sliders exist: sliders took row 0, so the section block is
					// drawn here with the same layout choices as at row 0.
					Log.v("SHANGMARK", "9");

					iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
							.setVisibility(View.GONE);
					// Only the custom container is made visible among the top-level layouts.
					iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
							.setVisibility(View.VISIBLE);
					iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
							.setVisibility(View.GONE);
					
					iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);

					// The section type chooses between content, link and image bodies, as it did
					// at row 0.
					if (this.newsRoot.getData().getSection().getType()
							.equals("content")) {
						// Marks the content-type path taken at row 1.
						Log.v("SHANGMARK", "10");

						iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_layout
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_Webview
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_RelativeLayout
								.setVisibility(View.VISIBLE);

						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_ImageView,
										this.newsRoot.getData().getSection()
												.getData().getThumb());

						iPQDNormalNewsAdapterParameters.listview_custom_layout_desc_title_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getDescription());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_desc_title_TextView
								.setTypeface(PQDConstant.hFontFace);

						iPQDNormalNewsAdapterParameters.listview_custom_layout_title_TextView
								.setText(this.newsRoot.getData().getSection()
										.getData().getTitle());
						iPQDNormalNewsAdapterParameters.listview_custom_layout_title_TextView
								.setTypeface(PQDConstant.hFontFace);

						// Same 5-pixel badge corner as elsewhere; fillColor is set only when a
						// badge exists.
						int fillColor;
						int roundRadius = 5;
						// This inner try keeps a bad badge colour from aborting the section bind;
						// the outer try of this band catches anything else.
						try {
							if (!String
									.valueOf(
											this.newsRoot.getData()
													.getSection().getData()
													.getBadge()).equals("null")) {
								iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
										.setVisibility(View.VISIBLE);
								// Color.parseColor reads the badge colour text; a value it cannot
								// parse ends this try at that point.
								fillColor = Color.parseColor(this.newsRoot
										.getData().getSection().getData()
										.getBadge().getBadge_color());
								GradientDrawable gd = new GradientDrawable();
								gd.setColor(fillColor);
								gd.setCornerRadius(roundRadius);
								iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
										.setBackgroundDrawable(gd);
								iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
										.setText(this.newsRoot.getData()
												.getSection().getData()
												.getBadge().getBadge_name());
								iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
										.setTypeface(PQDConstant.hFontFace);
							} else {
								iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_type_TextView
										.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Captures the final parameter newsRoot, like the row-0 listener, so a
						// click uses the root from this bind.
						iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_RelativeLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										LogicUtil.showSectionContent(
												context,
												newsRoot
														.getData().getSection()
														.getData());// type =
																		// "content"
									}
								});

					} else if (this.newsRoot.getData().getSection().getType()
							.equals("link")) {
						// Link-type section at row 1; the button count again follows the size of
						// the section's list.
						Log.v("SHANGMARK", "11");

						iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_layout
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_Webview
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_RelativeLayout
								.setVisibility(View.GONE);

						// Sizes 1 to 4 fill that many slots in list order; any other size leaves
						// the slots untouched.
						switch (this.newsRoot.getData().getSection()
								.getData().getList().size()) {
						// Slot One only; slots Two to Four are hidden below.
						case 1:// 只有1个图标显示的逻辑处理

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setVisibility(View.VISIBLE);

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(0).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(0).getName());

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
									.setVisibility(View.GONE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setVisibility(View.GONE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
									.setVisibility(View.GONE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
									.setVisibility(View.GONE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
									.setVisibility(View.GONE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
									.setVisibility(View.GONE);

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setTypeface(PQDConstant.hFontFace);

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(0));
										}
									});
							break;
						// Slots One and Two; slots Three and Four are hidden.
						case 2:// 只有2个图标要显示的情况

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setVisibility(View.VISIBLE);

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(0).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(0).getName());

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(1).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(1).getName());

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setTypeface(PQDConstant.hFontFace);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setTypeface(PQDConstant.hFontFace);

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
									.setVisibility(View.GONE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
									.setVisibility(View.GONE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
									.setVisibility(View.GONE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
									.setVisibility(View.GONE);

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(0));
										}
									});

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(1));
										}
									});
							break;
						// Slots One to Three; slot Four is hidden.
						case 3:// 只有3个图标要显示的情况

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
									.setVisibility(View.VISIBLE);

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(0).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(0).getName());

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(1).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(1).getName());

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(2).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(2).getName());

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setTypeface(PQDConstant.hFontFace);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setTypeface(PQDConstant.hFontFace);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
									.setTypeface(PQDConstant.hFontFace);

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
									.setVisibility(View.GONE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
									.setVisibility(View.GONE);

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(0));
										}
									});

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(1));
										}
									});

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(2));
										}
									});

							break;
						// All four slots, each listener tied to its own list index.
						case 4:// 默认4个显示的情况

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
									.setVisibility(View.VISIBLE);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
									.setVisibility(View.VISIBLE);

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(0).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(0).getName());

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(1).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(1).getName());

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(2).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(2).getName());

							PQDConstant.finalBitmap
									.display(
											iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView,
											this.newsRoot.getData().getSection()
													.getData().getList()
													.get(3).getIcon());
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
									.setText(this.newsRoot.getData()
											.getSection().getData().getList()
											.get(3).getName());

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_TextView
									.setTypeface(PQDConstant.hFontFace);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_TextView
									.setTypeface(PQDConstant.hFontFace);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_TextView
									.setTypeface(PQDConstant.hFontFace);
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_TextView
									.setTypeface(PQDConstant.hFontFace);

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_One_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(0));
										}
									});

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Two_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(1));
										}
									});

							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Three_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(2));
										}
									});
							iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_Four_ImageView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											LogicUtil.showSectionLink(
													context,
													newsRoot
															.getData()
															.getSection()
															.getData()
															.getList()
															.get(3));
										}
									});
							break;
						// No slot is changed for sizes outside 1 to 4.
						default:
							break;
						}
					} else if (this.newsRoot.getData().getSection().getType()
							.equals("image")) {
						// Image-type section at row 1.
						Log.v("SHANGMARK", "12");

						iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview
								.setVisibility(View.VISIBLE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_four_button_layout
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_Webview
								.setVisibility(View.GONE);
						iPQDNormalNewsAdapterParameters.listview_custom_layout_listview_RelativeLayout
								.setVisibility(View.GONE);

						// Here the section data is read without a null check. If it is null,
						// getImage() throws and the band's outer catch ends the bind.
						PQDConstant.finalBitmap
								.display(
										iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview,
										this.newsRoot.getData().getSection()
												.getData().getImage());

						// The listener captures the parameter root and passes the section data to
						// LogicUtil.showSectionImage on click.
						iPQDNormalNewsAdapterParameters.listview_custom_layout_ad_Imageview
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										LogicUtil
												.showSectionImage(
														context,
														newsRoot
																.getData()
																.getSection()
																.getData());// type
																			// =
																			// image
									}
								});
					}
				} else if (!String.valueOf(
						this.newsRoot.getData().getAdvertisement().getImage())
						.equals("null")
						&& String.valueOf(this.newsRoot.getData().getList())
								.equals("null")) {
					// Ad image present and no list: the ad carousel takes row 1. This branch needs
					// only the list to be null; sliders and section are not tested.
					Log.v("SHANGMARK", "13");

					iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
							.setVisibility(View.VISIBLE);

					// Fills the ad arrays and adImgCount before the pager constructor reads them.
					adViewPagerCirculation();

					// Same ad pager arguments as the row-0 ad case, with adImgCount pages and the
					// trailing true flag.
					new PQDScrollViewPagerInit(this.newsRoot.getData().getSliders(), context,
							iPQDNormalNewsAdapterParameters.mPosterPager,
							adViewPagerImageUrls, adViewPagertitle,
							adViewPagerLink,
							adImgCount,
							iPQDNormalNewsAdapterParameters.listview_viewpager_points,
							iPQDNormalNewsAdapterParameters.listview_viewpager_title,
							iPQDNormalNewsAdapterParameters.listview_viewpager_count,
							true);
				} else if (!String.valueOf(this.newsRoot.getData().getList())
						.equals("null")
						&& String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& String.valueOf(this.newsRoot.getData().getSection())
								.equals("null")) {
					// With no sliders and no section, the list index equals the position, less one
					// when the ad image holds slot 0.
					Log.v("SHANGMARK", "14");

					// Worked example: with an ad image, row 0 showed the ad, so row 1 maps to list
					// index 0. Without one, row 0 already showed item 0 through the last row-0
					// fallback, so row 1 maps to index 1.
					DisplayItem(position - (String.valueOf(this.newsRoot.getData().getAdvertisement().getImage()).equals("null") ? 0 : 1), iPQDNormalNewsAdapterParameters,
							context);
				} else {
					// Row 1 is a list entry here; RealPosition counts the top rows above the list
					// from whether the section and sliders exist.
					Log.v("SHANGMARK", "15");

					if (!String.valueOf(this.newsRoot.getData().getSection())
							.equals("null")
							&& !String.valueOf(
									this.newsRoot.getData().getSliders())
									.equals("null")) {
						// Both section and sliders exist, so two top rows come before the list.
						RealPosition = 2;
					} else if (String
							.valueOf(this.newsRoot.getData().getSection())
							.equals("null")
							&& !String.valueOf(
									this.newsRoot.getData().getSliders())
									.equals("null")) {
						// Only sliders exist, taking row 0, so the offset is 1.
						RealPosition = 1;
					} else if (!String
							.valueOf(this.newsRoot.getData().getSection())
							.equals("null")
							&& String.valueOf(
									this.newsRoot.getData().getSliders())
									.equals("null")) {
						// Only the section exists, taking row 0, so the offset is 1.
						RealPosition = 1;
					} else if (String
							.valueOf(this.newsRoot.getData().getSection())
							.equals("null")
							&& String.valueOf(
									this.newsRoot.getData().getSliders())
									.equals("null")) {
						// Neither exists, so row 1 maps directly to list index 1.
						RealPosition = 0;
					}

					// Worked example: with only sliders present, RealPosition is 1, so p = 1 - 1 =
					// 0 and the first list item fills row 1.
					int p = position - RealPosition;
					DisplayItem(p, iPQDNormalNewsAdapterParameters, context);
				}
			} catch (Exception e) {
			}
		} else if (position <= 4 && position > 1) {
			// Rows 2 to 4 are where the ad carousel can be placed among list items. The slot
			// depends on which top parts exist and, in two cases, on the list length; a row not
			// chosen for the ad is a list entry.
			Log.v("SHANGMARK", "16");
			// The ad row is chosen afresh from the root and position on every bind.
			dingweiPosition = 0;

			// As in row 1, any exception in this band is caught by an empty handler and the bind
			// stops there.
			try {
				if (!String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& !String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& !String
								.valueOf(
										this.newsRoot.getData()
												.getAdvertisement().getImage())
								.equals("null") && position == 4 && dingweiPosition == 0) {
					// Section, sliders and ad image all exist. Rows 0 and 1 hold sliders and
					// section, rows 2 and 3 hold list items 0 and 1, and the ad goes to row 4.
					Log.v("SHANGMARK", "17");

					// dingweiPosition records where the ad went; it is cleared again before the
					// next row from 2 to 4 is bound. RealPosition 2 counts the sliders and section
					// rows.
					dingweiPosition = 4;
					// RealPosition is set to 2 here, though this branch draws the ad and does not
					// use the offset itself.
					RealPosition = 2;

					// Builds the ad arrays and adImgCount that the pager constructor below reads.
					adViewPagerCirculation();

					// Every list and section layout is hidden so only the pager container shows
					// the ad.
					iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);

					iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
							.setVisibility(View.GONE);

					iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
							.setVisibility(View.VISIBLE);

					// The ad pager is given adImgCount pages and the trailing true flag, like the
					// other ad carousels.
					new PQDScrollViewPagerInit(this.newsRoot.getData().getSliders(), context,
							iPQDNormalNewsAdapterParameters.mPosterPager,
							adViewPagerImageUrls, adViewPagertitle,
							adViewPagerLink,
							adImgCount,
							iPQDNormalNewsAdapterParameters.listview_viewpager_points,
							iPQDNormalNewsAdapterParameters.listview_viewpager_title,
							iPQDNormalNewsAdapterParameters.listview_viewpager_count,
							true);
				} else if (String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& !String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& !String
								.valueOf(
										this.newsRoot.getData()
												.getAdvertisement().getImage())
								.equals("null") && position == 3 && dingweiPosition == 0 && this.newsRoot.getData().getList().size()>=2) {
					
					// Sliders only, with an ad image and at least two list items. Row 0 holds the
					// sliders, rows 1 and 2 hold items 0 and 1, and the ad goes to row 3.
					Log.v("SHANGMARK", "18");

					// The ad row is recorded as 3, with one top row above the list.
					dingweiPosition = 3;
					RealPosition = 1;

					adViewPagerCirculation();

					iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);

					iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
							.setVisibility(View.GONE);

					iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
							.setVisibility(View.VISIBLE);

					new PQDScrollViewPagerInit(this.newsRoot.getData().getSliders(), context,
							iPQDNormalNewsAdapterParameters.mPosterPager,
							adViewPagerImageUrls, adViewPagertitle,
							adViewPagerLink,
							adImgCount,
							iPQDNormalNewsAdapterParameters.listview_viewpager_points,
							iPQDNormalNewsAdapterParameters.listview_viewpager_title,
							iPQDNormalNewsAdapterParameters.listview_viewpager_count,
							true);
				} else if (!String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& !String
								.valueOf(
										this.newsRoot.getData()
												.getAdvertisement().getImage())
								.equals("null") && position == 3 && dingweiPosition == 0 && this.newsRoot.getData().getList().size()>=2) {
					// Section only, with an ad image and at least two list items. The section
					// holds row 0, items 0 and 1 fill rows 1 and 2, and the ad goes to row 3; this
					// branch logs no marker.
					dingweiPosition = 3;
					RealPosition = 1;

					adViewPagerCirculation();

					iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);

					iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
							.setVisibility(View.GONE);

					iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
							.setVisibility(View.VISIBLE);

					new PQDScrollViewPagerInit(this.newsRoot.getData().getSliders(), context,
							iPQDNormalNewsAdapterParameters.mPosterPager,
							adViewPagerImageUrls, adViewPagertitle,
							adViewPagerLink,
							adImgCount,
							iPQDNormalNewsAdapterParameters.listview_viewpager_points,
							iPQDNormalNewsAdapterParameters.listview_viewpager_title,
							iPQDNormalNewsAdapterParameters.listview_viewpager_count,
							true);
				} else if (String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& !String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& !String
								.valueOf(
										this.newsRoot.getData()
												.getAdvertisement().getImage())
								.equals("null") && position == 2 && dingweiPosition == 0 && this.newsRoot.getData().getList().size()==1) {
					// Sliders only, with an ad image and exactly one list item. Row 0 holds the
					// sliders, row 1 holds item 0, and the ad goes to row 2.
					Log.v("SHANGMARK", "19");
					
					// The ad row is recorded as 2, and the offset is set to 2, counting the
					// sliders row and the ad row.
					dingweiPosition = 2;
					RealPosition = 2;

					adViewPagerCirculation();

					iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);

					iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
							.setVisibility(View.GONE);

					iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
							.setVisibility(View.VISIBLE);

					new PQDScrollViewPagerInit(this.newsRoot.getData().getSliders(), context,
							iPQDNormalNewsAdapterParameters.mPosterPager,
							adViewPagerImageUrls, adViewPagertitle,
							adViewPagerLink,
							adImgCount,
							iPQDNormalNewsAdapterParameters.listview_viewpager_points,
							iPQDNormalNewsAdapterParameters.listview_viewpager_title,
							iPQDNormalNewsAdapterParameters.listview_viewpager_count,
							true);
				} else {
					// Not an ad row, so a list item is shown at position minus RealPosition. The
					// checks below pick the offset from which top parts exist.
					Log.v("SHANGMARK", "20");
					
					// For row 2 with sliders and no section, the offset is 1, since the ad only
					// comes after at least one more list item.
					if (position == 1
							&& String.valueOf(
									this.newsRoot.getData().getSection()).equals(
									"null")
							&& !String.valueOf(
									this.newsRoot.getData().getSliders())
									.equals("null") || position == 2
							&& String.valueOf(
									this.newsRoot.getData().getSection()).equals(
									"null")
							&& !String.valueOf(
									this.newsRoot.getData().getSliders())
									.equals("null")) {
						// Example: sliders only, list of 5, row 2 gives p = 2 - 1 = 1, which is
						// the second list item.
						RealPosition = 1;
					} else if (String
							.valueOf(
									this.newsRoot.getData().getSection())
							.equals("null")
							&& !String
									.valueOf(this.newsRoot.getData()
											.getSliders()).equals("null")
							&& String.valueOf(this.newsRoot.getData().getAdvertisement().getImage()).equals("null")) {
						// Sliders without section or ad: one top row.
						RealPosition = 1;
					}else if (String
							.valueOf(
									this.newsRoot.getData().getSection())
							.equals("null")
							&& !String
									.valueOf(this.newsRoot.getData().getAdvertisement().getImage()).equals("null")
							&& !String.valueOf(this.newsRoot.getData().getSliders()).equals("null")) {
						// Sliders and ad without section: at row 4 the ad already sits at row 3,
						// so two non-list rows come first and row 4 shows item 2.
						RealPosition = 2;
					} else if(String.valueOf(
							this.newsRoot.getData().getSliders()).equals("null") && !String.valueOf(this.newsRoot.getData().getAdvertisement().getImage()).equals("null")
							&& String.valueOf(
									this.newsRoot.getData().getSliders()).equals("null")){
						// No sliders but an ad image present: the one top row above the list is
						// counted.
						RealPosition = 1;
					}else if (String
							.valueOf(this.newsRoot.getData().getSection())
							.equals("null")
							&& String
									.valueOf(this.newsRoot.getData().getAdvertisement().getImage()).equals("null")
							&& String
									.valueOf(this.newsRoot.getData().getSliders())
									.equals("null")) {
						// No section, sliders or ad: rows map straight to list indexes.
						RealPosition = 0;
					} else {
						// Any other combination, such as section and sliders together, uses an
						// offset of 2.
						RealPosition = 2;
					}

					// Worked example: section and sliders present, row 3 gives p = 3 - 2 = 1, so
					// list item 1 is shown.
					int p = position - RealPosition;
					DisplayItem(p, iPQDNormalNewsAdapterParameters, context);
				}
			} catch (Exception e) {
			}
		} else {
			// Rows above 4 are list entries or the trailing loading row. The offset counts every
			// non-list row above them: sliders, section and ad, each when present.
			Log.v("SHANGMARK", "21");
			
			try {
				if (!String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& !String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& !String
								.valueOf(
										this.newsRoot.getData()
												.getAdvertisement().getImage())
								.equals("null")) {
					// All three exist: sliders, section and the ad placed at row 4 come before
					// these rows, so the offset is 3.
					RealPosition = 3;
				} else if (!String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& !String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& String.valueOf(this.newsRoot.getData().getAdvertisement().getImage()).equals("null")) {
					// Section and sliders without ad: two rows above the list.
					RealPosition = 2;

				} else if (String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& !String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& !String
								.valueOf(
										this.newsRoot.getData()
												.getAdvertisement().getImage())
								.equals("null")) {
					// Sliders and ad, no section: the sliders row and the ad row.
					RealPosition = 2;
				} else if (!String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& !String
								.valueOf(
										this.newsRoot.getData()
												.getAdvertisement().getImage())
								.equals("null")) {
					// Section and ad, no sliders: the section row and the ad row.
					RealPosition = 2;
				} else if (String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& !String
								.valueOf(
										this.newsRoot.getData()
												.getAdvertisement().getImage())
								.equals("null")) {
					// Ad only: the ad carousel in row 0.
					RealPosition = 1;
				} else if (String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& String.valueOf(this.newsRoot.getData().getAdvertisement().getImage()).equals("null")) {
					// Nothing above the list, so the offset is 0.
					RealPosition = 0;
				} else if (String
						.valueOf(this.newsRoot.getData().getSection())
						.equals("null")
						&& !String.valueOf(this.newsRoot.getData().getSliders())
								.equals("null")
						&& String.valueOf(this.newsRoot.getData().getAdvertisement().getImage()).equals("null")) {
					// Sliders only, no section or ad: one row above the list.
					RealPosition = 1;
				}

				// The row just past the last list entry is the loading row. Example: offset 3 and
				// a list of 20 items fill rows 3 to 22, so row 23 shows the loading layout.
				if (position == RealPosition + this.newsRoot.getData().getList().size()) {
					
					iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
							.setVisibility(View.GONE);
					iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
							.setVisibility(View.GONE);

					// The only branch that makes the loading layout visible. Every other branch
					// hides it, so a reused holder drops it again.
					iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
							.setVisibility(View.VISIBLE);
							
					// The loading label uses the same hFontFace as titles.
					iPQDNormalNewsAdapterParameters.listview_process_loading_layout_TextView.setTypeface(PQDConstant.hFontFace);

				} else {
					// Example: offset 2 and row 7 give p = 5, the sixth list item.
					int p = position - RealPosition;
					DisplayItem(p, iPQDNormalNewsAdapterParameters, context);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shows list entry position using the layout its style number selects. Styles 1 to 10 each
	 * have a case, and any other value falls to a default that matches style 1. Each case shows
	 * its own layout and hides the others, binds text, images and badge, and sets a click
	 * listener. position must be a valid index into the root's list, or get() throws
	 * IndexOutOfBoundsException.
	 */
	private void DisplayItem(final int position,
			PQDNormalNewsAdapterParameters iPQDNormalNewsAdapterParameters,
			final Context context) {

		// The style is read from the entry on each bind, so a holder can switch layout whenever
		// its row's entry has a different style.
		switch (this.newsRoot.getData().getList().get(position).getStyle()) {
		// Style 1: left-image layout with thumbnail, title, description and optional badge.
		case 1:// 新闻常规显示左边图片
			// 显示左边图景的文章

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);

			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			// A single thumbnail address, getThumb(), feeds the left image.
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumb());

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_desc_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getDescription());
			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_desc_title_TextView
					.setTypeface(PQDConstant.hFontFace);

			int fillColor;
			int roundRadius = 5;
			// Badge handling matches the section block. Here there is no try, so a colour
			// Color.parseColor rejects throws out of DisplayItem. The caller's try catches it for
			// rows 1 and above, but not for row 0.
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setVisibility(View.VISIBLE);
				// Example: a badge colour of "#3366CC" parses to 0xFF3366CC and fills the rounded
				// label.
				fillColor = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				gd.setCornerRadius(roundRadius);
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setBackgroundDrawable(gd);
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setVisibility(View.GONE);
			}

			// This listener reads the newsRoot field when clicked, not at bind time. A click after
			// another call replaced the field looks up this index in the newer root.
			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.v("SHANG", "CUSTOM BLOCK CLICK 3");
							// The list entry at this index, cast to PQDNewsInfo, goes to
							// LogicUtil.showNewsDetialByType.
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;
		// Style 2: layout with no image, showing title, description and optional badge, with no
		// comment count or publish time.
		case 2:
			// 显示无图的文章

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			// The only layout shown for this style.
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);

			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_desc_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getDescription());
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_desc_title_TextView
					.setTypeface(PQDConstant.hFontFace);

			int fillColor2;
			int roundRadius2 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor2 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd2 = new GradientDrawable();
				gd2.setColor(fillColor2);
				gd2.setCornerRadius(roundRadius2);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_type_TextView
						.setBackgroundDrawable(gd2);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_type_TextView
						.setVisibility(View.GONE);
			}

			// Same click behaviour as style 1: the entry is looked up in the field's root when
			// clicked.
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.v("SHANG", "CUSTOM BLOCK CLICK 4");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;
		// Style 3: right-image layout that adds comment count and publish time to the title and
		// badge.
		case 3:// 新闻常规新闻一张图显示右边
				// 显示右边图景的文章

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumb());

			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			// The comment count is looked up in PQDConstant.COUNT_NUM_NEWS by the content id's
			// text. A stored value is used unless it is null or the text "null"; otherwise the
			// entry's own getComment_count() is shown.
			if (PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(
					this.newsRoot.getData().getList().get(position).getContentid())) != null
					&& !PQDConstant.COUNT_NUM_NEWS
							.get(String.valueOf(this.newsRoot.getData()
									.getList().get(position).getContentid())).equals(
									"null")) {
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_comment_TextView
						.setText(PQDConstant.COUNT_NUM_NEWS
								.get(String.valueOf(this.newsRoot.getData().getList()
										.get(position).getContentid())));
			} else {
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_comment_TextView
						.setText(this.newsRoot.getData().getList().get(position)
								.getComment_count());
			}
			// Count and time labels use yFontFace; titles and badges use hFontFace.
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			// getPublished() is shown as given, with no formatting here.
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_updatetime_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getPublished());
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);

			int fillColor3;
			int roundRadius3 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor3 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd3 = new GradientDrawable();
				gd3.setColor(fillColor3);
				gd3.setCornerRadius(roundRadius3);
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setBackgroundDrawable(gd3);
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setVisibility(View.GONE);
			}

			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.v("SHANG", "CUSTOM BLOCK CLICK 5");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;

		// Style 4: layout with no image, showing title, comment count, publish time and badge.
		case 4:// 新闻无图模式
			// 显示无图模式的文章

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			// The only layout shown for this style.
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			// Same COUNT_NUM_NEWS lookup as style 3, falling back to the entry's own comment
			// count.
			if (PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(
					this.newsRoot.getData().getList().get(position).getContentid())) != null
					&& !PQDConstant.COUNT_NUM_NEWS
							.get(String.valueOf(this.newsRoot.getData()
									.getList().get(position).getContentid())).equals(
									"null")) {
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_comment_TextView
						.setText(PQDConstant.COUNT_NUM_NEWS
								.get(String.valueOf(this.newsRoot.getData().getList()
										.get(position).getContentid())));
			} else {
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_comment_TextView
						.setText(this.newsRoot.getData().getList().get(position)
								.getComment_count());
			}
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_updatetime_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getPublished());
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);

			int fillColor4;
			int roundRadius4 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor4 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd4 = new GradientDrawable();
				gd4.setColor(fillColor4);
				gd4.setCornerRadius(roundRadius4);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_type_TextView
						.setBackgroundDrawable(gd4);
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_type_TextView
						.setVisibility(View.GONE);
			}

			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.v("SHANG", "CUSTOM BLOCK CLICK 6");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;
		// Style 5: three pictures with title, comment count, time and picture count. getThumbs()
		// needs at least three elements, or indexing throws ArrayIndexOutOfBoundsException.
		case 5:// 新闻三张图片下面有文字介绍
			// 显示3图下面有文字的状态的文章

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			// Each of the three views first gets the nopic drawable as background, so a picture
			// from an earlier row does not remain in that slot.
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_left_ImageView
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.nopic));
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_middle_ImageView
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.nopic));
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_right_ImageView
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.nopic));

			// The placeholder is also set as the image content, until the loader calls below
			// replace it.
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_left_ImageView
					.setImageDrawable(context.getResources().getDrawable(
							R.drawable.nopic));
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_middle_ImageView
					.setImageDrawable(context.getResources().getDrawable(
							R.drawable.nopic));
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_right_ImageView
					.setImageDrawable(context.getResources().getDrawable(
							R.drawable.nopic));

			// Thumbnails 0, 1 and 2 go to the left, middle and right views in that order.
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_left_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[0]);// 三张图
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_middle_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[1]);
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_right_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[2]);

			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			// Comment count comes from the shared cache when it has a usable value, else from the
			// entry.
			if (PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(
					this.newsRoot.getData().getList().get(position).getContentid())) != null
					&& !PQDConstant.COUNT_NUM_NEWS
							.get(String.valueOf(this.newsRoot.getData()
									.getList().get(position).getContentid())).equals(
									"null")) {
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_comment_TextView
						.setText(PQDConstant.COUNT_NUM_NEWS
								.get(String.valueOf(this.newsRoot.getData().getList()
										.get(position).getContentid())));
			} else {
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_comment_TextView
						.setText(this.newsRoot.getData().getList().get(position)
								.getComment_count());
			}
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_updatetime_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getPublished());
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			// String.valueOf turns getThumbs_num() into text before setText.
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_pic_count_TextView
					.setText(String.valueOf(this.newsRoot.getData().getList()
							.get(position).getThumbs_num()));// 缩略图图片数
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);// 缩略图图片数字体

			int fillColor5;
			int roundRadius5 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor5 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd5 = new GradientDrawable();
				gd5.setColor(fillColor5);
				gd5.setCornerRadius(roundRadius5);
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_type_TextView
						.setBackgroundDrawable(gd5);
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_type_TextView
						.setVisibility(View.GONE);
			}

			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.v("SHANG", "CUSTOM BLOCK CLICK 7");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;
		// Style 6: two pictures with title, comment count, time and picture count; getThumbs()
		// needs at least two elements.
		case 6:// 新闻两者图片下面有文字介绍
			// 显示2图下面有文字的状态的文章

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			// Thumbnail 0 goes to the left view and thumbnail 1 to the right. No placeholder is
			// set first, unlike style 5.
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_left_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[0]);// 两张图
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_right_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[1]);

			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			if (PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(
					this.newsRoot.getData().getList().get(position).getContentid())) != null
					&& !PQDConstant.COUNT_NUM_NEWS
							.get(String.valueOf(this.newsRoot.getData()
									.getList().get(position).getContentid())).equals(
									"null")) {
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_comment_TextView
						.setText(PQDConstant.COUNT_NUM_NEWS
								.get(String.valueOf(this.newsRoot.getData().getList()
										.get(position).getContentid())));
			} else {
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_comment_TextView
						.setText(this.newsRoot.getData().getList().get(position)
								.getComment_count());
			}
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_updatetime_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getPublished());
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_pic_count_TextView
					.setText(String.valueOf(this.newsRoot.getData().getList()
							.get(position).getThumbs_num()));// 缩略图图片数
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);// 缩略图图片数字体

			int fillColor6;
			int roundRadius6 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor6 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd6 = new GradientDrawable();
				gd6.setColor(fillColor6);
				gd6.setCornerRadius(roundRadius6);
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_type_TextView
						.setBackgroundDrawable(gd6);
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_type_TextView
						.setVisibility(View.GONE);
			}

			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.v("SHANG", "CUSTOM BLOCK CLICK 8");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;
		// Style 7: one main picture with two smaller ones below, plus title, counts and time;
		// needs three thumbnails.
		case 7:// 三图模式(横向三张图下面有文字介绍)
			// 显示三图(横向三张图下面有文字介绍)的文章类型

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			// Thumbnail 0 fills the main view, 1 the left and 2 the right.
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[0]);
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_left_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[1]);
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_right_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[2]);

			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			if (PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(
					this.newsRoot.getData().getList().get(position).getContentid())) != null
					&& !PQDConstant.COUNT_NUM_NEWS
							.get(String.valueOf(this.newsRoot.getData()
									.getList().get(position).getContentid())).equals(
									"null")) {
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_comment_TextView
						.setText(PQDConstant.COUNT_NUM_NEWS
								.get(String.valueOf(this.newsRoot.getData().getList()
										.get(position).getContentid())));
			} else {
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_comment_TextView
						.setText(this.newsRoot.getData().getList().get(position)
								.getComment_count());
			}
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_updatetime_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getPublished());
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			// The picture count label here gets hFontFace, where styles 5, 6, 8, 9 and 10 give it
			// yFontFace.
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_pic_count_TextView
					.setText(String.valueOf(this.newsRoot.getData().getList()
							.get(position).getThumbs_num()));// 缩略图图片数
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_pic_count_TextView
					.setTypeface(PQDConstant.hFontFace);// 缩略图图片数字体

			int fillColor7;
			int roundRadius7 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor7 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd7 = new GradientDrawable();
				gd7.setColor(fillColor7);
				gd7.setCornerRadius(roundRadius7);
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_type_TextView
						.setBackgroundDrawable(gd7);
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_type_TextView
						.setVisibility(View.GONE);
			}

			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							Log.v("SHANG", "CUSTOM BLOCK CLICK 9");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;
		// Style 8: one main picture with two stacked ones; needs three thumbnails.
		case 8:// 三图模式(竖向三张图右边有文字介绍)
				// 显示三图(竖向三张图右边有文字介绍)的文章类型

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			// Thumbnail 0 fills the main view, 1 the top and 2 the bottom.
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[0]);
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_top_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[1]);
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_bottom_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[2]);

			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			if (PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(
					this.newsRoot.getData().getList().get(position).getContentid())) != null
					&& !PQDConstant.COUNT_NUM_NEWS
							.get(String.valueOf(this.newsRoot.getData()
									.getList().get(position).getContentid())).equals(
									"null")) {
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_comment_TextView
						.setText(PQDConstant.COUNT_NUM_NEWS
								.get(String.valueOf(this.newsRoot.getData().getList()
										.get(position).getContentid())));
			} else {
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_comment_TextView
						.setText(this.newsRoot.getData().getList().get(position)
								.getComment_count());
			}
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_updatetime_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getPublished());
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_pic_count_TextView
					.setText(String.valueOf(this.newsRoot.getData().getList()
							.get(position).getThumbs_num()));// 缩略图图片数
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);// 缩略图图片数字体

			int fillColor8;
			int roundRadius8 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor8 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd8 = new GradientDrawable();
				gd8.setColor(fillColor8);
				gd8.setCornerRadius(roundRadius8);
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_type_TextView
						.setBackgroundDrawable(gd8);
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_type_TextView
						.setVisibility(View.GONE);
			}

			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							Log.v("SHANG", "CUSTOM BLOCK CLICK 10");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;

		// Style 9: four pictures with title, counts and time; getThumbs() needs at least four
		// elements.
		case 9:// 四图模式
				// 显示四图的文章类型

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			// Thumbnails 0 to 3 fill views one to four in order.
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_four_pic_layout_one_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[0]);
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_four_pic_layout_two_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[1]);
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_four_pic_layout_three_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[2]);
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_four_pic_layout_four_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumbs()[3]);

			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			if (PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(
					this.newsRoot.getData().getList().get(position).getContentid())) != null
					&& !PQDConstant.COUNT_NUM_NEWS
							.get(String.valueOf(this.newsRoot.getData()
									.getList().get(position).getContentid())).equals(
									"null")) {
				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_comment_TextView
						.setText(PQDConstant.COUNT_NUM_NEWS
								.get(String.valueOf(this.newsRoot.getData().getList()
										.get(position).getContentid())));
			} else {
				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_comment_TextView
						.setText(this.newsRoot.getData().getList().get(position)
								.getComment_count());
			}
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_updatetime_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getPublished());
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_pic_count_TextView
					.setText(String.valueOf(this.newsRoot.getData().getList()
							.get(position).getThumbs_num()));// 缩略图图片数
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);// 缩略图图片数字体

			int fillColor9;
			int roundRadius9 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor9 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd9 = new GradientDrawable();
				gd9.setColor(fillColor9);
				gd9.setCornerRadius(roundRadius9);
				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_type_TextView
						.setBackgroundDrawable(gd9);
				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_four_pic_layout_type_TextView
						.setVisibility(View.GONE);
			}

			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							Log.v("SHANG", "CUSTOM BLOCK CLICK 11");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;
		// Style 10: a single picture in the title-top layout, with counts, time and badge.
		case 10:// 一张图图片下面有文字
				// 显示1图下面有文字的状态的文章

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			// Shows the title-top variant; the title-bottom layout stays hidden, as it does in
			// every case.
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			// Uses the single getThumb() address, as styles 1 and 3 do, not the thumbs array.
			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumb());

			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			if (PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(
					this.newsRoot.getData().getList().get(position).getContentid())) != null
					&& !PQDConstant.COUNT_NUM_NEWS
							.get(String.valueOf(this.newsRoot.getData()
									.getList().get(position).getContentid())).equals(
									"null")) {
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_comment_TextView
						.setText(PQDConstant.COUNT_NUM_NEWS
								.get(String.valueOf(this.newsRoot.getData().getList()
										.get(position).getContentid())));
			} else {
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_comment_TextView
						.setText(this.newsRoot.getData().getList().get(position)
								.getComment_count());
			}
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_updatetime_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getPublished());
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_pic_count_TextView
					.setText(String.valueOf(this.newsRoot.getData().getList()
							.get(position).getThumbs_num()));// 缩略图图片数
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);// 缩略图图片数字体

			int fillColor10;
			int roundRadius10 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor10 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd10 = new GradientDrawable();
				gd10.setColor(fillColor10);
				gd10.setCornerRadius(roundRadius10);
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_type_TextView
						.setBackgroundDrawable(gd10);
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_type_TextView
						.setVisibility(View.GONE);
			}
			
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.v("SHANG", "CUSTOM BLOCK CLICK 12");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;

		// An unknown style number binds exactly as style 1 does, so the row still shows the entry
		// in the left-image layout.
		default:
			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDNormalNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_custom_layout_all_layout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_process_loading_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDNormalNewsAdapterParameters.listview_viewpager_LinearLayout
					.setVisibility(View.GONE);

			PQDConstant.finalBitmap
					.display(
							iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_ImageView,
							this.newsRoot.getData().getList().get(position)
									.getThumb());

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getTitle());
			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);

			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_desc_title_TextView
					.setText(this.newsRoot.getData().getList().get(position)
							.getDescription());
			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_desc_title_TextView
					.setTypeface(PQDConstant.hFontFace);

			int fillColor11;
			int roundRadius11 = 5;
			if (!String
					.valueOf(
							this.newsRoot.getData().getList().get(position)
									.getBadge()).equals("null")) {
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setVisibility(View.VISIBLE);
				fillColor11 = Color
						.parseColor(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_color());
				GradientDrawable gd11 = new GradientDrawable();
				gd11.setColor(fillColor11);
				gd11.setCornerRadius(roundRadius11);
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setBackgroundDrawable(gd11);
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setText(this.newsRoot.getData().getList()
								.get(position).getBadge().getBadge_name());
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} else {
				iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
						.setVisibility(View.GONE);
			}

			// The click reads the newsRoot field when clicked, like the other list-entry
			// listeners.
			iPQDNormalNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.v("SHANG", "CUSTOM BLOCK CLICK 13");
							LogicUtil
									.showNewsDetialByType(
											context,
											(PQDNewsInfo) PQDNewsListViewAdapterBusinessLogic.this.newsRoot
													.getData().getList()
													.get(position));
						}
					});
			break;
		}
	}

	/**
	 * Builds the three parallel slider arrays (thumbnail, title, link) at the sliders list length.
	 * It also records each slider in the shared PQDConstant maps keyed by its link, so the pager
	 * can look up a page's id, type and address by link. The sliders must not be null, or size()
	 * throws.
	 */
	private void viewPagerCirculation() {
		// Fresh arrays are created on each call. Arrays already handed to an earlier pager are not
		// written over.
		viewPagerImageUrls = new String[this.newsRoot.getData().getSliders()
				.size()];
		viewPagertitle = new String[this.newsRoot.getData().getSliders()
				.size()];
		viewPagerLink = new String[this.newsRoot.getData().getSliders()
				.size()];

		// The loop bound and the array lengths come from the same size() value, so index i stays
		// within every array.
		int oneLayerModelListSize = (int) this.newsRoot.getData()
				.getSliders().size();
		for (int i = 0; i < oneLayerModelListSize; i++) {

			if (i < viewPagerImageUrls.length) {
				viewPagerImageUrls[i] = this.newsRoot.getData().getSliders().get(i)
						.getThumb();
				viewPagertitle[i] = this.newsRoot.getData().getSliders().get(i)
						.getTitle();
				viewPagerLink[i] = this.newsRoot.getData().getSliders().get(i).getUrl();

				// The three maps are keyed by link URL. Two sliders with the same URL share one
				// entry, and the later slider's id and type win.
				PQDConstant.picPagerIds
						.put(viewPagerLink[i],
								String.valueOf(this.newsRoot.getData().getSliders()
										.get(i).getContentid()));
				PQDConstant.picPagerTypes.put(viewPagerLink[i],
						String.valueOf(this.newsRoot.getData().getSliders().get(i)
								.getType()));
				PQDConstant.picPagerUrls.put(viewPagerLink[i],
						this.newsRoot.getData().getSliders().get(i).getUrl());
			}
		}
	}

	/**
	 * Page count of the ad carousel. It is set by adViewPagerCirculation and read when the ad
	 * pager is built, so it is only current right after that call.
	 */
	public int adImgCount = 0;

	/**
	 * Builds the ad arrays from the advertisement image list, like viewPagerCirculation does for
	 * sliders. Requires the advertisement, its image block and that block's list to be non-null.
	 */
	private void adViewPagerCirculation() {

		// Stored before the arrays are filled. An empty list gives 0, zero-length arrays and no
		// map entries.
		adImgCount = this.newsRoot.getData().getAdvertisement().getImage()
				.getList().size();
		adViewPagerImageUrls = new String[this.newsRoot.getData()
				.getAdvertisement().getImage().getList().size()];
		adViewPagertitle = new String[this.newsRoot.getData().getAdvertisement()
				.getImage().getList().size()];
		adViewPagerLink = new String[this.newsRoot.getData().getAdvertisement()
				.getImage().getList().size()];

		int oneLayerModelListSize = (int) this.newsRoot.getData()
				.getAdvertisement().getImage().getList().size();
		for (int i = 0; i < oneLayerModelListSize; i++) {

			// Each ad entry's image address becomes the page image.
			adViewPagerImageUrls[i] = this.newsRoot.getData().getAdvertisement()
					.getImage().getList().get(i).getImage();
			// The title slot is filled with the same image value as the page image, not with
			// separate text.
			adViewPagertitle[i] = this.newsRoot.getData().getAdvertisement()
					.getImage().getList().get(i).getImage();
			// The link is the entry's URL and is also the key for the three shared maps.
			adViewPagerLink[i] = this.newsRoot.getData().getAdvertisement()
					.getImage().getList().get(i).getUrl();

			// The id map gets the image block's direction value for every ad page, not a per-entry
			// value.
			PQDConstant.picPagerIds.put(adViewPagerLink[i], this.newsRoot
					.getData().getAdvertisement().getImage().getDirection());
			// The type map gets one fixed label for every ad page, which sets ads apart from
			// slider pages whose type comes from the slider.
			PQDConstant.picPagerTypes.put(adViewPagerLink[i], "广告");
			PQDConstant.picPagerUrls.put(adViewPagerLink[i], this.newsRoot
					.getData().getAdvertisement().getImage().getList().get(i)
					.getUrl());
		}
	}

	/**
	 * Slider page data at matching indexes, refilled by viewPagerCirculation; null until the first
	 * call.
	 */
	protected String[] viewPagerImageUrls;// 图片赋值
	protected String[] viewPagertitle;// 标题赋值
	protected String[] viewPagerLink;// 轮播点击跳转链接赋值

	/**
	 * Ad page data at matching indexes, refilled by adViewPagerCirculation; adViewPagertitle
	 * repeats the image values.
	 */
	protected String[] adViewPagerImageUrls;// 图片赋值
	protected String[] adViewPagertitle;// 标题赋值
	protected String[] adViewPagerLink;// 轮播点击跳转链接赋值

	/**
	 * The root from the latest bind; DisplayItem's click listeners read it through this field when
	 * clicked.
	 */
	PQDNewsRoot newsRoot;
	
	/**
	 * Number of non-list rows above the row being bound, subtracted from the position to get the
	 * list index. Each band that uses it assigns it first for the combinations it checks.
	 */
	int RealPosition = 0;
	/**
	 * Row the ad was placed in during the current bind of rows 2 to 4; set to 0 at the start of
	 * that band.
	 */
	int dingweiPosition = 0;
	
}
