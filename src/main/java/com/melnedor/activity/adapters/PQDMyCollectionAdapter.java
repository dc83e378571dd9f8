/*
 * Supplies the rows of the user's saved-items list to an Android list view. getCount sizes the
 * list from the collection root's data list, and adds one row once that list holds 15 or more
 * entries. getView inflates one layout that contains every row style, caches its child views in a
 * NormalNewsItemViews holder stored as the view's tag, and keeps that holder in the shared nv
 * field. Each row then goes to a new PQDMyCollectionAdapterBusinessLogic along with its position,
 * holder and data. The loading-view getters read the same nv field, so they return views from
 * whichever row getView prepared last.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDListViewAdapterInterface;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.PQDListViewAdapterAbstract;
import com.melnedor.activity.analytic.PQDMyCollectionRoot;
import com.melnedor.activity.logical.PQDMyCollectionAdapterBusinessLogic;
import com.melnedor.activity.parameters.NormalNewsItemViews;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

/**
 * 
 * 我的收藏列表适配器
 *
 */
public class PQDMyCollectionAdapter extends PQDListViewAdapterAbstract implements PQDListViewAdapterInterface{
	
	/**
	 * Keeps the context used to inflate rows and the collection root that every count, item lookup
	 * and per-row step reads. Nothing is loaded here, so the root's data may still be null, and
	 * getCount then reports zero rows.
	 */
	public PQDMyCollectionAdapter(Context context,PQDMyCollectionRoot myCollectionRoot) {
		this.context=context;
		this.myCollectionRoot=myCollectionRoot;
	}

	/**
	 * Returns the root the adapter reads from, so changes a caller makes to its data list are seen
	 * by later getCount, getItem and getView calls.
	 */
	public PQDMyCollectionRoot getPQDMyCollectionRoot() {
		return myCollectionRoot;
	}

	/**
	 * Replaces the root that getCount, getItem and each later row read from. The list view is not
	 * told of the change here, so a caller that needs the rows redrawn must trigger that itself.
	 */
	public void setPQDMyCollectionRoot(PQDMyCollectionRoot myCollectionRoot) {
		this.myCollectionRoot = myCollectionRoot;
	}

	/**
	 * Returns the loading footer's label from the holder currently in nv, which belongs to the row
	 * getView prepared most recently. This class does not set nv until getView first runs.
	 */
	public TextView getlistview_process_loading_layout_TextView() {
		return nv.loading_name;
	}

	/**
	 * Returns the loading footer's ProgressBar, read from the same most recently prepared holder
	 * as the label getter above.
	 */
	public ProgressBar getListview_process_loading_layout_LinearLayout() {
		return nv.listview_process_loading_layout_ProgressBar;
	}

	@Override
	public void BusinessLogicMethod(int position) {
		// Builds a fresh PQDMyCollectionAdapterBusinessLogic from this adapter, the context, the
		// row position, the current holder and the root, and keeps no reference to it, so whatever
		// it does for the row starts in its constructor. It depends on nv already pointing at this
		// row's views, which is why getView assigns nv before calling here.
		new PQDMyCollectionAdapterBusinessLogic(this, context, position, nv, myCollectionRoot);
	}
	@Override
	public int getCount() {
		// The row count depends only on the data list. A null list gives 0 rows, 14 entries give
		// 14 rows, and 15 entries give 16.
		int count = 0;
		// Guards against a root whose data has not been set, so an empty collection root yields an
		// empty list instead of failing.
		if (myCollectionRoot.getData() != null) {
			count = myCollectionRoot.getData().size();
			// a full page leaves one extra row for the loading footer
			if (myCollectionRoot.getData().size() >= 15) {
				// With exactly 15 entries the count becomes 16, so position 15 is one past the end
				// of the data list.
				count = count + 1;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Reads straight from the data list, so it expects non-null data and a position inside
		// that list.
		return myCollectionRoot.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot be used to tell rows apart.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means the list has no recycled row to offer. The holder is then built
		// once for the new view, and later reuses of that view skip these lookups.
		if (convertView == null) {
			// Inflating with a null parent means the layout's root gets no layout parameters from
			// the list. This one layout serves every row, including the extra row that getCount
			// adds.
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_my_collection_layout, null);
			// A new holder replaces the one in nv, so from here on the loading getters and the
			// per-row step see this row's views.
			nv = new NormalNewsItemViews();
			// Storing the holder as the tag is what lets the else branch below recover it when the
			// list hands this view back for another position.
			convertView.setTag(nv);
			// The pager's parts are looked up inside the pic_pager container rather than from the
			// row root, which limits each search to that container.
			nv.picPager = (WalkCloudsViewPager) convertView.findViewById(R.id.pic_pager)
					.findViewById(R.id.pic_pager_pics);
			nv.picPagerPoints = (LinearLayout) convertView.findViewById(R.id.pic_pager)
					.findViewById(R.id.pic_pager_points);
			nv.picPagerLin = (LinearLayout) convertView.findViewById(R.id.pic_pager)
					.findViewById(R.id.listview_viewpager_layout);
			// Field names and the ids bound to them do not always match, so when changing a
			// binding, go by the R.id on the right, not by the field name on the left.
			nv.listview_viewpager_count = (TextView) convertView.findViewById(R.id.pic_pager_count);
			nv.listview_viewpager_title = (TextView) convertView.findViewById(R.id.pic_pager_title);
			// The custom block groups a content card, a single image, up to four link icon and
			// name pairs, and a WebView, all inside one container.
			nv.custom = (LinearLayout) convertView.findViewById(R.id.custom);
			nv.custom_content = (RelativeLayout) convertView.findViewById(R.id.custom_content);
			nv.custom_content_thumb = (SimpleDraweeViewEx) convertView.findViewById(R.id.custom_content_thumb);
			nv.custom_content_title = (TextView) convertView.findViewById(R.id.custom_content_title);
			nv.custom_content_des = (TextView) convertView.findViewById(R.id.custom_content_des);
			nv.custom_content_badge = (TextView) convertView.findViewById(R.id.custom_content_badge);
			nv.custom_image = (SimpleDraweeViewEx) convertView.findViewById(R.id.custom_image);
			nv.custom_link = (LinearLayout) convertView.findViewById(R.id.custom_link);
			nv.custom_link_1_icon = (ImageView) convertView.findViewById(R.id.custom_link_1_icon);
			nv.custom_link_2_icon = (ImageView) convertView.findViewById(R.id.custom_link_2_icon);
			nv.custom_link_3_icon = (ImageView) convertView.findViewById(R.id.custom_link_3_icon);
			nv.custom_link_4_icon = (ImageView) convertView.findViewById(R.id.custom_link_4_icon);
			nv.custom_link_1_name = (TextView) convertView.findViewById(R.id.custom_link_1_name);
			nv.custom_link_2_name = (TextView) convertView.findViewById(R.id.custom_link_2_name);
			nv.custom_link_3_name = (TextView) convertView.findViewById(R.id.custom_link_3_name);
			nv.custom_link_4_name = (TextView) convertView.findViewById(R.id.custom_link_4_name);
			nv.custom_web = (WebView) convertView.findViewById(R.id.custom_web);
			// From here each styleN group binds a container and its icon, title, time, comment and
			// badge views. Several styles get their picture-count and badge views bound further
			// down this branch, so check the whole branch before assuming a field is unset.
			nv.style9 = (RelativeLayout) convertView.findViewById(R.id.style9);
			nv.style9_firstIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style9_first_icon);
			nv.style9_secondIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style9_second_icon);
			nv.style9_thirdIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style9_third_icon);
			nv.style9_forthIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style9_forth_icon);
			nv.style9_title = (TextView) convertView.findViewById(R.id.style9_title);
			nv.style9_uptTime = (TextView) convertView.findViewById(R.id.style9_upt_time);
			nv.listview_four_pic_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.listview_four_pic_layout_comment_ImageView);
			nv.style9_comment = (TextView) convertView.findViewById(R.id.style9_comment);
			nv.style1 = (RelativeLayout) convertView.findViewById(R.id.style1);
			nv.style1_leftIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style1_left_icon);
			nv.style1_title = (TextView) convertView.findViewById(R.id.style1_title);
			nv.style9_title = (TextView) convertView.findViewById(R.id.style9_title);
			nv.style1_desc = (TextView) convertView.findViewById(R.id.style1_desc);
			nv.style1_badge = (TextView) convertView.findViewById(R.id.style1_badge);
			nv.style3 = (RelativeLayout) convertView.findViewById(R.id.style3);
			nv.style3_icon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style3_icon);
			nv.style3_title = (TextView) convertView.findViewById(R.id.style3_title);
			nv.style3_uptTime = (TextView) convertView.findViewById(R.id.style3_upttime);
			nv.listview_imageview_right_style_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.style12_comment_icon);
			nv.style3_commentNum = (TextView) convertView.findViewById(R.id.style3_comment_num);
			nv.style3_badge = (TextView) convertView.findViewById(R.id.style3_badge);
			nv.style2 = (RelativeLayout) convertView.findViewById(R.id.style2);
			nv.style2_title = (TextView) convertView.findViewById(R.id.style2_title);
			nv.style2_des = (TextView) convertView.findViewById(R.id.style2_des);
			nv.style2_badge = (TextView) convertView.findViewById(R.id.style2_badge);
			nv.styleUnknown1 = (RelativeLayout) convertView.findViewById(R.id.style_unknown1);
			nv.listview_one_pic_title_bottom_layout_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_one_pic_title_bottom_layout_ImageView);
			nv.listview_one_pic_title_bottom_layout_title_TextView = (TextView) convertView
					.findViewById(R.id.listview_one_pic_title_bottom_layout_title_TextView);
			nv.listview_one_pic_title_bottom_layout_updatetime_TextView = (TextView) convertView
					.findViewById(R.id.listview_one_pic_title_bottom_layout_updatetime_TextView);
			nv.listview_one_pic_title_bottom_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.listview_one_pic_title_bottom_layout_comment_ImageView);
			nv.listview_one_pic_title_bottom_layout_comment_TextView = (TextView) convertView
					.findViewById(R.id.listview_one_pic_title_bottom_layout_comment_TextView);
			nv.listview_one_pic_title_bottom_layout_type_TextView = (TextView) convertView
					.findViewById(R.id.listview_one_pic_title_bottom_layout_type_TextView);
			nv.style10 = (RelativeLayout) convertView.findViewById(R.id.style10);
			nv.style10_icon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style10_icon);
			nv.style10_title = (TextView) convertView.findViewById(R.id.style10_title);
			nv.style10_uptTime = (TextView) convertView.findViewById(R.id.style10_upttime);
			nv.listview_one_pic_title_top_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.style11_comment_icon);
			nv.style10_comment = (TextView) convertView.findViewById(R.id.style10_comment_num);
			nv.style10_badge = (TextView) convertView.findViewById(R.id.style10_badge);
			nv.style5 = (RelativeLayout) convertView.findViewById(R.id.style5);
			nv.style5_leftIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style5_left_icon);
			nv.style5_middleIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style5_middle_icon);
			nv.style5_rightIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style5_right_icon);
			nv.style5_title = (TextView) convertView.findViewById(R.id.style5_title);
			nv.style5_uptTime = (TextView) convertView.findViewById(R.id.style5_upt_time);
			nv.listview_three_pic_comment_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.listview_three_pic_comment_layout_comment_ImageView);
			nv.style5_commentNum = (TextView) convertView.findViewById(R.id.style5_comment_num);
			nv.listview_three_pic_comment_layout_pic_count_ImageView = (TextView) convertView
					.findViewById(R.id.style5_pic_num);
			nv.style5_picCount = (TextView) convertView.findViewById(R.id.style5_pic_count);
			// The id spelling differs from style_unknown1 above, and it must match the layout
			// resource exactly as written here.
			nv.styleUnknown2 = (RelativeLayout) convertView.findViewById(R.id.style_nuknown2);
			nv.listview_three_pic_no_comment_layout_left_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_three_pic_no_comment_layout_left_ImageView);
			nv.listview_three_pic_no_comment_layout_middle_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_three_pic_no_comment_layout_middle_ImageView);
			nv.listview_three_pic_no_comment_layout_right_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_three_pic_no_comment_layout_right_ImageView);
			nv.listview_three_pic_no_comment_layout_title_TextView = (TextView) convertView
					.findViewById(R.id.listview_three_pic_no_comment_layout_title_TextView);
			nv.style8 = (RelativeLayout) convertView.findViewById(R.id.style8);
			nv.style8_leftIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style8_left_icon);
			nv.style8_topIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style8_top_icon);
			nv.style8_bottomIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style8_bottom_icon);
			nv.style8_title = (TextView) convertView.findViewById(R.id.style8_title);
			nv.style8_uptTime = (TextView) convertView.findViewById(R.id.style8_upt_time);
			nv.listview_three_pic_vertical_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.listview_three_pic_vertical_layout_comment_ImageView);
			nv.style8_comment = (TextView) convertView.findViewById(R.id.style8_comment);
			nv.style7 = (RelativeLayout) convertView.findViewById(R.id.style7);
			nv.style7_topIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style7_top_icon);
			nv.style7_leftIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style7_left_icon);
			nv.style7_rightIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style7_right_icon);
			nv.style7_title = (TextView) convertView.findViewById(R.id.style7_title);
			nv.style7_uptTime = (TextView) convertView.findViewById(R.id.style7_upt_time);
			nv.listview_three_pic_landscape_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.listview_three_pic_landscape_layout_comment_ImageView);
			nv.style7_comment = (TextView) convertView.findViewById(R.id.style7_comment);
			nv.style6 = (RelativeLayout) convertView.findViewById(R.id.style6);
			nv.style6_leftIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style6_left_icon);
			nv.style6_rightIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style6_right_icon);
			nv.style6_title = (TextView) convertView.findViewById(R.id.style6_title);
			nv.style6_uptTime = (TextView) convertView.findViewById(R.id.style6_upt_time);
			nv.listview_two_pic_comment_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.listview_two_pic_comment_layout_comment_ImageView);
			nv.style6_comment = (TextView) convertView.findViewById(R.id.style6_comment);
			nv.style4 = (RelativeLayout) convertView.findViewById(R.id.style4);
			nv.style4_title = (TextView) convertView.findViewById(R.id.style4_title);
			nv.style4_uptTime = (TextView) convertView.findViewById(R.id.style4_upt_time);
			nv.listview_no_imageview_updatetime_style_layout_comment_ImageView = (TextView) convertView
					.findViewById(R.id.listview_no_imageview_updatetime_style_layout_comment_ImageView);
			nv.style4_commentNum = (TextView) convertView.findViewById(R.id.style4_comment_num);
			nv.style4_badge = (TextView) convertView.findViewById(R.id.style4_badge);
			// These later lookups fill in picture counts for styles bound earlier. They can only
			// run after the row view exists, but their order among themselves does not matter.
			nv.listview_one_pic_title_top_layout_pic_count_ImageView = (TextView) convertView
					.findViewById(R.id.style11_pic_count_icon);
			nv.style10_picCount = (TextView) convertView.findViewById(R.id.style11_pic_count);
			nv.listview_three_pic_landscape_layout_pic_count_ImageView = (TextView) convertView
					.findViewById(R.id.listview_three_pic_landscape_layout_pic_count_ImageView);
			nv.style7_picCount = (TextView) convertView.findViewById(R.id.style7_pic_num);
			nv.listview_three_pic_vertical_layout_pic_count_ImageView = (TextView) convertView
					.findViewById(R.id.listview_three_pic_vertical_layout_pic_count_ImageView);
			nv.style8_picCount = (TextView) convertView.findViewById(R.id.style8_pic_count);
			nv.listview_four_pic_layout_pic_count_ImageView = (TextView) convertView
					.findViewById(R.id.listview_four_pic_layout_pic_count_ImageView);
			nv.style9_picCount = (TextView) convertView.findViewById(R.id.style9_pic_num);
			nv.listview_two_pic_comment_layout_pic_count_ImageView = (TextView) convertView
					.findViewById(R.id.listview_two_pic_comment_layout_pic_count_ImageView);
			nv.style6_badge = (TextView) convertView.findViewById(R.id.listview_two_pic_comment_layout_type_TextView);
			// The loading footer views bound here are what the two loading getters return, through
			// whichever holder nv holds at that moment.
			nv.loading = (LinearLayout) convertView.findViewById(R.id.listview_process_loading_layout_LinearLayout);
			nv.loading_name = (TextView) convertView.findViewById(R.id.listview_process_loading_layout_TextView);
			nv.style9_badge = (TextView) convertView.findViewById(R.id.style9_badge);
			nv.style5_badge = (TextView) convertView.findViewById(R.id.style5_badge);
			nv.style7_badge = (TextView) convertView.findViewById(R.id.style7_badge);
			nv.style8_badge = (TextView) convertView.findViewById(R.id.style8_badge);
			nv.listview_process_loading_layout_ProgressBar = (ProgressBar) convertView
					.findViewById(R.id.listview_process_loading_layout_ProgressBar);
			nv.style6_picCount = (TextView) convertView.findViewById(R.id.listview_two_pic_comment_layout_pic_count_TextView);
			// The delete icon is only looked up here. Nothing in this class attaches a listener to
			// it.
			nv.listview_my_collection_layout_delete=(ImageView) convertView.findViewById(R.id.listview_my_collection_layout_delete);
			
		} else {
			// The cast relies on every recycled view having come from this getView, because only
			// views inflated above carry a NormalNewsItemViews tag.
			nv = (NormalNewsItemViews) convertView.getTag();
		}
		// Must run after nv is assigned in both branches, because BusinessLogicMethod passes nv
		// on. Calling it earlier would hand over the previous row's views.
		BusinessLogicMethod(position);
		// The same view goes back to the list whether it was just inflated or recycled, so any
		// state the previous row left on it stays unless the per-row step changes it.
		return convertView;
	}

}
