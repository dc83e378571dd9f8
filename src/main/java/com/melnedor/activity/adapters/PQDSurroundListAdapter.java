/*
 * Supplies a ListView with rows built from one PQDNewSurroundRoot response. getCount sizes the
 * list from that response. getView either inflates a new row and fills a PQDSurroundParameters
 * holder with every child view of listview_surround_layout, or takes the holder back from a
 * recycled row. BusinessLogicMethod then passes that holder, the position and the response to
 * PQDSurroundListAdapterBusinessLogic. The holder sits in an inherited field shared by getView,
 * BusinessLogicMethod and the two loading getters, so it refers to the row getView handled last,
 * and getView has to assign it before BusinessLogicMethod runs.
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
import com.melnedor.activity.logical.PQDSurroundListAdapterBusinessLogic;
import com.melnedor.activity.parameters.PQDSurroundParameters;
import com.melnedor.activity.views.SimpleDraweeViewEx;

/**
 * 周边新闻适配器
 */
public class PQDSurroundListAdapter extends PQDListViewAdapterAbstract implements
		PQDListViewAdapterInterface {

	/**
	 * Stores only the context and the response root in inherited fields. The holder field is first
	 * assigned by this class in getView.
	 */
	public PQDSurroundListAdapter(Context context,
			PQDNewSurroundRoot pQDNewSurroundRoot) {
		 
		this.context = context;
		this.iPQDNewSurroundRoot = pQDNewSurroundRoot;
	}

	/**
	 * Returns the loading text view of the holder in the shared field, which belongs to the row
	 * getView handled last, not to a fixed row of the list.
	 */
	public TextView getlistview_process_loading_layout_TextView() {
		return iPQDSurroundParameters.loading_name;
	}

	/**
	 * Returns the ProgressBar kept in loading_ProcessBar, not the LinearLayout kept in loading. It
	 * is taken from the row getView handled last.
	 */
	public ProgressBar getListview_process_loading_layout_LinearLayout() {
		return iPQDSurroundParameters.loading_ProcessBar;
	}
	
	
	/**
	 * Row count is list size plus one, plus one more when a section is present, plus one more when
	 * the list holds a full page (20 items or more), the loading row. Example: 20 items with a section gives 20 + 1 + 1 + 1 = 23.
	 */
	@Override
	public int getCount() {
		int count;
		try {
			// The +1 keeps one row even for an empty list, so with 0 items and no section the
			// count is 1.
			count = iPQDNewSurroundRoot.getData().getList().size() + 1;
			// String.valueOf turns a null section into the text "null", so the section adds a row
			// only when getSection() is non-null and its string form is not literally "null".
			if(!String.valueOf(iPQDNewSurroundRoot.getData().getSection()).equals("null"))
				count++;
			
			// The extra row starts at exactly 20 items: 19 items with a section give 19 + 1 + 1 =
			// 21, while 20 items give 23.
			if(iPQDNewSurroundRoot.getData().getList().size() >= 20)
				count++; 
			
		} catch (Exception e) {
			// Any exception in the chain above, for example a null data object or a null list,
			// falls back to a single row instead of failing the list.
			count = 1;
		}
		return count;
	}

	/**
	 * 返回最外层类
	 */
	public PQDNewSurroundRoot getAnalyticClassSurroundRootMethod() {
		// Returns the same response object passed to the constructor, not a copy.
		return iPQDNewSurroundRoot;
	}

	/**
	 * Every position returns null. Rows are bound by position through BusinessLogicMethod, not
	 * through an item object.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means the list has no row to recycle. In that case a fresh layout is
		// inflated and its children are looked up once. Otherwise the holder tagged on the
		// recycled view is reused and all findViewById calls are skipped.
		if (convertView == null) {
			// Every position inflates this one layout. That is why the holder gets fields for all
			// the blocks it contains: the custom block, the top image, the four-button bar, the
			// image-right, no-image and three-picture layouts, and the loading footer.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_surround_layout, null);
			// The new holder goes into the shared field and onto the view's tag. When this view is
			// recycled later, the else branch gets the same holder back without another lookup.
			iPQDSurroundParameters = new PQDSurroundParameters();
			convertView.setTag(iPQDSurroundParameters);

			iPQDSurroundParameters.custom = (LinearLayout) convertView
					.findViewById(R.id.custom);
			iPQDSurroundParameters.custom_content = (RelativeLayout) convertView
					.findViewById(R.id.custom_content);
			iPQDSurroundParameters.custom_content_thumb = (SimpleDraweeViewEx) convertView
					.findViewById(R.id.custom_content_thumb);
			iPQDSurroundParameters.custom_content_title = (TextView) convertView
					.findViewById(R.id.custom_content_title);
			iPQDSurroundParameters.custom_content_des = (TextView) convertView
					.findViewById(R.id.custom_content_des);
			iPQDSurroundParameters.custom_content_badge = (TextView) convertView
					.findViewById(R.id.custom_content_badge);
			iPQDSurroundParameters.custom_image = (SimpleDraweeViewEx) convertView
					.findViewById(R.id.custom_image);
			iPQDSurroundParameters.custom_link = (LinearLayout) convertView
					.findViewById(R.id.custom_link);
			iPQDSurroundParameters.custom_link_1_icon = (ImageView) convertView
					.findViewById(R.id.custom_link_1_icon);
			iPQDSurroundParameters.custom_link_2_icon = (ImageView) convertView
					.findViewById(R.id.custom_link_2_icon);
			iPQDSurroundParameters.custom_link_3_icon = (ImageView) convertView
					.findViewById(R.id.custom_link_3_icon);
			iPQDSurroundParameters.custom_link_4_icon = (ImageView) convertView
					.findViewById(R.id.custom_link_4_icon);
			iPQDSurroundParameters.custom_link_1_name = (TextView) convertView
					.findViewById(R.id.custom_link_1_name);
			iPQDSurroundParameters.custom_link_2_name = (TextView) convertView
					.findViewById(R.id.custom_link_2_name);
			iPQDSurroundParameters.custom_link_3_name = (TextView) convertView
					.findViewById(R.id.custom_link_3_name);
			iPQDSurroundParameters.custom_link_4_name = (TextView) convertView
					.findViewById(R.id.custom_link_4_name);
			iPQDSurroundParameters.custom_web = (WebView) convertView
					.findViewById(R.id.custom_web);

			// 周边新闻顶部图片
			iPQDSurroundParameters.listview_surround_layout_top_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_top_ImageView);


			iPQDSurroundParameters.listview_surround_layout_four_button_layout = (LinearLayout) convertView
					.findViewById(R.id.listview_surround_layout_four_button_layout);
			iPQDSurroundParameters.listview_surround_layout_four_button_One_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_One_TextView);
			iPQDSurroundParameters.listview_surround_layout_four_button_Two_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_Two_TextView);
			iPQDSurroundParameters.listview_surround_layout_four_button_Three_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_Three_TextView);
			iPQDSurroundParameters.listview_surround_layout_four_button_Four_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_Four_TextView);

			iPQDSurroundParameters.listview_surround_layout_four_button_One_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_One_ImageView);
			iPQDSurroundParameters.listview_surround_layout_four_button_Two_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_Two_ImageView);
			iPQDSurroundParameters.listview_surround_layout_four_button_Three_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_Three_ImageView);
			iPQDSurroundParameters.listview_surround_layout_four_button_Four_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_surround_layout_four_button_Four_ImageView);
			// loading gets the footer container, while loading_name and loading_ProcessBar below
			// get its text and spinner. The two loading getters return those last two.
			iPQDSurroundParameters.loading = (LinearLayout) convertView
					.findViewById(R.id.listview_process_loading_layout_LinearLayout);

// 显示加载中字样的控件
			iPQDSurroundParameters.loading_name = (TextView) convertView
					.findViewById(R.id.listview_process_loading_layout_TextView);

			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.listview_surround_layout_imageview_right_style_layout_RelativeLayout);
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

			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.listview_surround_layout_no_imageview_style_layout_RelativeLayout);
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

			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_RelativeLayout);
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
			// The field named ..._pic_count_ImageView receives the TextView with the
			// pic_count_TextView id. The cast to TextView means the field's type has to accept a
			// TextView.
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_pic_count_ImageView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_pic_count_TextView);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView = (TextView) convertView
					.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_type_TextView);

// 周边新闻加载图标
			iPQDSurroundParameters.loading_ProcessBar = (ProgressBar) convertView
					.findViewById(R.id.listview_process_loading_layout_ProgressBar);

		} else {
			// getTag returns the holder set when this view was first inflated above. The cast
			// relies on every recycled view having come from this adapter's own inflation branch.
			iPQDSurroundParameters = (PQDSurroundParameters) convertView
					.getTag();
		}
		// Runs after both branches have assigned the holder field, because BusinessLogicMethod
		// reads that field instead of taking the holder as an argument.
		BusinessLogicMethod(position);
		// The same view that was recycled or inflated is returned, now carrying the holder in its
		// tag.
		return convertView;
	}

	/**
	 * 周边新闻列表的业务逻辑
	 */
	public void BusinessLogicMethod(int position) {
		// A new PQDSurroundListAdapterBusinessLogic is built on every getView call and is not
		// kept, so whatever it does happens inside its constructor. It receives the holder from
		// the shared field, which getView has just set for this position.
		new PQDSurroundListAdapterBusinessLogic(context, position,
				iPQDSurroundParameters, iPQDNewSurroundRoot);
	}
}
