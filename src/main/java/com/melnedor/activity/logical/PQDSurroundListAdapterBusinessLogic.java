/*
 * Binds one row of a list to a holder of prebuilt views, choosing one of several layouts from the
 * row's position and from the data root. All of the work happens in the constructor. Row 0 shows a
 * top image with four channel buttons. Row 1 shows either a custom section (a content card, up to
 * four links, or a banner image) or, when there is no section, the first list item. The row just
 * past the last item shows a loading footer when the list holds at least 20 entries, and every
 * other row shows a list item in one of three styles, with click listeners that start other
 * activities.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.View.OnClickListener;

import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.PQDSurroundDetailsActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDNewSurroundRoot;
import com.melnedor.activity.analytic.PQDNewsSurroundList;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.parameters.PQDSurroundParameters;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;

/**
 * Binding a row means constructing an instance; afterwards the instance keeps only the root and
 * the row-to-index offset, which its click listeners read when tapped.
 */
public class PQDSurroundListAdapterBusinessLogic {
	PQDNewSurroundRoot iPQDNewSurroundRoot;
	/**
	 * Each instance starts at 0; the row-1 branch without a section and the final else branch set
	 * it from whether a section takes row 1.
	 */
	int iDisplayPosition = 0;

	/**
	 * Preconditions: context must be an Activity that has a parent activity, because every
	 * listener calls getParent() on it for the slide transition; the holder must reference the
	 * views of all seven top-level layouts; and the root's data must be non-null. With a section,
	 * row 0 is the header, row 1 the section, rows 2 to size+1 the items and size+2 the footer.
	 * Without one, row 0 is the header, rows 1 to size the items and size+1 the footer.
	 */
	public PQDSurroundListAdapterBusinessLogic(final Context context, final int position, PQDSurroundParameters iPQDSurroundParameters, PQDNewSurroundRoot mPQDNewSurroundRoot) {

		this.iPQDNewSurroundRoot = mPQDNewSurroundRoot;
		// ①滚动图推荐样式
		if (position == 0) {
			// Every branch that binds content sets the visibility of all seven top-level layouts
			// itself, so the row shows exactly one arrangement whatever the holder displayed
			// before. Row 0 first hides everything except the top image, and the next block then
			// reveals the button group, so the net state is top image plus buttons.
			iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.VISIBLE);
			iPQDSurroundParameters.custom.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);

			// ②按钮组——嵌套在listView布局
			iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.VISIBLE);
			iPQDSurroundParameters.custom.setVisibility(View.GONE);
			// All four button labels take the shared typeface held in PQDConstant.hFontFace.
			iPQDSurroundParameters.listview_surround_layout_four_button_One_TextView.setTypeface(PQDConstant.hFontFace);
			iPQDSurroundParameters.listview_surround_layout_four_button_Two_TextView.setTypeface(PQDConstant.hFontFace);
			iPQDSurroundParameters.listview_surround_layout_four_button_Three_TextView.setTypeface(PQDConstant.hFontFace);
			iPQDSurroundParameters.listview_surround_layout_four_button_Four_TextView.setTypeface(PQDConstant.hFontFace);
			iPQDSurroundParameters.loading.setVisibility(View.GONE);

			// The four buttons open PQDSurroundDetailsActivity with channelName "1" to "4" in
			// button order; the channel travels as a string extra, not as a number.
			iPQDSurroundParameters.listview_surround_layout_four_button_One_ImageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("channelName", "1");
					intent.setClass(context, PQDSurroundDetailsActivity.class);
					// overridePendingTransition must follow startActivity to affect that launch;
					// it is called on the parent activity, so a context without a parent would
					// fail here after the new activity was already requested.
					context.startActivity(intent);
					((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// Second button, same launch with channel "2"; nothing else differs from the first
			// listener.
			iPQDSurroundParameters.listview_surround_layout_four_button_Two_ImageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("channelName", "2");
					intent.setClass(context, PQDSurroundDetailsActivity.class);
					context.startActivity(intent);
					((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// Third button, channel "3".
			iPQDSurroundParameters.listview_surround_layout_four_button_Three_ImageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("channelName", "3");
					intent.setClass(context, PQDSurroundDetailsActivity.class);
					context.startActivity(intent);
					((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// Fourth button, channel "4".
			iPQDSurroundParameters.listview_surround_layout_four_button_Four_ImageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("channelName", "4");
					intent.setClass(context, PQDSurroundDetailsActivity.class);
					context.startActivity(intent);
					((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
		} else if (position == 1) {

			// The section counts as present when String.valueOf(section) is not the text "null",
			// that is, when getSection() returns an object whose toString() is not "null". The
			// same test later picks the footer row and the index offset, so the section row and
			// item numbering stay consistent only as long as all of these tests agree.
			if (!String.valueOf(mPQDNewSurroundRoot.getData().getSection()).equals("null")) {// 自定义模块存在时，在第二行显示
				// Row 1 with a section: among the top-level layouts only the custom container is
				// shown; inside it one of four sub-blocks is chosen by the section type.
				iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
				iPQDSurroundParameters.custom.setVisibility(View.VISIBLE);

				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);
				iPQDSurroundParameters.loading.setVisibility(View.GONE);
				// Type "content" shows one card with thumbnail, title, description and an optional
				// badge. Types are compared case-sensitively, and a type other than content, link
				// or image leaves all four sub-blocks with the visibility they already had.
				if (mPQDNewSurroundRoot.getData().getSection().getType().equals("content")) {
					iPQDSurroundParameters.custom_image.setVisibility(View.GONE);
					iPQDSurroundParameters.custom_link.setVisibility(View.GONE);
					iPQDSurroundParameters.custom_web.setVisibility(View.GONE);
					iPQDSurroundParameters.custom_content.setVisibility(View.VISIBLE);

					iPQDSurroundParameters.custom_content_thumb.setUrl(mPQDNewSurroundRoot.getData().getSection().getData().getThumb());
					iPQDSurroundParameters.custom_content_des.setText(mPQDNewSurroundRoot.getData().getSection().getData().getDescription());
					iPQDSurroundParameters.custom_content_des.setTypeface(PQDConstant.hFontFace);

					iPQDSurroundParameters.custom_content_title.setText(mPQDNewSurroundRoot.getData().getSection().getData().getTitle());
					iPQDSurroundParameters.custom_content_title.setTypeface(PQDConstant.hFontFace);
					// 自定义圈子的模块信息(content——角标信息)
					if (mPQDNewSurroundRoot.getData().getSection().getData().getBadge() != null) {
						iPQDSurroundParameters.custom_content_badge.setText(mPQDNewSurroundRoot.getData().getSection().getData().getBadge().getBadge_name());
					}
					// The typeface is applied to the badge view whether or not a badge exists.
					iPQDSurroundParameters.custom_content_badge.setTypeface(PQDConstant.hFontFace);
					// 角标的属性
					GradientDrawable gd;
					int fillColor;
					// GradientDrawable.setCornerRadius takes pixels, so the badge gets 5-pixel
					// rounded corners regardless of screen density.
					int radius = 5;
					// Repeats the badge check with the String.valueOf form; only inside this
					// branch is the badge view made visible and given a colored background.
					if (!String.valueOf(mPQDNewSurroundRoot.getData().getSection().getData().getBadge()).equals("null")) {
						iPQDSurroundParameters.custom_content_badge.setVisibility(View.VISIBLE);
						// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so
						// "#FF0000" gives opaque red; text it cannot parse throws
						// IllegalArgumentException, which aborts binding of this row.
						fillColor = Color.parseColor(mPQDNewSurroundRoot.getData().getSection().getData().getBadge().getBadge_color());
						// A new drawable is made on every bind, so badges in different rows never
						// share one background object.
						gd = new GradientDrawable();
						gd.setColor(fillColor);
						gd.setCornerRadius(radius);

						iPQDSurroundParameters.custom_content_badge.setBackgroundDrawable(gd);
					}

					// Tapping the card opens PQDSurrondDetialActivity for the section's content id
					// with RMOVE_HEAD_IMG set to true. The id is read from the root when the card
					// is clicked, not when it is bound.
					iPQDSurroundParameters.custom_content.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("SURROND_ID", mPQDNewSurroundRoot.getData().getSection().getData().getContentid());
							intent.putExtra("RMOVE_HEAD_IMG", true);
							intent.setClass(context, PQDSurrondDetialActivity.class);
							((Activity) context).startActivity(intent);
							((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}
					});

				} else if (mPQDNewSurroundRoot.getData().getSection().getType().equals("link")) {
					iPQDSurroundParameters.custom_image.setVisibility(View.GONE);
					// Type "link" shows a strip of up to four icon-and-name slots, filled in order
					// from the section's list.
					iPQDSurroundParameters.custom_link.setVisibility(View.VISIBLE);
					iPQDSurroundParameters.custom_web.setVisibility(View.GONE);
					iPQDSurroundParameters.custom_content.setVisibility(View.GONE);

					// Dispatches on the list size. Each case fills slots 1 to n from list indices
					// 0 to n-1 and hides the remaining slots. A size of 0 or more than 4 reaches
					// the default branch, which shows, fills or hides no slot and attaches no
					// listener.
					switch (mPQDNewSurroundRoot.getData().getSection().getData().getList().size()) {
					case 1:
						iPQDSurroundParameters.custom_link_1_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_1_name.setVisibility(View.VISIBLE);

						// Icons are loaded through the shared PQDConstant.finalBitmap loader,
						// which receives the target view and the icon URL.
						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_1_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getIcon());
						iPQDSurroundParameters.custom_link_1_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());

						// Slots beyond the list size are hidden. With 1 link, slots 2 to 4 are
						// set to GONE.
						iPQDSurroundParameters.custom_link_2_icon.setVisibility(View.GONE);
						iPQDSurroundParameters.custom_link_2_name.setVisibility(View.GONE);
						iPQDSurroundParameters.custom_link_3_icon.setVisibility(View.GONE);
						iPQDSurroundParameters.custom_link_3_name.setVisibility(View.GONE);
						iPQDSurroundParameters.custom_link_4_icon.setVisibility(View.GONE);
						iPQDSurroundParameters.custom_link_4_name.setVisibility(View.GONE);

						// Only the visible name label receives the typeface; hidden slots are not
						// touched.
						iPQDSurroundParameters.custom_link_1_name.setTypeface(PQDConstant.hFontFace);

						// Every link listener builds the same extras from one list entry: URL and
						// SHARE_LINK from its url; TITLE, SHARE_TITLE and SHARE_DES from its name;
						// SHARE_IMAGE from its icon; and CANSHARE true. It then opens
						// PQDProgressBarWebActivity.
						iPQDSurroundParameters.custom_link_1_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});
						break;
					case 2:
						// Two links: slots 1 and 2 are shown and filled from indices 0 and 1, and
						// slots 3 and 4 are hidden.
						iPQDSurroundParameters.custom_link_1_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_1_name.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_2_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_2_name.setVisibility(View.VISIBLE);

						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_1_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getIcon());
						iPQDSurroundParameters.custom_link_1_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_2_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getIcon());
						iPQDSurroundParameters.custom_link_2_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
						iPQDSurroundParameters.custom_link_1_name.setTypeface(PQDConstant.hFontFace);
						iPQDSurroundParameters.custom_link_2_name.setTypeface(PQDConstant.hFontFace);
						iPQDSurroundParameters.custom_link_3_icon.setVisibility(View.GONE);
						iPQDSurroundParameters.custom_link_3_name.setVisibility(View.GONE);
						iPQDSurroundParameters.custom_link_4_icon.setVisibility(View.GONE);
						iPQDSurroundParameters.custom_link_4_name.setVisibility(View.GONE);

						// Each listener captures a fixed index (0 here, 1 in the next one), so a
						// slot opens the same entry it was filled from.
						iPQDSurroundParameters.custom_link_1_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});
						iPQDSurroundParameters.custom_link_2_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});
						break;
					case 3:
						// Three links: slots 1 to 3 are filled from indices 0 to 2, and only slot
						// 4 is hidden.
						iPQDSurroundParameters.custom_link_1_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_1_name.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_2_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_2_name.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_3_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_3_name.setVisibility(View.VISIBLE);
						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_1_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getIcon());
						iPQDSurroundParameters.custom_link_1_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_2_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getIcon());
						iPQDSurroundParameters.custom_link_2_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_3_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getIcon());
						iPQDSurroundParameters.custom_link_3_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getName());
						iPQDSurroundParameters.custom_link_1_name.setTypeface(PQDConstant.hFontFace);
						iPQDSurroundParameters.custom_link_2_name.setTypeface(PQDConstant.hFontFace);
						iPQDSurroundParameters.custom_link_3_name.setTypeface(PQDConstant.hFontFace);
						iPQDSurroundParameters.custom_link_4_icon.setVisibility(View.GONE);
						iPQDSurroundParameters.custom_link_4_name.setVisibility(View.GONE);

						iPQDSurroundParameters.custom_link_1_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});
						iPQDSurroundParameters.custom_link_2_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});
						// The third slot opens the entry at index 2 with the same set of extras as
						// the other slots.
						iPQDSurroundParameters.custom_link_3_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});

						break;
					case 4:
						// Four links fill every slot, so this case hides nothing.
						iPQDSurroundParameters.custom_link_1_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_1_name.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_2_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_2_name.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_3_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_3_name.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_4_icon.setVisibility(View.VISIBLE);
						iPQDSurroundParameters.custom_link_4_name.setVisibility(View.VISIBLE);

						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_1_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getIcon());
						iPQDSurroundParameters.custom_link_1_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_2_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getIcon());
						iPQDSurroundParameters.custom_link_2_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_3_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getIcon());
						iPQDSurroundParameters.custom_link_3_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getName());
						PQDConstant.finalBitmap.display(iPQDSurroundParameters.custom_link_4_icon, mPQDNewSurroundRoot.getData().getSection().getData().getList().get(3).getIcon());
						iPQDSurroundParameters.custom_link_4_name.setText(mPQDNewSurroundRoot.getData().getSection().getData().getList().get(3).getName());
						iPQDSurroundParameters.custom_link_1_name.setTypeface(PQDConstant.hFontFace);
						iPQDSurroundParameters.custom_link_2_name.setTypeface(PQDConstant.hFontFace);
						iPQDSurroundParameters.custom_link_3_name.setTypeface(PQDConstant.hFontFace);
						iPQDSurroundParameters.custom_link_4_name.setTypeface(PQDConstant.hFontFace);

						iPQDSurroundParameters.custom_link_1_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(0).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});
						iPQDSurroundParameters.custom_link_2_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(1).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});
						iPQDSurroundParameters.custom_link_3_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(2).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});
						// The fourth listener is attached only in this case and reads index 3.
						iPQDSurroundParameters.custom_link_4_icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, PQDProgressBarWebActivity.class);
								intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(3).getUrl());
								intent.putExtra("TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(3).getName());
								intent.putExtra("CANSHARE", true);
								intent.putExtra("SHARE_TITLE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(3).getName());
								intent.putExtra("SHARE_DES", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(3).getName());
								intent.putExtra("SHARE_IMAGE", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(3).getIcon());
								intent.putExtra("SHARE_LINK", mPQDNewSurroundRoot.getData().getSection().getData().getList().get(3).getUrl());
								((Activity) context).startActivity(intent);
								((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});

						break;
					default:
						break;
					}

				} else if (mPQDNewSurroundRoot.getData().getSection().getType().equals("image")) {
					// Type "image" shows only a banner, loaded from the section's image URL.
					iPQDSurroundParameters.custom_image.setVisibility(View.VISIBLE);
					iPQDSurroundParameters.custom_link.setVisibility(View.GONE);
					iPQDSurroundParameters.custom_web.setVisibility(View.GONE);
					iPQDSurroundParameters.custom_content.setVisibility(View.GONE);

					iPQDSurroundParameters.custom_image.setUrl(mPQDNewSurroundRoot.getData().getSection().getData().getImage());

					// The banner opens PQDProgressBarWebActivity with the section's url, a fixed
					// title and CANSHARE false, so unlike the link slots it sends no share extras.
					iPQDSurroundParameters.custom_image.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent;
							intent = new Intent(context, PQDProgressBarWebActivity.class);
							intent.putExtra("URL", mPQDNewSurroundRoot.getData().getSection().getData().getUrl());
							intent.putExtra("TITLE", "掌上青岛");
							intent.putExtra("CANSHARE", false);
							((Activity) context).startActivity(intent);
							((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}
					});
				}
			}
			// 无自定义推荐模块时，第二行直接显示列表内容
			else {
				// With no section, row 1 shows the first list item. With -1, the expression
				// position - 2 - iDisplayPosition becomes position - 1, so row 1 reads index 0.
				// The field keeps this value, so the listeners below resolve to the same index
				// when clicked.
				iDisplayPosition = -1;
				// The style picks a layout: 1 sets one image plus texts, 2 sets texts only, and 3
				// sets up to three images. No other value has a case, so an item with any other
				// style leaves every view as it was.
				switch (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getStyle()) {
				case 1:
					iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
					iPQDSurroundParameters.loading.setVisibility(View.GONE);
					iPQDSurroundParameters.custom.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);
					// Style 1 leaves only the single-image layout visible.
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.VISIBLE);

					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_ImageView.setUrl(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getThumb());
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_title_TextView.setText(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getTitle());
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_author_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_author_TextView.setText(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getAuthor());
					// String.valueOf turns the reply count into text, so 12 shows as "12".
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_comment_TextView.setText(String.valueOf(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getReply_count()));

					// CommonUtils.formatTime produces the displayed time from the publish time;
					// Integer.valueOf converts it first, so the value must be representable as an
					// int.
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_updatetime_TextView.setText(CommonUtils.formatTime(Integer.valueOf(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getPublished_at())));
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_updatetime_TextView.setTypeface(PQDConstant.hFontFace);
					// The category id maps to a tag background: "1", "2" and "3" pick
					// surround_tag_1 to surround_tag_3, and any other id, such as "7", picks
					// surround_tag_4. equals is called on the id, so it must be non-null.
					if (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getCatid().equals("1")) {
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_1);
					} else if (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getCatid().equals("2")) {
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_2);
					} else if (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getCatid().equals("3")) {
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_3);
					} else {
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_4);
					}
					// Tapping the row opens PQDSurrondDetialActivity with the item's content id
					// and RMOVE_HEAD_IMG true. The index is computed from position and the field
					// at click time.
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("SURROND_ID", mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getContentid());
							intent.putExtra("RMOVE_HEAD_IMG", true);
							intent.setClass(context, PQDSurrondDetialActivity.class);
							((Activity) context).startActivity(intent);
							((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

						}
					});

					break;
				case 2:
					// Style 2 leaves only the text layout visible; no image URL is set for this
					// style.
					iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
					iPQDSurroundParameters.custom.setVisibility(View.GONE);
					iPQDSurroundParameters.loading.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.VISIBLE);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);

					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_title_TextView.setText(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getTitle());
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_updatetime_TextView.setText(CommonUtils.formatTime(Integer.valueOf(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getPublished_at())));
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_author_TextView.setText(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getAuthor());
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView.setText(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getComment_count());

					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_updatetime_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_author_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView.setTypeface(PQDConstant.hFontFace);
					// This replaces the comment count set a few steps earlier, so the reply count
					// is what stays on screen.
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView.setText(String.valueOf(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getReply_count()));

					// Same category-to-tag mapping as style 1, applied to this layout's tag view.
					if (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getCatid().equals("1")) {
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_1);
					} else if (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getCatid().equals("2")) {
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_2);
					} else if (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getCatid().equals("3")) {
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_3);
					} else {
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_4);
					}

					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("SURROND_ID", mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getContentid());
							intent.putExtra("RMOVE_HEAD_IMG", true);
							intent.setClass(context, PQDSurrondDetialActivity.class);
							((Activity) context).startActivity(intent);
							((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

						}
					});

					break;
				case 3:
					// Style 3 leaves only the three-picture layout visible.
					iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
					iPQDSurroundParameters.custom.setVisibility(View.GONE);
					iPQDSurroundParameters.loading.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.VISIBLE);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);

					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_title_TextView.setText(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getTitle());
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_updatetime_TextView.setText(CommonUtils.formatTime(Integer.valueOf(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getPublished_at())));
					// The author's name is written into the pic_count view, which takes text and a
					// typeface like the other labels.
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_pic_count_ImageView.setText(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getAuthor());
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_updatetime_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_pic_count_ImageView.setTypeface(PQDConstant.yFontFace);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
					// The item is fetched once for the thumbnail work. Checks on the item, its
					// array, each target view and each entry let a short or partly empty array
					// fill only the slots it has: with two thumbs, left and middle are set and
					// right is not touched.
					PQDNewsSurroundList item = mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition);
					if (item != null && item.getThumbs() != null) {
						if (item.getThumbs().length > 0 && iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_left_ImageView != null && item.getThumbs()[0] != null) {
							iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_left_ImageView.setUrl(item.getThumbs()[0]);
							LogEx.L("url:" + item.getThumbs()[0]);
						}
						if (item.getThumbs().length > 1 && iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_middle_ImageView != null && item.getThumbs()[1] != null) {
							iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_middle_ImageView.setUrl(item.getThumbs()[1]);
						}
						if (item.getThumbs().length > 2 && iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_right_ImageView != null && item.getThumbs()[2] != null) {
							iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_right_ImageView.setUrl(item.getThumbs()[2]);
						}
					}
					// The reply count is set after the thumbnails and uses the same String.valueOf
					// rendering as the other styles.
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_comment_TextView.setText(String.valueOf(mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getReply_count()));
					if (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getCatid().equals("1")) {
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_1);
					} else if (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getCatid().equals("2")) {
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_2);
					} else if (mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getCatid().equals("3")) {
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_3);
					} else {
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_4);
					}

					// Same detail launch as the other styles; the content id is looked up again
					// from the list when tapped.
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("SURROND_ID", mPQDNewSurroundRoot.getData().getList().get(position - 2 - iDisplayPosition).getContentid());
							intent.putExtra("RMOVE_HEAD_IMG", true);
							intent.setClass(context, PQDSurrondDetialActivity.class);
							((Activity) context).startActivity(intent);
							((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

						}
					});

					break;

				}

			}
		}
		// 可以上拉下拉且自定义推荐模块存在,滚动到列表最底部显示“加载中”
		else if (!String.valueOf(mPQDNewSurroundRoot.getData().getSection()).equals("null") && position == mPQDNewSurroundRoot.getData().getList().size() + 2 && mPQDNewSurroundRoot.getData().getList().size() >= 20) {
			iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
			iPQDSurroundParameters.custom.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);

			// The footer row shows nothing but the loading view and attaches no listener; its
			// label takes the hFontFace typeface.
			iPQDSurroundParameters.loading.setVisibility(View.VISIBLE);
			iPQDSurroundParameters.loading_name.setTypeface(PQDConstant.hFontFace);
		}
		// 可以上拉下拉但无自定义推荐模块，滚动到列表最底部显示“加载中”
		else if (String.valueOf(mPQDNewSurroundRoot.getData().getSection()).equals("null") && position == mPQDNewSurroundRoot.getData().getList().size() + 1 && mPQDNewSurroundRoot.getData().getList().size() >= 20) {
			iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
			iPQDSurroundParameters.custom.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);

			iPQDSurroundParameters.loading.setVisibility(View.VISIBLE);
			iPQDSurroundParameters.loading_name.setTypeface(PQDConstant.hFontFace);
		}// 其余行显示列表内容
		else {
			// With a section in row 1 the items start at row 2, without one at row 1.
			if (!String.valueOf(mPQDNewSurroundRoot.getData().getSection()).equals("null")) {
				iDisplayPosition = -1;
			} else {
				// These offsets make row 2 map to index 0 when a section takes row 1, and to index
				// 1 when row 1 already showed index 0.
				iDisplayPosition = -2;
			}

			// With -1, the index is position - 2 (row 5 reads index 3); with -2 it is position - 1
			// (row 5 reads index 4). An index outside the list throws IndexOutOfBoundsException.
			PQDNewsSurroundList mPQDNewsSurroundList = mPQDNewSurroundRoot.getData().getList().get(position - 3 - iDisplayPosition);
			// Same style dispatch as row 1 without a section, but the item is fetched once into a
			// local and reused for every field. The listeners still look the item up again through
			// the index formula.
			switch (mPQDNewsSurroundList.getStyle()) {
			case 1:
				iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
				iPQDSurroundParameters.loading.setVisibility(View.GONE);
				iPQDSurroundParameters.custom.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.VISIBLE);

				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_ImageView.setUrl(mPQDNewsSurroundList.getThumb());
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_title_TextView.setText(mPQDNewsSurroundList.getTitle());
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_author_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_author_TextView.setText(mPQDNewsSurroundList.getAuthor());
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_comment_TextView.setText(String.valueOf(mPQDNewsSurroundList.getReply_count()));

				// Same time formatting as in the row-1 item path; the publish time must fit an
				// int.
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_updatetime_TextView.setText(CommonUtils.formatTime(Integer.valueOf(mPQDNewsSurroundList.getPublished_at())));
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_updatetime_TextView.setTypeface(PQDConstant.hFontFace);

				// Category tags: "1" to "3" select surround_tag_1 to surround_tag_3, and anything
				// else selects surround_tag_4.
				if (mPQDNewsSurroundList.getCatid().equals("1")) {
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_1);
				} else if (mPQDNewsSurroundList.getCatid().equals("2")) {
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_2);
				} else if (mPQDNewsSurroundList.getCatid().equals("3")) {
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_3);
				} else {
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_4);
				}
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// Reads position - 3 - iDisplayPosition when tapped. The field is assigned
						// only during construction, so this is the same index used for binding;
						// with a section, row 4 opens index 2.
						intent.putExtra("SURROND_ID", mPQDNewSurroundRoot.getData().getList().get(position - 3 - iDisplayPosition).getContentid());
						intent.putExtra("RMOVE_HEAD_IMG", true);
						intent.setClass(context, PQDSurrondDetialActivity.class);
						((Activity) context).startActivity(intent);
						((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

					}
				});

				break;

			case 2:

				iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
				iPQDSurroundParameters.custom.setVisibility(View.GONE);
				iPQDSurroundParameters.loading.setVisibility(View.GONE);
				// Style 2 in the general path: only the text layout is visible.
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.VISIBLE);
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);

				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_title_TextView.setText(mPQDNewsSurroundList.getTitle());
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_updatetime_TextView.setText(CommonUtils.formatTime(Integer.valueOf(mPQDNewsSurroundList.getPublished_at())));
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_author_TextView.setText(mPQDNewsSurroundList.getAuthor());
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView.setText(mPQDNewsSurroundList.getComment_count());

				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_updatetime_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_author_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView.setTypeface(PQDConstant.hFontFace);
				// The reply count overwrites the comment count set just above, matching the row-1
				// text layout.
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView.setText(String.valueOf(mPQDNewsSurroundList.getReply_count()));

				if (mPQDNewsSurroundList.getCatid().equals("1")) {
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_1);
				} else if (mPQDNewsSurroundList.getCatid().equals("2")) {
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_2);
				} else if (mPQDNewsSurroundList.getCatid().equals("3")) {
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_3);
				} else {
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_4);
				}

				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("SURROND_ID", mPQDNewSurroundRoot.getData().getList().get(position - 3 - iDisplayPosition).getContentid());
						intent.putExtra("RMOVE_HEAD_IMG", true);
						intent.setClass(context, PQDSurrondDetialActivity.class);
						((Activity) context).startActivity(intent);
						((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

					}
				});

				break;
			case 3:

				iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
				iPQDSurroundParameters.custom.setVisibility(View.GONE);
				iPQDSurroundParameters.loading.setVisibility(View.GONE);
				iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
				// Style 3 in the general path: only the three-picture layout is visible.
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.VISIBLE);
				iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);

				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_title_TextView.setText(mPQDNewsSurroundList.getTitle());
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_updatetime_TextView.setText(CommonUtils.formatTime(Integer.valueOf(mPQDNewsSurroundList.getPublished_at())));
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_pic_count_ImageView.setText(mPQDNewsSurroundList.getAuthor());

				// 自定义字体
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_comment_TextView.setText(String.valueOf(mPQDNewsSurroundList.getReply_count()));
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_updatetime_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_pic_count_ImageView.setTypeface(PQDConstant.yFontFace);
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
				// Thumbnails fill left, middle and right in array order, so a single thumb sets
				// only the left view. This path checks only the array length, not each entry or
				// target view.
				if (mPQDNewsSurroundList.getThumbs() != null) {
					if (mPQDNewsSurroundList.getThumbs().length > 0)
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_left_ImageView.setUrl(mPQDNewsSurroundList.getThumbs()[0]);
					if (mPQDNewsSurroundList.getThumbs().length > 1)
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_middle_ImageView.setUrl(mPQDNewsSurroundList.getThumbs()[1]);
					if (mPQDNewsSurroundList.getThumbs().length > 2)
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_right_ImageView.setUrl(mPQDNewsSurroundList.getThumbs()[2]);
				}
				// Same category-to-tag mapping for the three-picture layout's tag view.
				if (mPQDNewsSurroundList.getCatid().equals("1")) {
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_1);
				} else if (mPQDNewsSurroundList.getCatid().equals("2")) {
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_2);
				} else if (mPQDNewsSurroundList.getCatid().equals("3")) {
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_3);
				} else {
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_4);
				}

				// Opens the detail activity for this item, with RMOVE_HEAD_IMG true and the
				// content id looked up when tapped.
				iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("SURROND_ID", mPQDNewSurroundRoot.getData().getList().get(position - 3 - iDisplayPosition).getContentid());
						intent.putExtra("RMOVE_HEAD_IMG", true);
						intent.setClass(context, PQDSurrondDetialActivity.class);
						((Activity) context).startActivity(intent);
						((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

					}
				});

				break;
			}

		}

	}

}
