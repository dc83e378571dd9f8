/*
 * Binds one row of a special-topic news list onto a holder of pre-inflated views. It picks which
 * of the holder's alternative layouts is visible and fills that layout with text, images and a
 * click handler. The constructor does all the work: it stores the root, flattens the root's sorts
 * into a list, then binds the requested position. In that list each sort contributes a header
 * entry with style message 0, followed by copies of its items with style message 1. Position 0 is
 * the intro row built from the root's description, and any other position reads list entry
 * position - 1; headers fill the section-title layout, while news entries have every layout hidden
 * before DisplayItem shows and fills one.
 */
package com.melnedor.activity.logical;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;

import com.melnedor.activity.analytic.NewSpecialItem;
import com.melnedor.activity.analytic.PQDNewSpecialRoot;
import com.melnedor.activity.analytic.PQDNewSpecialSorts;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.parameters.PQDSpecialNewsAdapterParameters;

import java.util.ArrayList;

/**
 * Each instance binds exactly one position and has nothing but its constructor, so the flattened
 * list it builds serves only that binding and the click listeners attached during it. Those
 * anonymous listeners read the list field, so they keep the instance reachable for as long as the
 * views hold them.
 */
public class PQDNewSpecialListAdapterBusinessLogic {
	/**
	 * Parsed response for the topic. Its data supplies the intro description and the sorts that
	 * TotalDisplayItemCount walks, so it must be assigned before that method runs.
	 */
	PQDNewSpecialRoot newsSpecialRoot;
	/**
	 * Flattened rows in display order, offset by one from adapter positions because position 0 is
	 * the intro row. Entries with style message 0 are sort headers carrying only a title; entries
	 * with style message 1 are copies of the sort's news items. It starts empty for each instance
	 * and is filled once by TotalDisplayItemCount.
	 */
	ArrayList<NewSpecialItem> iPQDNewSpecialArrayList = new ArrayList<NewSpecialItem>();

	/**
	 * Binds the views for one position: position 0 gets the intro row, and other positions are
	 * looked up in the flattened list and bound by their style message. The context is used only
	 * by the click listeners that DisplayItem attaches. The parameters object must already hold
	 * every layout, text and image view referenced here, since each branch writes to them
	 * directly.
	 */
	public PQDNewSpecialListAdapterBusinessLogic(final Context context,
			final int position,
			PQDSpecialNewsAdapterParameters iPQDSpecialNewsAdapterParameters,
			PQDNewSpecialRoot newsSpecialRoot) {
		// The field must be assigned before TotalDisplayItemCount, which reads newsSpecialRoot
		// rather than the constructor argument.
		this.newsSpecialRoot = newsSpecialRoot;
		// The list is rebuilt before either branch because every position other than 0 indexes
		// into it. For example, sorts A with two items, B with none and C with one give [A header,
		// A1, A2, B header, C header, C1], so adapter position 3 reads index 2, which is A2.
		TotalDisplayItemCount();

		// The intro row hides every other layout of the holder and shows only the abstract layout.
		// Each visibility is set explicitly, so whichever layout an earlier binding of the same
		// holder left visible is overwritten.
		if (position == 0) {
			// 摘要
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			// Only the abstract layout is made visible; its TextView receives the styled intro
			// text built below.
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);

			// The text is the fixed two-character label, a spaced separator and the description.
			// The spans below colour only the label and the separator, leaving the description in
			// the TextView's own colour.
			String str = "导读" + "  |  " + newsSpecialRoot.getData()
					.getDescription();

			// indexOf finds the label's first character at index 0 because the string begins with
			// it, so the label span runs from 0 to 2 and covers both label characters.
			int DaoDuStartIndex = str.indexOf("导");
			int DaoDuEndIndex = DaoDuStartIndex + 2;

			// The first bar found is always the separator from the fixed prefix, even if the
			// description contains a bar. Two label characters plus two spaces put it at index 4,
			// so its span covers index 4 to 5.
			int StartIndex = str.indexOf("|");
			int EndIndex = StartIndex + 1;

			// The builder holds the text and lets colour spans be attached to index ranges;
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the span.
			SpannableStringBuilder style = new SpannableStringBuilder(str);
			// The label gets the opaque colour RGB (1, 144, 248), a blue, over indices 0 to 2.
			style.setSpan(new ForegroundColorSpan(Color.rgb(1, 144, 248)),
					DaoDuStartIndex, DaoDuEndIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The separator gets a light grey, RGB (232, 232, 232), so it reads as a faint divider
			// between label and description.
			style.setSpan(new ForegroundColorSpan(Color.rgb(232, 232, 232)),
					StartIndex, EndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Passing the styled builder keeps the spans; passing str would show the same
			// characters in a single colour.
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_TextView
					.setText(style);
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_TextView
					.setTypeface(PQDConstant.hFontFace);
		} else {
			// Adapter positions are one ahead of list indices because of the intro row, so
			// position 1 maps to index 0. A position greater than the list size throws
			// IndexOutOfBoundsException from get.
			int styleType = iPQDNewSpecialArrayList.get(position - 1)
					.getStyleMessage();
			// TotalDisplayItemCount assigns only 0 for headers and 1 for news items, so every
			// entry built there selects one of the two cases below.
			switch (styleType) {
			// Header rows hide the other layouts, show the section-title layout and put the sort
			// name into its TextView.
			case 0:// 标题
				iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
						.setVisibility(View.VISIBLE);
				// The header's title is the sort name copied in TotalDisplayItemCount; no image,
				// badge or click listener is set for header rows.
				iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_TextView
						.setText(iPQDNewSpecialArrayList.get(position - 1)
								.getTitle());
				iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_TextView
						.setTypeface(PQDConstant.hFontFace);
				break;
			// News rows first hide all fourteen layouts, including the abstract and section-title
			// ones, so that only the layout DisplayItem makes visible remains on screen.
			case 1:// 内容
				iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
						.setVisibility(View.GONE);
				iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
						.setVisibility(View.GONE);

				// The position, not the entry, is passed on. DisplayItem repeats the position - 1
				// lookup for each field and again inside each click listener.
				DisplayItem(position, iPQDSpecialNewsAdapterParameters, context);
				break;
			// Any other style value leaves all views as the previous binding of this holder set
			// them.
			default:
				break;
			}
		}
	}

	/**
	 * 构造 可显示的item个数
	 * 
	 */
	private void TotalDisplayItemCount() {

		// Walks the sorts in order, appending one header entry per sort and then one entry per
		// news item in that sort. The list grows by the number of sorts plus the total number of
		// items: three sorts holding 2, 0 and 1 items produce 3 + 3 = 6 entries. getData() and
		// getSorts() must return non-null values, since both are dereferenced without checks on
		// every iteration.
		for (int i = 0; i < newsSpecialRoot.getData().getSorts().size(); i++) {
			// An element that is not a PQDNewSpecialSorts throws ClassCastException at this cast.
			PQDNewSpecialSorts iPQDSorts = (PQDNewSpecialSorts) newsSpecialRoot
					.getData().getSorts().get(i);
			// The header entry gets style message 0 and only the sort name as its title; every
			// other field keeps whatever value a new NewSpecialItem starts with.
			NewSpecialItem iPQDStyleTitle = new NewSpecialItem();

			iPQDStyleTitle.setStyleMessage(0);
			iPQDStyleTitle.setTitle(iPQDSorts.getSort_name());
			iPQDNewSpecialArrayList.add(iPQDStyleTitle);

			// A null or empty item list still leaves the header added above, so a sort without
			// items shows as a title row with nothing under it.
			if (iPQDSorts.getList() != null && iPQDSorts.getList().size() > 0) {
				for (int j = 0; j < iPQDSorts.getList().size(); j++) {
					// Each news item is copied into a fresh entry rather than added directly, so
					// the style message 1 set here goes onto the new entry and this method does
					// not modify the source item in the sort.
					NewSpecialItem iPQDListForDynamicUI = new NewSpecialItem();
					iPQDListForDynamicUI.setStyleMessage(1);

					// Fifteen fields, from author to url, are copied one by one; a field of
					// NewSpecialItem not listed in this run of setter calls does not reach the
					// display code.
					iPQDListForDynamicUI.setAuthor(((NewSpecialItem) iPQDSorts
							.getList().get(j)).getAuthor());
					iPQDListForDynamicUI.setBadge(((NewSpecialItem) iPQDSorts
							.getList().get(j)).getBadge());
					iPQDListForDynamicUI
							.setComment_count(((NewSpecialItem) iPQDSorts
									.getList().get(j)).getComment_count());
					iPQDListForDynamicUI.setContentid(((NewSpecialItem) iPQDSorts
							.getList().get(j)).getContentid());
					iPQDListForDynamicUI.setDescription(((NewSpecialItem) iPQDSorts
							.getList().get(j)).getDescription());
					iPQDListForDynamicUI.setOriginal(((NewSpecialItem) iPQDSorts
							.getList().get(j)).getOriginal());
					iPQDListForDynamicUI.setPublished(((NewSpecialItem) iPQDSorts
							.getList().get(j)).getPublished());
					iPQDListForDynamicUI.setPublished_at(((NewSpecialItem) iPQDSorts
							.getList().get(j)).getPublished_at());
					iPQDListForDynamicUI
							.setStyle(((NewSpecialItem) iPQDSorts.getList()
									.get(j)).getStyle());
					iPQDListForDynamicUI
							.setThumb(((NewSpecialItem) iPQDSorts.getList()
									.get(j)).getThumb());
					iPQDListForDynamicUI
							.setThumbs(((NewSpecialItem) iPQDSorts.getList()
									.get(j)).getThumbs());
					iPQDListForDynamicUI
							.setThumbs_num(((NewSpecialItem) iPQDSorts
									.getList().get(j)).getThumbs_num());
					iPQDListForDynamicUI
							.setTitle(((NewSpecialItem) iPQDSorts.getList()
									.get(j)).getTitle());
					iPQDListForDynamicUI
							.setType(((NewSpecialItem) iPQDSorts.getList()
									.get(j)).getType());
					iPQDListForDynamicUI
							.setUrl(((NewSpecialItem) iPQDSorts.getList()
									.get(j)).getUrl());

					// Entries are appended in sort order and then item order, which is the order
					// adapter positions follow after the intro row.
					iPQDNewSpecialArrayList.add(iPQDListForDynamicUI);
				}
			}
		}
	}

	/**
	 * 显示新闻的类型
	 * 
	 * @param position
	 * @param iPQDSpecialNewsAdapterParameters
	 */
	private void DisplayItem(final int position,
			PQDSpecialNewsAdapterParameters iPQDSpecialNewsAdapterParameters,
			final Context context) {
		// 固定使用右图样式
		switch (3) {
		// Left-image layout: shows the item's single thumbnail beside its title and description,
		// with the badge drawn as a rounded coloured label.
		case 1:// 左右混排
			// Each branch of this switch shows its own layout and hides the other thirteen, so the
			// result does not depend on the hiding the caller already did.
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);

			// finalBitmap.display receives the target ImageView together with the entry's single
			// thumbnail value.
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumb());
			// Title and description both use hFontFace in this layout.
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_desc_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getDescription());
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_desc_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			if (iPQDNewSpecialArrayList.get(position - 1).getBadge() != null)
				iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setVisibility(View.VISIBLE);
			else
				iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setVisibility(View.INVISIBLE);

			// The badge is used here without a try block, so this layout needs an entry with a
			// non-null badge whose colour Color.parseColor accepts. Otherwise the exception
			// propagates out of DisplayItem and the constructor.
			int color1 = Color.parseColor(iPQDNewSpecialArrayList
					.get(position - 1).getBadge().getBadge_color());
			// GradientDrawable takes the corner radius in pixels, so 5 gives the same pixel
			// rounding regardless of screen density.
			int radius1 = 5;
			GradientDrawable gd1 = new GradientDrawable();
			gd1.setColor(color1);
			gd1.setCornerRadius(radius1);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
					.setBackgroundDrawable(gd1);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getBadge().getBadge_name());
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
					.setTypeface(PQDConstant.hFontFace);

			// The listener looks the entry up again when tapped and passes it with the stored
			// context to LogicUtil.showNewsDetialByType. Setting it replaces any listener a
			// previous binding put on this layout.
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});

			break;
		// Single image above the title: fills the image, title, comment count, publish time and
		// picture count of the title-top layout.
		case 10:// 单图，标题在上
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);

			// The single thumbnail goes to the title-top image view through the shared
			// finalBitmap.
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumb());
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_comment_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getComment_count());
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_updatetime_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getPublished());
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			// String.valueOf turns the picture count into text, so 4 becomes "4"; a bare int given
			// to setText would be taken as a string resource id instead.
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_pic_count_TextView
					.setText(String.valueOf(iPQDNewSpecialArrayList.get(
							position - 1).getThumbs_num()));
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);
			// Tapping the title-top layout reads the entry at position - 1 at tap time and hands
			// it to LogicUtil.showNewsDetialByType.
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});

			break;
		// Right-image layout, the branch every news row runs because the switch selector is the
		// literal 3. It fills the image, title, comment count, publish time and badge of the
		// right-image layout.
		case 3:// 右图
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			// The right-image layout is the only one left visible for news rows.
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);

			// This layout uses the single thumbnail, not the thumbs list, so entries without a
			// thumbs list bind here without error.
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumb());
			// Titles use hFontFace, while the comment count and publish time below use yFontFace.
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_comment_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getComment_count());
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			// The publish time shows the entry's published value as it is, with no formatting
			// applied here.
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_updatetime_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getPublished());
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			// Everything that touches the badge sits inside this try, so a missing badge or bad
			// colour stops only the badge setup and the click listener below is still attached.
			try {
				// INVISIBLE hides the badge but keeps its space in the layout, unlike GONE, so the
				// title and time stay put whether or not a badge exists. When the badge is null,
				// the getBadge_color call below throws NullPointerException and the catch skips
				// the rest of the badge setup.
				if (iPQDNewSpecialArrayList.get(position - 1).getBadge() != null)
					iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
							.setVisibility(View.VISIBLE);
				else
					iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
							.setVisibility(View.INVISIBLE);

				// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB, so "#FF6600" gives
				// the opaque colour 0xFFFF6600. An unrecognised string throws
				// IllegalArgumentException, which the catch also absorbs, leaving the badge view
				// with whatever background and text it had before.
				int color = Color.parseColor(iPQDNewSpecialArrayList
						.get(position - 1).getBadge().getBadge_color());
				int radius = 5;
				// A new GradientDrawable per binding gives this row's badge its own solid
				// rounded-rectangle background in the badge colour.
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(color);
				gd.setCornerRadius(radius);
				iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setBackgroundDrawable(gd);
				// The badge name becomes the label text over that coloured background.
				iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setText(iPQDNewSpecialArrayList.get(position - 1)
								.getBadge().getBadge_name());
				iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);
			} catch (Exception e) {
				// 此处有可能报空指针异常，为避免影响后面流程的走向，请不要删除此try代码块
			}

			// The listener is attached after the try so taps work even when the badge could not be
			// drawn. It captures position and context, not the entry, and reads
			// iPQDNewSpecialArrayList only when the tap happens.
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});
			break;
		// No-image layout: only the title, description and badge label are filled.
		case 2:// 没有图
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);

			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			// Descriptions appear only in the left-image and no-image layouts; the layouts with
			// comment counts show the count and publish time instead.
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_desc_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getDescription());
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_desc_title_TextView
					.setTypeface(PQDConstant.hFontFace);

			if (iPQDNewSpecialArrayList.get(position - 1).getBadge() != null)
				iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setVisibility(View.VISIBLE);
			else
				iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_type_TextView
						.setVisibility(View.INVISIBLE);

			// As in the left-image case, the badge is used without a guard, so the entry needs a
			// non-null badge with a colour parseColor accepts.
			int color11 = Color.parseColor(iPQDNewSpecialArrayList
					.get(position - 1).getBadge().getBadge_color());
			int radius11 = 5;
			GradientDrawable gd11 = new GradientDrawable();
			gd11.setColor(color11);
			gd11.setCornerRadius(radius11);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_type_TextView
					.setBackgroundDrawable(gd11);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_type_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getBadge().getBadge_name());
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_type_TextView
					.setTypeface(PQDConstant.hFontFace);

			// Tapping the no-image layout opens the entry at position - 1 through
			// LogicUtil.showNewsDetialByType.
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});

			break;
		// Three images stacked beside the title: thumbs entries 0, 1 and 2 go to the main, top and
		// bottom image views.
		case 8:// 三图竖加载
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);

			// The thumbs list needs at least three entries. With two, get(2) throws
			// IndexOutOfBoundsException after the first two images have been requested, and no
			// text or listener is set. Each element is passed to display as its toString value.
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(0).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_top_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(1).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_bottom_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(2).toString());

			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_comment_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getComment_count());
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_updatetime_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getPublished());
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			// The picture count comes from thumbs_num, not from the size of the thumbs list.
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_pic_count_TextView
					.setText(String.valueOf(iPQDNewSpecialArrayList.get(
							position - 1).getThumbs_num()));
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});

			break;
		// Three images in a row under the title: thumbs entries 0, 1 and 2 go to the main, left
		// and right image views, again requiring at least three entries.
		case 7:// 底部三图加载
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);

			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(0).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_left_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(1).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_right_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(2).toString());

			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_comment_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getComment_count());
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_updatetime_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getPublished());
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_pic_count_TextView
					.setText(String.valueOf(iPQDNewSpecialArrayList.get(
							position - 1).getThumbs_num()));
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_pic_count_TextView
					.setTypeface(PQDConstant.hFontFace);

			// Tapping the landscape layout reads the entry at tap time and passes it on like the
			// other branches.
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});

			break;
		// Two images side by side: thumbs entries 0 and 1 fill the left and right image views, so
		// the list needs at least two entries.
		case 6:// 两图加载
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);

			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_left_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(0).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_right_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(1).toString());

			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_comment_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getComment_count());
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_updatetime_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getPublished());
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_pic_count_TextView
					.setText(String.valueOf(iPQDNewSpecialArrayList.get(
							position - 1).getThumbs_num()));
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);

			// Tapping the two-picture layout opens the entry at position - 1 through
			// LogicUtil.showNewsDetialByType.
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});

			break;
		// Three images with comment count and picture count: thumbs entries 0, 1 and 2 fill the
		// left, middle and right image views.
		case 5:// 三图加载，带评论和图片个数
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);

			// Fewer than three thumbs throws on get(2) before any text is set. The title and
			// counts then keep whatever the previous binding of this holder wrote.
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_left_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(0).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_middle_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(1).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_right_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(2).toString());

			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_comment_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getComment_count());
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_updatetime_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getPublished());
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_pic_count_TextView
					.setText(String.valueOf(iPQDNewSpecialArrayList.get(
							position - 1).getThumbs_num()));
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);

			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});

			break;
		// No image, with publish time and badge: fills title, comment count and time, then the
		// badge inside a try.
		case 4:// 无图，带更新时间和标签
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);

			// The title uses hFontFace, and the comment count and time below use yFontFace,
			// matching the other comment-count layouts.
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_comment_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getComment_count());
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_updatetime_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getPublished());
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			// Unlike the right-image case, the badge view's visibility is not switched here. After
			// a failed lookup or parse, the badge view keeps its previous visibility, background
			// and text.
			try {
				int color4 = Color.parseColor(iPQDNewSpecialArrayList
						.get(position - 1).getBadge().getBadge_color());
				int radius4 = 5;
				GradientDrawable gd4 = new GradientDrawable();
				gd4.setColor(color4);
				gd4.setCornerRadius(radius4);
				iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_type_TextView
						.setBackgroundDrawable(gd4);

				// The typeface is set before the text, so a failure in getBadge_name still leaves
				// the new background and typeface applied.
				iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_type_TextView
						.setTypeface(PQDConstant.hFontFace);

				iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_type_TextView
						.setText(iPQDNewSpecialArrayList.get(position - 1)
								.getBadge().getBadge_name());
			} catch (Exception e) {
				// 此处有可能报空指针异常，为避免影响后面流程的走向，请不要删除此try代码块
			}

			// The listener sits after the try, so the row stays tappable even when badge setup
			// failed.
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});

			break;
		// Four images: thumbs entries 0 to 3 fill the one, two, three and four image views, so the
		// list needs at least four entries.
		case 9:// 四图加载，带评论和图片个数
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);

			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_one_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(0).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_two_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(1).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_three_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(2).toString());
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_four_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumbs().get(3).toString());

			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_comment_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getComment_count());
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_comment_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_updatetime_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getPublished());
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_updatetime_TextView
					.setTypeface(PQDConstant.yFontFace);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_pic_count_TextView
					.setText(String.valueOf(iPQDNewSpecialArrayList.get(
							position - 1).getThumbs_num()));
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_pic_count_TextView
					.setTypeface(PQDConstant.yFontFace);
			// Tapping the four-picture layout opens the entry at position - 1 through
			// LogicUtil.showNewsDetialByType.
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));

						}
					});

			break;
		// Fallback for any other selector value: the same left-image layout as case 1, but without
		// switching the badge view's visibility.
		default:
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setVisibility(View.VISIBLE);
			iPQDSpecialNewsAdapterParameters.listview_four_pic_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_imageview_right_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_bottom_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_one_pic_title_top_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_no_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_vertical_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_two_pic_comment_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_three_pic_landscape_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_no_imageview_updatetime_style_layout_RelativeLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_abstract_news_layout_LinearLayout
					.setVisibility(View.GONE);
			iPQDSpecialNewsAdapterParameters.listview_special_news_title_layout_RelativeLayout
					.setVisibility(View.GONE);

			// The single thumbnail goes to the left image view, as in case 1.
			PQDConstant.finalBitmap
					.display(iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_ImageView,
							iPQDNewSpecialArrayList.get(position - 1)
									.getThumb());
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getTitle());
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_title_TextView
					.setTypeface(PQDConstant.hFontFace);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_desc_title_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getDescription());
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_desc_title_TextView
					.setTypeface(PQDConstant.hFontFace);

			// The badge is used without a guard here too: an entry with no badge, or with a colour
			// parseColor rejects, throws out of DisplayItem from this call.
			int color12 = Color.parseColor(iPQDNewSpecialArrayList
					.get(position - 1).getBadge().getBadge_color());
			int radius12 = 5;
			GradientDrawable gd12 = new GradientDrawable();
			gd12.setColor(color12);
			gd12.setCornerRadius(radius12);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
					.setBackgroundDrawable(gd12);
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
					.setText(iPQDNewSpecialArrayList.get(position - 1)
							.getBadge().getBadge_name());
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_type_TextView
					.setTypeface(PQDConstant.hFontFace);

			// The left-image layout gets the same tap handling as the other branches: the entry at
			// position - 1 is read at tap time and handed to LogicUtil.showNewsDetialByType.
			iPQDSpecialNewsAdapterParameters.listview_imageview_left_style_layout_RelativeLayout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogicUtil.showNewsDetialByType(context,
									iPQDNewSpecialArrayList.get(position - 1));
						}
					});
			break;
		}
	}
}
