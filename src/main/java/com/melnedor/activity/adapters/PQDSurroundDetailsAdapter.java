/*
 * Backs the detail list of a surround feed whose rows all come from one layout holding several
 * styles: a custom block, right-image news, no-image news, three-picture news, a four-button bar,
 * a top image and a loading footer. getView inflates that layout once per new row and caches its
 * views in a PQDSurroundParameters holder. The holder is kept both as the view's tag and in the
 * inherited iPQDSurroundParameters field. The adapter sets no content itself. It hands the
 * position, that holder, the root data and the title bar to
 * PQDSurroundDetailsAdapterBusinessLogic. The count adds an extra row only when the data has more
 * than 15 entries.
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
import com.melnedor.activity.analytic.PQDNewSurroundRoot;
import com.melnedor.activity.logical.PQDSurroundDetailsAdapterBusinessLogic;
import com.melnedor.activity.parameters.PQDSurroundParameters;
import com.melnedor.activity.views.SimpleDraweeViewEx;

public class PQDSurroundDetailsAdapter extends PQDListViewAdapterAbstract implements PQDListViewAdapterInterface {

	/**
	 * Fills fields declared in the abstract parent. The title bar layout is not used here; it is
	 * only passed on to the business logic for each row.
	 */
	public PQDSurroundDetailsAdapter(Context context, PQDNewSurroundRoot iPQDNewSurroundRoot,
			RelativeLayout activity_surrounddetails_layout_title_RelativeLayout) {
		// 父类对象初始化
		this.context = context;
		// Root data read by getCount and handed to the business logic for every row;
		// getAnalyticClassSurroundRootMethod exposes it.
		this.iPQDNewSurroundRoot = iPQDNewSurroundRoot;
		this.activity_surrounddetails_layout_title_RelativeLayout = activity_surrounddetails_layout_title_RelativeLayout;
	}

	/**
	 * Reads the shared holder field, so it returns the view from the row most recently bound in
	 * getView, not necessarily the footer row.
	 */
	public TextView getlistview_process_loading_layout_TextView() {
		return iPQDSurroundParameters.loading_name;
	}

	/**
	 * Returns the footer ProgressBar from the same shared holder, with the same last-bound-row
	 * rule.
	 */
	public ProgressBar getListview_process_loading_layout_LinearLayout() {
		return iPQDSurroundParameters.loading_ProcessBar;
	}

	@Override
	public int getCount() {
		// Any exception while reading the data, such as a missing data object or list, leaves the
		// count at 0, so the list shows no rows instead of failing.
		int count = 0;
		try {
			count = iPQDNewSurroundRoot.getData().getList().size();
			// An extra row is added only above 15 entries. For example, 15 entries give 15 rows
			// and 16 entries give 17.
			if (iPQDNewSurroundRoot.getData().getList().size() > 15) {
				++count;
			}
		} catch (Exception e) {
		}
		return count;
	}

	public PQDNewSurroundRoot getAnalyticClassSurroundRootMethod() {
		return iPQDNewSurroundRoot;
	}

	@Override
	public Object getItem(int position) {
		// Nothing here maps positions to items, so callers cannot get row data through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id of 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// First use of a row view: inflate the combined layout and look up every style's views
		// once. Recycled views skip this and reuse the holder in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_surround_layout, null);
			// The new holder also replaces the shared field, which BusinessLogicMethod reads at
			// the end of getView.
			iPQDSurroundParameters = new PQDSurroundParameters();
			convertView.setTag(iPQDSurroundParameters);
			// Views of the custom style block: content thumbnail, title, description and badge, a
			// standalone image, four link icon and name pairs, and an embedded WebView.
			iPQDSurroundParameters.custom = (LinearLayout) convertView.findViewById(R.id.custom);
			// 处理图片新闻问题
			iPQDSurroundParameters.custom_content = (RelativeLayout) convertView.findViewById(R.id.custom_content);
			iPQDSurroundParameters.custom_content_thumb = (SimpleDraweeViewEx) convertView.findViewById(R.id.custom_content_thumb);
			iPQDSurroundParameters.custom_content_title = (TextView) convertView.findViewById(R.id.custom_content_title);
			iPQDSurroundParameters.custom_content_des = (TextView) convertView.findViewById(R.id.custom_content_des);
			iPQDSurroundParameters.custom_content_badge = (TextView) convertView.findViewById(R.id.custom_content_badge);
			iPQDSurroundParameters.custom_image = (SimpleDraweeViewEx) convertView.findViewById(R.id.custom_image);
			iPQDSurroundParameters.custom_link = (LinearLayout) convertView.findViewById(R.id.custom_link);
			iPQDSurroundParameters.custom_link_1_icon = (ImageView) convertView.findViewById(R.id.custom_link_1_icon);
			iPQDSurroundParameters.custom_link_2_icon = (ImageView) convertView.findViewById(R.id.custom_link_2_icon);
			iPQDSurroundParameters.custom_link_3_icon = (ImageView) convertView.findViewById(R.id.custom_link_3_icon);
			iPQDSurroundParameters.custom_link_4_icon = (ImageView) convertView.findViewById(R.id.custom_link_4_icon);
			iPQDSurroundParameters.custom_link_1_name = (TextView) convertView.findViewById(R.id.custom_link_1_name);
			iPQDSurroundParameters.custom_link_2_name = (TextView) convertView.findViewById(R.id.custom_link_2_name);
			iPQDSurroundParameters.custom_link_3_name = (TextView) convertView.findViewById(R.id.custom_link_3_name);
			iPQDSurroundParameters.custom_link_4_name = (TextView) convertView.findViewById(R.id.custom_link_4_name);
			iPQDSurroundParameters.custom_web = (WebView) convertView.findViewById(R.id.custom_web);
			// 顶部LayOut处理
			iPQDSurroundParameters.listview_surround_layout_top_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_top_ImageView);
			// 4按钮布局处理
			iPQDSurroundParameters.listview_surround_layout_four_button_layout = (LinearLayout) convertView
					.findViewById(R.id.listview_surround_layout_four_button_layout);
			// One ImageView for each of the four buttons in the button bar.
			iPQDSurroundParameters.listview_surround_layout_four_button_One_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_One_ImageView);
			iPQDSurroundParameters.listview_surround_layout_four_button_Two_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_Two_ImageView);
			iPQDSurroundParameters.listview_surround_layout_four_button_Three_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_Three_ImageView);
			iPQDSurroundParameters.listview_surround_layout_four_button_Four_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_Four_ImageView);
			// 小进度框处理
			iPQDSurroundParameters.loading = (LinearLayout) convertView.findViewById(R.id.listview_process_loading_layout_LinearLayout);
			// Footer views, looked up here and again at the end of this block with the same ids.
			iPQDSurroundParameters.loading_name = (TextView) convertView.findViewById(R.id.listview_process_loading_layout_TextView);
			// 处理右边有图新闻
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.listview_surround_layout_imageview_right_style_layout_RelativeLayout);
			// Right-image news style: image, title, update time, comment count, author and type.
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_ImageView = (SimpleDraweeViewEx) convertView
					.findViewById(R.id.listview_surround_layout_imageview_right_style_layout_ImageView);
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_title_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_imageview_right_style_layout_title_TextView);
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_updatetime_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_imageview_right_style_layout_updatetime_TextView);
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_comment_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_imageview_right_style_layout_comment_TextView);
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_author_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_imageview_right_style_layout_author_TextView);
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_imageview_right_style_layout_type_TextView);
			// 处理没有图片新闻问题
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.listview_surround_layout_no_imageview_style_layout_RelativeLayout);
			// The no-image style has the same text fields as the right-image style, without the
			// image.
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_title_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_no_imageview_style_layout_title_TextView);
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_updatetime_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_no_imageview_style_layout_updatetime_TextView);
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_no_imageview_style_layout_comment_TextView);
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_author_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_no_imageview_style_layout_author_TextView);
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_no_imageview_style_layout_type_TextView);
			// 多图标题样式
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_RelativeLayout);
			// Three-picture style: left, middle and right images, plus title, update time, comment
			// count, a picture count text and type.
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_left_ImageView = (SimpleDraweeViewEx) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_left_ImageView);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_middle_ImageView = (SimpleDraweeViewEx) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_middle_ImageView);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_right_ImageView = (SimpleDraweeViewEx) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_right_ImageView);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_title_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_title_TextView);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_updatetime_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_updatetime_TextView);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_comment_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_comment_TextView);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_pic_count_ImageView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_pic_count_TextView);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_type_TextView);
			// Footer ProgressBar; getListview_process_loading_layout_LinearLayout returns it.
			iPQDSurroundParameters.loading_ProcessBar = (ProgressBar) convertView.findViewById(R.id.listview_process_loading_layout_ProgressBar);
			iPQDSurroundParameters.loading_name = (TextView) convertView.findViewById(R.id.listview_process_loading_layout_TextView);
		} else {
			// Recycled row: the holder is restored into the shared field, so the business logic
			// below works on this row's views and not the previous row's.
			iPQDSurroundParameters = (PQDSurroundParameters) convertView.getTag();
		}
		// 业务逻辑处理类
		BusinessLogicMethod(position);
		// The same view is returned whether it was inflated or recycled; what it shows depends
		// only on what the business logic set for this position.
		return convertView;
	}

	/**
	 * Builds a business logic object and keeps no reference to it, so any effect on the row comes
	 * from its constructor. It reads iPQDSurroundParameters at call time. It must therefore run
	 * after getView has set that field for the current row; called anywhere else, it would use the
	 * last bound row's holder.
	 */
	@Override
	public void BusinessLogicMethod(int position) {
		new PQDSurroundDetailsAdapterBusinessLogic(context, position, iPQDSurroundParameters, iPQDNewSurroundRoot,
				activity_surrounddetails_layout_title_RelativeLayout);
	}
}
