/*
 * Feeds a PQDNewsRoot into a ListView as news rows. getCount works out the row total from the news
 * list and from the optional sliders, section and advertisement. getView inflates one shared row
 * layout per new row, caches all of its sub-views in a NormalNewsItemViews holder kept as the
 * view's tag, then passes the position, holder and data to NewsLogic to fill the row. The holder
 * of the most recently bound row stays in the inherited field nv, which the loading getters and
 * BusinessLogicMethod read. An optional refresh list view is hidden at construction and shown once
 * a row at position 5 or later is bound.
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
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.logical.NewsLogic;
import com.melnedor.activity.parameters.NormalNewsItemViews;
import com.melnedor.activity.views.NewsSlider;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class PQDNewsListViewAdapter extends PQDListViewAdapterAbstract implements PQDListViewAdapterInterface {
	/**
	 * Write-once start position: 0 means "not yet set".
	 */
	private int startPosition =0;
	
	public int getStartPosition() {
		return startPosition;
	}


	/**
	 * Only the first non-zero value sticks. For example, setStartPosition(3) followed by
	 * setStartPosition(7) leaves 3. Passing 0 changes nothing, and a later non-zero call can still
	 * set the value.
	 */
	public void setStartPosition(int startPosition) {
		if(this.startPosition ==0){
			this.startPosition = startPosition;
		}
	}

	public PQDNewsListViewAdapter(Context context, PQDNewsRoot newsRoot) {
		this.context = context;
		this.newsRoot = newsRoot;
	}
	/**
	 * This variant also takes a refresh list view and hides it with GONE. getView makes it visible
	 * again only after a row at position 5 or beyond has been bound.
	 */
	public PQDNewsListViewAdapter(Context context, PQDNewsRoot newsRoot,
			WalkCloudsRefreshListView mRefreshListView) {
		this.mRefreshListView = mRefreshListView;
		this.context = context;
		this.newsRoot = newsRoot;
		mRefreshListView.setVisibility(View.GONE);
	}

	public PQDNewsRoot getPQDNewsRoot() {
		return newsRoot;
	}

	public void setPQDNewsRoot(PQDNewsRoot newsRoot) {
		this.newsRoot = newsRoot;
	}


	/**
	 * Returns the loading label of the holder last bound in getView, or null if no row has been
	 * built yet.
	 */
	public TextView getlistview_process_loading_layout_TextView() {
		return nv!= null ?nv.loading_name:null;
	}


	/**
	 * Despite the name, this returns the loading ProgressBar from the last bound holder, or null
	 * before any row exists.
	 */
	public ProgressBar getListview_process_loading_layout_LinearLayout() {
		return nv!=null ?nv.listview_process_loading_layout_ProgressBar:null;
	}


	/**
	 * 新闻列表适配器业务逻辑方法
	 */
	@Override
	public void BusinessLogicMethod(int position) {
		// A new NewsLogic is created on each call. It receives this adapter, the position, the
		// current holder nv and the data. It must run after getView has assigned nv for this row,
		// or it would fill the wrong row's views.
		NewsLogic viewLogic = new NewsLogic();
		viewLogic.doLogic(context, this, position,nv, newsRoot);
	}
	
	/**
	 * Row total is the news list size, plus one extra row when the list holds 15 or more items,
	 * plus one row each for sliders, section and an advertisement that has an image. Example: 20
	 * news items, sliders present, section null, advertisement with image gives 20 + 1 + 1 + 1 =
	 * 23.
	 */
	@Override
	public int getCount() {
		int count = 0;
		try {
			// String.valueOf gives "null" for a null reference, so this comparison acts as the
			// presence check. The same pattern is used for sliders and section below.
			if(!String.valueOf(newsRoot.getData().getList()).equals("null")){
				count = newsRoot.getData().getList().size();
				if(count>=15){
					count++;
				}
			}
			if(!String.valueOf(newsRoot.getData().getSliders()).equals("null")){
				count++;
			}
			if(!String.valueOf(newsRoot.getData().getSection()).equals("null")){
				count++;
			}
			// The advertisement itself is null-checked first, so only an advertisement whose image
			// is present adds a row.
			if(newsRoot.getData().getAdvertisement()!=null&&!String.valueOf(newsRoot.getData().getAdvertisement().getImage()).equals("null")){
				count++;
			}
		} catch (Exception e) {
			count =0;
		}
		return count;
	}

	/**
	 * 返回ListView适配器项的真实对象
	 */
	@Override
	public Object getItem(int position) {
		// Indexes the news list directly by adapter position, with no offset for the slider,
		// section or advertisement rows counted in getCount.
		return newsRoot.getData().getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0; // 设置id的值
	}

	/**
	 * ListView适配器主方法，用来控制ListView整体的数据初始化和显示以及缓存
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder pattern: the layout is inflated only when the ListView has no recycled row. All
		// sub-views are looked up once and stored in the tag, so scrolling skips the findViewById
		// calls.
		if(convertView == null){
			// Inflated with a null parent, so layout params from the XML root are not applied
			// against the ListView.
			convertView =LayoutInflater.from(context).inflate(R.layout.listview_news_layout,null);
			nv = new NormalNewsItemViews();
			// The tag is set before the lookups below. Because nv is the same object, the fields
			// filled afterwards are visible through the tag.
			convertView.setTag(nv);
			//广告栏滚动部分
			nv.slider = (NewsSlider)convertView.findViewById(R.id.slider);
			// The pager, its dot strip and its wrapper are looked up inside the pic_pager
			// container, so these ids resolve within that subtree only.
			nv.picPager = (WalkCloudsViewPager)convertView.findViewById(R.id.pic_pager).findViewById(R.id.pic_pager_pics);
			nv.picPagerPoints = (LinearLayout)convertView.findViewById(R.id.pic_pager).findViewById(R.id.pic_pager_points);
			nv.picPagerLin = (LinearLayout)convertView.findViewById(R.id.pic_pager).findViewById(R.id.listview_viewpager_layout);
			nv.listview_viewpager_count = (TextView)convertView.findViewById(R.id.pic_pager_count);
			nv.listview_viewpager_title = (TextView) convertView.findViewById(R.id.pic_pager_title);
			//自定义部分
			nv.custom = (LinearLayout)convertView.findViewById(R.id.custom);
			nv.custom_content = (RelativeLayout)convertView.findViewById(R.id.custom_content);
			nv.custom_content_thumb = (SimpleDraweeViewEx)convertView.findViewById(R.id.custom_content_thumb);
			nv.custom_content_title = (TextView)convertView.findViewById(R.id.custom_content_title);
			nv.custom_content_des = (TextView)convertView.findViewById(R.id.custom_content_des);
			nv.custom_content_badge = (TextView)convertView.findViewById(R.id.custom_content_badge);
			nv.custom_image = (SimpleDraweeViewEx)convertView.findViewById(R.id.custom_image);
			nv.custom_link = (LinearLayout)convertView.findViewById(R.id.custom_link);
			nv.custom_link_1_icon = (ImageView)convertView.findViewById(R.id.custom_link_1_icon);
			nv.custom_link_2_icon = (ImageView)convertView.findViewById(R.id.custom_link_2_icon);
			nv.custom_link_3_icon = (ImageView)convertView.findViewById(R.id.custom_link_3_icon);
			nv.custom_link_4_icon = (ImageView)convertView.findViewById(R.id.custom_link_4_icon);
			nv.custom_link_1_name = (TextView)convertView.findViewById(R.id.custom_link_1_name);
			nv.custom_link_2_name = (TextView)convertView.findViewById(R.id.custom_link_2_name);
			nv.custom_link_3_name = (TextView)convertView.findViewById(R.id.custom_link_3_name);
			nv.custom_link_4_name = (TextView)convertView.findViewById(R.id.custom_link_4_name);
			nv.custom_web = (WebView)convertView.findViewById(R.id.custom_web);
			
			nv.style9 = (RelativeLayout)convertView.findViewById(R.id.style9);
			nv.style9_firstIcon =(SimpleDraweeViewEx)convertView.findViewById(R.id.style9_first_icon);
			nv.style9_secondIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style9_second_icon);
			nv.style9_thirdIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style9_third_icon);
			nv.style9_forthIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style9_forth_icon);
			nv.style9_title = (TextView)convertView.findViewById(R.id.style9_title);
			nv.style9_uptTime = (TextView)convertView.findViewById(R.id.style9_upt_time);
			nv.listview_four_pic_layout_comment_ImageView = (TextView)convertView.findViewById(R.id.listview_four_pic_layout_comment_ImageView);
			nv.style9_comment = (TextView)convertView.findViewById(R.id.style9_comment);
			
			nv.style1 = (RelativeLayout)convertView.findViewById(R.id.style1);
			nv.style1_leftIcon =(SimpleDraweeViewEx)convertView.findViewById(R.id.style1_left_icon);
			nv.style1_title = (TextView)convertView.findViewById(R.id.style1_title);
			nv.style1_desc = (TextView)convertView.findViewById(R.id.style1_desc);
			nv.style1_badge = (TextView)convertView.findViewById(R.id.style1_badge);
							
			nv.style3 = (RelativeLayout)convertView.findViewById(R.id.style3);
			nv.style3_icon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style3_icon);
			nv.style3_title = (TextView)convertView.findViewById(R.id.style3_title);
			nv.style3_uptTime = (TextView)convertView.findViewById(R.id.style3_upttime);
			nv.listview_imageview_right_style_layout_comment_ImageView = (TextView)convertView.findViewById(R.id.style12_comment_icon);
			nv.style3_commentNum = (TextView)convertView.findViewById(R.id.style3_comment_num);
			nv.style3_badge = (TextView)convertView.findViewById(R.id.style3_badge);
			
			nv.style12 = (RelativeLayout)convertView.findViewById(R.id.style12);
			nv.style12_leftIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style12_icon);
			nv.style12_title = (TextView)convertView.findViewById(R.id.style12_title);
			nv.style12_uptTime = (TextView)convertView.findViewById(R.id.style12_upttime);
			nv.style12_commentNum = (TextView)convertView.findViewById(R.id.style12_comment_num);
			nv.style12_badge = (TextView)convertView.findViewById(R.id.style12_badge);
							
			nv.style2 = (RelativeLayout)convertView.findViewById(R.id.style2);
			nv.style2_title= (TextView)convertView.findViewById(R.id.style2_title);
			nv.style2_des = (TextView)convertView.findViewById(R.id.style2_des);
			nv.style2_badge = (TextView)convertView.findViewById(R.id.style2_badge);
							
			nv.styleUnknown1 = (RelativeLayout)convertView.findViewById(R.id.style_unknown1);
			nv.listview_one_pic_title_bottom_layout_ImageView = (ImageView)convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_ImageView);
			nv.listview_one_pic_title_bottom_layout_title_TextView = (TextView)convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_title_TextView);
			nv.listview_one_pic_title_bottom_layout_updatetime_TextView = (TextView)convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_updatetime_TextView);
			nv.listview_one_pic_title_bottom_layout_comment_ImageView = (TextView)convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_comment_ImageView);
			nv.listview_one_pic_title_bottom_layout_comment_TextView = (TextView)convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_comment_TextView);
			nv.listview_one_pic_title_bottom_layout_type_TextView = (TextView)convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_type_TextView);
							
			nv.style10 = (RelativeLayout)convertView.findViewById(R.id.style10);
			nv.style10_icon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style10_icon);
			nv.style10_title = (TextView)convertView.findViewById(R.id.style10_title);
			nv.style10_uptTime = (TextView)convertView.findViewById(R.id.style10_upttime);
			nv.listview_one_pic_title_top_layout_comment_ImageView = (TextView)convertView.findViewById(R.id.style11_comment_icon);
			nv.style10_comment = (TextView)convertView.findViewById(R.id.style10_comment_num);
			nv.style10_badge = (TextView)convertView.findViewById(R.id.style10_badge);
			
			nv.style11 = (RelativeLayout)convertView.findViewById(R.id.style11);
			nv.style11_icon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style11_icon);
			nv.style11_title = (TextView)convertView.findViewById(R.id.style11_title);
			nv.style11_uptTime = (TextView)convertView.findViewById(R.id.style11_upttime);
			nv.style11_comment = (TextView)convertView.findViewById(R.id.style11_comment_num);
			nv.style11_badge = (TextView)convertView.findViewById(R.id.style11_badge);
							
			nv.style5 = (RelativeLayout)convertView.findViewById(R.id.style5);
			nv.style5_leftIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style5_left_icon);
			nv.style5_middleIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style5_middle_icon);
			nv.style5_rightIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style5_right_icon);
			nv.style5_title = (TextView)convertView.findViewById(R.id.style5_title);
			nv.style5_uptTime = (TextView)convertView.findViewById(R.id.style5_upt_time);
			nv.listview_three_pic_comment_layout_comment_ImageView = (TextView)convertView.findViewById(R.id.listview_three_pic_comment_layout_comment_ImageView);
			nv.style5_commentNum = (TextView)convertView.findViewById(R.id.style5_comment_num);
			nv.listview_three_pic_comment_layout_pic_count_ImageView = (TextView)convertView.findViewById(R.id.style5_pic_num);
			nv.style5_picCount = (TextView)convertView.findViewById(R.id.style5_pic_count);
									
			// The field styleUnknown2 is bound to the id style_nuknown2 exactly as spelled in the
			// layout resources.
			nv.styleUnknown2 = (RelativeLayout)convertView.findViewById(R.id.style_nuknown2);
			nv.listview_three_pic_no_comment_layout_left_ImageView = (ImageView)convertView.findViewById(R.id.listview_three_pic_no_comment_layout_left_ImageView);
			nv.listview_three_pic_no_comment_layout_middle_ImageView = (ImageView)convertView.findViewById(R.id.listview_three_pic_no_comment_layout_middle_ImageView);
			nv.listview_three_pic_no_comment_layout_right_ImageView = (ImageView)convertView.findViewById(R.id.listview_three_pic_no_comment_layout_right_ImageView);
			nv.listview_three_pic_no_comment_layout_title_TextView = (TextView)convertView.findViewById(R.id.listview_three_pic_no_comment_layout_title_TextView);
			
			nv.style8 = (RelativeLayout)convertView.findViewById(R.id.style8);
			nv.style8_leftIcon =(SimpleDraweeViewEx) convertView.findViewById(R.id.style8_left_icon);
			nv.style8_topIcon =(SimpleDraweeViewEx) convertView.findViewById(R.id.style8_top_icon);
			nv.style8_bottomIcon =(SimpleDraweeViewEx) convertView.findViewById(R.id.style8_bottom_icon);
			nv.style8_title = (TextView)convertView.findViewById(R.id.style8_title);
			nv.style8_uptTime = (TextView)convertView.findViewById(R.id.style8_upt_time);
			nv.listview_three_pic_vertical_layout_comment_ImageView = (TextView)convertView.findViewById(R.id.listview_three_pic_vertical_layout_comment_ImageView);
			nv.style8_comment = (TextView)convertView.findViewById(R.id.style8_comment);

			nv.style7 = (RelativeLayout)convertView.findViewById(R.id.style7);
			nv.style7_topIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style7_top_icon);
			nv.style7_leftIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style7_left_icon);
			nv.style7_rightIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style7_right_icon);
			nv.style7_title = (TextView)convertView.findViewById(R.id.style7_title);
			nv.style7_uptTime = (TextView)convertView.findViewById(R.id.style7_upt_time);
			nv.listview_three_pic_landscape_layout_comment_ImageView = (TextView)convertView.findViewById(R.id.listview_three_pic_landscape_layout_comment_ImageView);
			nv.style7_comment = (TextView)convertView.findViewById(R.id.style7_comment);
			
			nv.style6 = (RelativeLayout)convertView.findViewById(R.id.style6);
			nv.style6_leftIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style6_left_icon);
			nv.style6_rightIcon = (SimpleDraweeViewEx)convertView.findViewById(R.id.style6_right_icon);
			nv.style6_title = (TextView)convertView.findViewById(R.id.style6_title);
			nv.style6_uptTime= (TextView)convertView.findViewById(R.id.style6_upt_time);
			nv.listview_two_pic_comment_layout_comment_ImageView = (TextView)convertView.findViewById(R.id.listview_two_pic_comment_layout_comment_ImageView);
			nv.style6_comment= (TextView)convertView.findViewById(R.id.style6_comment);
	
			nv.style4 = (RelativeLayout)convertView.findViewById(R.id.style4);
			nv.style4_title = (TextView)convertView.findViewById(R.id.style4_title);
			nv.style4_uptTime= (TextView)convertView.findViewById(R.id.style4_upt_time);
			nv.listview_no_imageview_updatetime_style_layout_comment_ImageView = (TextView)convertView.findViewById(R.id.listview_no_imageview_updatetime_style_layout_comment_ImageView);
			nv.style4_commentNum= (TextView)convertView.findViewById(R.id.style4_comment_num);
			nv.style4_badge= (TextView)convertView.findViewById(R.id.style4_badge);
			
			// These pic-count views and badges are looked up after the main style blocks, but they
			// are stored in the same holder and cached just like the others.
			nv.listview_one_pic_title_top_layout_pic_count_ImageView = (TextView)convertView.findViewById(R.id.style11_pic_count_icon);
			nv.style10_picCount = (TextView)convertView.findViewById(R.id.style10_pic_count);
			nv.listview_three_pic_landscape_layout_pic_count_ImageView  = (TextView)convertView.findViewById(R.id.listview_three_pic_landscape_layout_pic_count_ImageView);
			nv.style7_picCount = (TextView)convertView.findViewById(R.id.style7_pic_num);
			nv.listview_three_pic_vertical_layout_pic_count_ImageView = (TextView)convertView.findViewById(R.id.listview_three_pic_vertical_layout_pic_count_ImageView);
			nv.style8_picCount = (TextView)convertView.findViewById(R.id.style8_pic_count);
			nv.listview_four_pic_layout_pic_count_ImageView = (TextView)convertView.findViewById(R.id.listview_four_pic_layout_pic_count_ImageView);
			nv.style9_picCount = (TextView)convertView.findViewById(R.id.style9_pic_num);
			nv.listview_two_pic_comment_layout_pic_count_ImageView = (TextView)convertView.findViewById(R.id.listview_two_pic_comment_layout_pic_count_ImageView);
			nv.style6_badge = (TextView)convertView.findViewById(R.id.listview_two_pic_comment_layout_type_TextView);
			
			// The loading row views are kept in the holder. The loading getters above reach them
			// through nv, so they point at whichever row was bound last.
			nv.loading =(LinearLayout)convertView.findViewById(R.id.listview_process_loading_layout_LinearLayout);
			nv.loading_name = (TextView)convertView.findViewById(R.id.listview_process_loading_layout_TextView);
			nv.style9_badge = (TextView)convertView.findViewById(R.id.style9_badge);
			nv.style5_badge = (TextView)convertView.findViewById(R.id.style5_badge);
			nv.style7_badge = (TextView)convertView.findViewById(R.id.style7_badge);
			nv.style8_badge = (TextView)convertView.findViewById(R.id.style8_badge);
			nv.listview_process_loading_layout_ProgressBar = (ProgressBar)convertView.findViewById(R.id.listview_process_loading_layout_ProgressBar);
			nv.style6_picCount = (TextView)convertView.findViewById(R.id.listview_two_pic_comment_layout_pic_count_TextView);
		}else{
			// A recycled row reuses its cached holder. nv is reassigned on every call, so it
			// always refers to the row currently being bound.
			nv = (NormalNewsItemViews) convertView.getTag();
		}
		//业务逻辑部分
		BusinessLogicMethod(position);
		// The refresh list view hidden by the second constructor becomes visible once position 5
		// or later is bound. Nothing here hides it again.
		if(position >= 5){
			if(mRefreshListView!=null){
				mRefreshListView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
