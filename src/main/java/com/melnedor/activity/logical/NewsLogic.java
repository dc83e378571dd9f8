/*
 * Binds one news-list row to its views from the PQDNewsRoot passed in. doLogic checks whether the
 * root has sliders, a section and advertisement images, and from that fixed table fills the first
 * five rows with the slider, the section block, the ad pager or list items. Later rows become list
 * items. Before branching, doLogic stores the root in a field that every helper and click listener
 * reads, and tells the adapter how many list items the first five rows used, so later rows
 * continue from there. Each display helper first calls setUI, which hides every row layout and
 * shows one, and then fills text, typefaces, images, badges and a click handler. Slider and ad
 * data are also copied into String arrays and into shared maps in PQDConstant keyed by link.
 */
package com.melnedor.activity.logical;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import com.melnedor.activity.adapters.PQDNewsListViewAdapter;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.base.NewsAdapterViews;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.parameters.NormalNewsItemViews;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.PQDScrollViewPagerInit;

/**
 * One instance serves row after row, so its fields always hold the root and arrays from the most
 * recent call, not from a particular row.
 */
public class NewsLogic  {
	

	/**
	 * Overwritten by each doLogic call and read by showSlider, showAd, setCustomLinkUi,
	 * DisplayItem and the click listeners those set. showSection takes a parameter with the same
	 * name, which hides this field inside that method.
	 */
	PQDNewsRoot newsRoot;

	/**
	 * Number of advertisement images, written by adViewPagerCirculation just before showAd passes
	 * it to the pager. It stays 0 until an ad row has been shown.
	 */
	public int adImgCount = 0;
	/**
	 * The three picPager arrays are filled together by picPagerWork, one entry per slider, so
	 * index i in each array belongs to slider i.
	 */
	protected String[] picPagerThumbs;//\u56fe\u7247\u6d4f\u89c8\u56fe\u7247url
	protected String[] picPagertitle;//\u56fe\u7247\u6d4f\u89c8\u56fe\u7247\u5c0f\u6807\u9898
	protected String[] picPagerLink;//\u56fe\u7247\u6d4f\u89c8\u56fe\u7247\u94fe\u63a5
	/**
	 * The three adViewPager arrays are filled together by adViewPagerCirculation, one entry per
	 * advertisement image, and showAd passes all three to PQDScrollViewPagerInit.
	 */
	protected String[] adViewPagerImageUrls;//viewPager\u56fe\u7247\u6d4f\u89c8\u56fe\u7247url
	protected String[] adViewPagertitle;//viewPager\u56fe\u7247\u6d4f\u89c8\u56fe\u7247\u5c0f\u6807\u9898
	protected String[] adViewPagerLink;//viewPager\u56fe\u7247\u6d4f\u89c8\u56fe\u7247\u94fe\u63a5
	/**
	 * \u5904\u7406news\u7684ui\u903b\u8f91
	 * @param context
	 * @param adapter
	 * @param position
	 * @param views
	 * @param data
	 */
	public void doLogic(Context context, PQDNewsListViewAdapter adapter,final int position,NormalNewsItemViews views,PQDNewsRoot data) {
		
		
		// Stored before any helper runs, because showSlider, showAd, setCustomLinkUi and
		// DisplayItem read this field and not the data argument.
		this.newsRoot = data;
		// The three flags select one of eight layouts for the first five rows. See haveSlider,
		// haveSection and haveAd for what counts as present. Each flag is recomputed on every
		// call.
		boolean haveSlider = haveSlider(data);//\u662f\u5426\u6709slider
		boolean haveSection = haveSection(data);//\u662f\u5426\u6709\u5185\u5bb9\u5206\u533a
		boolean haveAd = haveAd(data);//\u662f\u5426\u6709\u5e7f\u544a
	
		// Rows 0 to 4 follow a fixed table for each layout. Each branch also stores in the adapter
		// how many list items those five rows used, which is the list index that row 5 starts
		// from. Inside this block position is 0 to 4, so every final else handles exactly row 4.
		if(position < 5){
			
		if(haveSlider ){
			
			if(haveSection){
				
				// With slider, section and ad the rows are slider, section, item 0, item 1 and the
				// ad. Only two list items are used, so the start position is 2.
				if(haveAd){
					//\u6709slider\uff0c\u6709content\uff0c\u6709\u5e7f\u544a
					adapter.setStartPosition(2);
					
					// Row 4, the final else below, is the ad in this layout, not a list item.
					if(position == 0 ){
						//slider
						showSlider(views, context);
					
					
					}else if(position == 1){
						//content
						showSection(data, views, context);
				
					}else if(position == 2){
			
						//style msg 1
						DisplayItem(0,views,context);
					}
					else if(position == 3){
						//style msg 2
						DisplayItem(1,views,context);
						
					}
					else{
						//ad
						showAd(views, context);
					
					}
				
					
					
				}else{//\u6709slider\uff0c\u6709content\uff0c\u6ca1\u6709\u5e7f\u544a
					// Without an ad, row 4 shows item 2, so three items are used and the start
					// position is 3.
					adapter.setStartPosition(3);
					
					if(position == 0 ){
						//slider
						showSlider(views, context);
				
					
					}else if(position == 1){
						//content
						showSection(data, views, context);
						
					}else if(position == 2){
						//style msg 1
						DisplayItem(0,views,context);
					
					}
					else if(position == 3){
						//style msg 2
						DisplayItem(1,views,context);
				
						
					}
					else{
						//style msg 3
						DisplayItem(2,views,context);
					
					}
					
				}
				
			}else{//\u6ca1\u6709content
				
				// Slider, item 0, item 1, ad, item 2. Three list items are used, so the start
				// position is 3.
				if(haveAd){
					//\u6709slider\uff0c\u6ca1\u6709content\uff0c\u6709\u5e7f\u544a
					adapter.setStartPosition(3);
					
					if(position == 0 ){
						//slider
						showSlider(views, context);
					
					}
					else if(position == 1){
						//style msg 1
						DisplayItem(0,views,context);
					
					}
					else if(position == 2){
						//style msg 2
						DisplayItem(1,views,context);
					
						
					}
					else if(position == 3){
						//ad
						showAd(views, context);
					
					}
					else{
						//style msg 3
						DisplayItem(2,views,context);
					
					}
				}else{//\u6709slider\uff0c\u6ca1\u6709content\uff0c\u6ca1\u6709\u5e7f\u544a
					// Slider, then items 0 to 3. Four list items are used, so the start position
					// is 4.
					adapter.setStartPosition(4);
					
					if(position == 0 ){
						//slider
						showSlider(views, context);
					
					
					}
					else if(position == 1){
						//style msg 1
						DisplayItem(0,views,context);
						
					}
					else if(position == 2){
						//style msg 2
						DisplayItem(1,views,context);
			
						
					}
					else if(position == 3){
						//style msg 3
						DisplayItem(2,views,context);
				
					}
					else{
						//style msg 4
						DisplayItem(3,views,context);
					
					}
				}
				
			}
			
		}
		else if(haveSection ){
			//\u6ca1\u6709slider\uff0c\u6709section
			
			if(haveAd){
				// With no slider the section moves to row 0: section, item 0, item 1, ad, item 2.
				// Three items are used.
				adapter.setStartPosition(3);
				//\u6ca1\u6709slider\uff0c\u6709section\uff0c\u6709\u5e7f\u544a
				
				if(position == 0){
				showSection(data, views, context);
	
				}
				else if(position == 1){
					//style msg 1
					DisplayItem(0,views,context);
	
				}
				else if(position == 2){
					//style msg 2
					DisplayItem(1,views,context);
	
				}
				else if(position == 3){
					//ad
					showAd(views, context);
	
				}
				else{
					//style msg 3
					DisplayItem(2,views,context);

				}
				
			}else{//\u6ca1\u6709slider\uff0c\u6709section\uff0c\u6ca1\u6709\u5e7f\u544a
				
				// Section, then items 0 to 3. Four items are used, so the start position is 4.
				adapter.setStartPosition(4);
				if(position == 0){
				showSection(data, views, context);
				
				}
				else if(position == 1){
					DisplayItem(0,views,context);
	
				}
				else if(position == 2){
					DisplayItem(1,views,context);
	
				}
				else if(position == 3){
					DisplayItem(2,views,context);
	
				}
				else{
					DisplayItem(3,views,context);
					
				}
			}
			
			
		}else if(haveAd){
			
			//\u6ca1\u6709slider\uff0c\u6ca1\u6709section\uff0c\u6709\u5e7f\u544a
			adapter.setStartPosition(4);
			// Ad only: items 0 and 1, the ad at row 2, then items 2 and 3. Four items are used,
			// matching the start position of 4 set above.
			if(position == 0){
				DisplayItem(0,views,context);
		
			}
			else if(position == 1){
				DisplayItem(1,views,context);
		
			}
			else if(position == 2){
				//ad
				showAd(views, context);
				
			}
			else if(position == 3){
				DisplayItem(2,views,context);
	
			}
			else{
				DisplayItem(3,views,context);
			}
			
		}else {
			
			//\u6ca1\u6709slider\uff0c\u6ca1\u6709section\uff0c\u6ca1\u6709\u5e7f\u544a
			adapter.setStartPosition(5);
			
			// Plain list: rows 0 to 4 are items 0 to 4 and the start position is 5, so row n shows
			// item n all the way down.
			if(position == 0){
				DisplayItem(0,views,context);
			
			}
			else if(position == 1){
				DisplayItem(1,views,context);
				
			}
			else if(position == 2){
				DisplayItem(2,views,context);

			}
			else if(position == 3){
				DisplayItem(3,views,context);
				
			}
			else{
				DisplayItem(4,views,context);

			}
			
		}
		}
		else{//\u8fd8\u662f\u6765\u4e00\u4e2a\u4e2a\u7684\u6765
			
			// Rows from 5 on map to list index position - 5 + start position. The start position
			// is the value an earlier call for one of the first five rows stored in the adapter.
			// Example with slider and section but no ad (start 3): row 7 shows item 7 - 5 + 3 = 5.
			// An index at or past the list end makes DisplayItem draw nothing.
			DisplayItem(position - 5+adapter.getStartPosition(),views,context);
		}
	}
	
	/**
	 * Fills the ad arrays and adImgCount first, because they are handed to the pager constructor
	 * right after. Style -4 in setUI shows only the picPagerLin block, which holds the pager, its
	 * points, title and count views.
	 */
	private void showAd(NormalNewsItemViews views,Context context) {
		adViewPagerCirculation();
		
		setUI(views,-4);
		// A new pager object is built on every call from the slider list, the three ad arrays, the
		// image count, the pager views and a true flag. The object is not kept in a field.
		new PQDScrollViewPagerInit(this.newsRoot.getData().getSliders(), context, views.picPager,
				adViewPagerImageUrls, adViewPagertitle, adViewPagerLink,
						adImgCount, views.picPagerPoints, views.listview_viewpager_title,views.listview_viewpager_count,true);
			
	}

	/**
	 * Shows the custom block through setUI(-3), then one of its children chosen by the section
	 * type string: content, link or image. doLogic calls this only after haveSection found a
	 * non-null section with non-null data. A type matching none of the three leaves the custom
	 * block visible with its children as a previous call left them.
	 */
	private void showSection(final PQDNewsRoot newsRoot,NormalNewsItemViews views,final Context context) {
		
		setUI(views,-3);

		// Content type: thumbnail, description and title from the section data, an optional badge,
		// and a click on the whole block that opens the section content.
		if("content".equals(newsRoot.getData().getSection().getType())){
			setCustomVisible("content", views);
			
			
			views.custom_content_thumb.setUrl(newsRoot.getData().getSection().getData().getThumb());
			views.custom_content_des.setText(newsRoot.getData().getSection().getData().getDescription());
			views.custom_content_des.setTypeface(PQDConstant.hFontFace);
			
			views.custom_content_title.setText(newsRoot.getData().getSection().getData().getTitle());
			views.custom_content_title.setTypeface(PQDConstant.hFontFace);
			
			// The badge is made visible before its colour is parsed. If Color.parseColor rejects
			// the colour string, the IllegalArgumentException is caught and printed, and the badge
			// stays visible with the background and text it had before. The click listener below
			// is still set.
			try {
				if(newsRoot.getData().getSection().getData().getBadge() != null){
					views.custom_content_badge.setVisibility(View.VISIBLE);
					// Color.parseColor accepts strings such as #RRGGBB, #AARRGGBB and a set of
					// colour names. Anything else throws.
					int fillColor = Color.parseColor(newsRoot.getData().getSection().getData().getBadge().getBadge_color());
					GradientDrawable gd = new GradientDrawable();
					gd.setColor(fillColor);
					int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
					// GradientDrawable.setCornerRadius takes pixels, so the rounding is 5 px
					// whatever the screen density.
					gd.setCornerRadius(roundRadius);
					views.custom_content_badge.setBackgroundDrawable(gd);
					views.custom_content_badge.setText(newsRoot.getData().getSection().getData().getBadge().getBadge_name());
					views.custom_content_badge.setTypeface(PQDConstant.hFontFace);
						}else{
							views.custom_content_badge.setVisibility(View.GONE);
						}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The listener holds the root passed to this call, not the field. A click therefore
			// opens the section of the root this row was bound with, even after later doLogic
			// calls.
			final PQDNewsRoot p = newsRoot;
			views.custom_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					LogicUtil.showSectionContent(context, p.getData().getSection().getData());
				
				}
			});
			
			
		}else if(newsRoot.getData().getSection().getType().equals("link")){//\u547d\u76ee\u94fe\u63a5\u4f4d
			
			// Only the link strip among the custom children stays visible.
			setCustomVisible("link", views);
			
			// The list size picks how many of the four link slots show, and each case passes its
			// own size. A size of 0 or above 4 matches no case, so setCustomLinkUi is not called
			// and the slots keep their earlier state.
			switch(newsRoot.getData().getSection().getData().getList().size()){
			
			case 4:setCustomLinkUi(4,views,context);break;
			case 3:setCustomLinkUi(3,views,context);break;
			case 2:setCustomLinkUi(2,views,context);break;
			case 1:setCustomLinkUi(1,views,context);break;
			
			
			}
		}else if(newsRoot.getData().getSection().getType().equals("image")){//\u7167\u7247
			
			// Only the custom image child stays visible.
			setCustomVisible("image", views);
			
			// The URL is applied only when the section data and its image are present. Otherwise
			// the image view keeps whatever URL it had before.
			if(newsRoot.getData().getSection().getData() != null && newsRoot.getData().getSection().getData().getImage() != null){
				views.custom_image.setUrl(newsRoot.getData().getSection().getData().getImage());
				
			}
			
			// This listener captures the final newsRoot parameter directly. Like the content
			// branch, it uses the root bound at this call.
			views.custom_image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showSectionImage(context, newsRoot.getData().getSection().getData());
					
				}
			});
			
		}
	}
	/**
	 * Shows only the slider view and gives it the slider list of the stored root. doLogic calls
	 * this only when haveSlider found a non-empty list.
	 */
	private void showSlider(NormalNewsItemViews views,Context context){
		
		setUI(views, -6);
		views.slider.setData(this.newsRoot.getData().getSliders());
		
	}
	
	/**
	 * True only when the advertisement, its image and the image list are all non-null and the list
	 * has at least one entry. The && chain is evaluated left to right, so each getter runs only
	 * after the previous result was checked as non-null.
	 */
	private boolean haveAd(PQDNewsRoot data){
		
		if(data.getData().getAdvertisement() != null && data.getData().getAdvertisement().getImage() != null && data.getData().getAdvertisement().getImage().getList() != null && data.getData().getAdvertisement().getImage().getList().size() > 0){
			
			return true;
		}else{
			
			return false;
		}
		
	}
	
	/**
	 * True when the section and its data are non-null. The section type is not checked here;
	 * showSection handles the types.
	 */
	private boolean haveSection(PQDNewsRoot data){
		
		if(data.getData().getSection() !=null && data.getData().getSection().getData() != null ){
			
			return true;
		}else{
			return false ;
		}
		
	}

	/**
	 * True for a non-null, non-empty slider list. A null list counts as no slider.
	 */
	private boolean haveSlider(PQDNewsRoot data){
		
		if(data.getData().getSliders() != null && data.getData().getSliders().size() > 0){
			
			return true;
		}else{
			
			return false;
		}
		
	}
	
	/**
	 * Hides all four icon and name pairs, then shows the first size of them, filled from list
	 * entries 0 to size - 1 of the stored root's section data. Example: size 2 shows slots 1 and 2
	 * and keeps 3 and 4 hidden. Only the icons get click listeners, and each opens the list entry
	 * of its own slot.
	 */
	private void setCustomLinkUi(int size,final NewsAdapterViews views, final Context context) {
		
		//\u8bbe\u7f6e\u9690\u85cf
		
		views.custom_link_1_icon.setVisibility(View.GONE);
		views.custom_link_1_name.setVisibility(View.GONE);
		views.custom_link_2_icon.setVisibility(View.GONE);
		views.custom_link_2_name.setVisibility(View.GONE);
		views.custom_link_3_icon.setVisibility(View.GONE);
		views.custom_link_3_name.setVisibility(View.GONE);
		views.custom_link_4_icon.setVisibility(View.GONE);
		views.custom_link_4_name.setVisibility(View.GONE);
		
		// The checks are cumulative, not else-if, so size 3 runs the first three blocks and skips
		// the fourth.
		if(size >=1){
			views.custom_link_1_icon.setVisibility(View.VISIBLE);
			views.custom_link_1_name.setVisibility(View.VISIBLE);
			// Link icons load through the shared finalBitmap loader in PQDConstant, not through
			// setUrl like the other images in this class.
			PQDConstant.finalBitmap.display(views.custom_link_1_icon, newsRoot.getData().getSection().getData().getList().get(0).getIcon());
			views.custom_link_1_name.setText(newsRoot.getData().getSection().getData().getList().get(0).getName());
			views.custom_link_1_name.setTypeface(PQDConstant.hFontFace);
			
			views.custom_link_1_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The entry is read from the newsRoot field when the icon is clicked. It
					// therefore comes from the root stored by the most recent doLogic call.
					LogicUtil.showSectionLink(context, newsRoot.getData().getSection().getData().getList().get(0));
				}
			});
			
		}
		if(size >=2){
			views.custom_link_2_icon.setVisibility(View.VISIBLE);
			views.custom_link_2_name.setVisibility(View.VISIBLE);
			PQDConstant.finalBitmap.display(views.custom_link_2_icon, newsRoot.getData().getSection().getData().getList().get(1).getIcon());
			views.custom_link_2_name.setText(newsRoot.getData().getSection().getData().getList().get(1).getName());
			views.custom_link_2_name.setTypeface(PQDConstant.hFontFace);
			views.custom_link_2_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogicUtil.showSectionLink(context, newsRoot.getData().getSection().getData().getList().get(1));
				}
			});
		}
		if(size >=3){
			views.custom_link_3_icon.setVisibility(View.VISIBLE);
			views.custom_link_3_name.setVisibility(View.VISIBLE);
			PQDConstant.finalBitmap.display(views.custom_link_3_icon, newsRoot.getData().getSection().getData().getList().get(2).getIcon());
			views.custom_link_3_name.setText(newsRoot.getData().getSection().getData().getList().get(2).getName());
			views.custom_link_3_name.setTypeface(PQDConstant.hFontFace);
			
			views.custom_link_3_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogicUtil.showSectionLink(context, newsRoot.getData().getSection().getData().getList().get(2));
				}
			});
		}
		if(size >=4){
			views.custom_link_4_icon.setVisibility(View.VISIBLE);
			views.custom_link_4_name.setVisibility(View.VISIBLE);
			PQDConstant.finalBitmap.display(views.custom_link_4_icon, newsRoot.getData().getSection().getData().getList().get(3).getIcon());
			views.custom_link_4_name.setText(newsRoot.getData().getSection().getData().getList().get(3).getName());
			views.custom_link_4_name.setTypeface(PQDConstant.hFontFace);
			views.custom_link_4_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogicUtil.showSectionLink(context, newsRoot.getData().getSection().getData().getList().get(3));
				}
			});
		}
	}
	
	/**
	 * \u81ea\u5b9a\u4e49\u63a7\u4ef6\u8bbe\u7f6eviews visible
	 * @param type
	 * @param views
	 */
	private void setCustomVisible(String type,NewsAdapterViews views) {
		
		//1.\u6e05\u7a7a
		views.custom_image.setVisibility(View.GONE);
		// All four custom children are cleared first, custom_web included, which none of the three
		// types turns back on. An unrecognised type leaves all four hidden.
		views.custom_link.setVisibility(View.GONE);
		views.custom_web.setVisibility(View.GONE);
		views.custom_content.setVisibility(View.GONE);
		
		//2.\u8bbe\u7f6e
		if("content".equals(type)){
			
			views.custom_content.setVisibility(View.VISIBLE);
			
			
		}else if("link".equals(type)){
			views.custom_link.setVisibility(View.VISIBLE);
		}else if("image".equals(type)){
			views.custom_image.setVisibility(View.VISIBLE);
			
		}
		
	}
	
	/**
	 * \u8bbe\u7f6eUI\u6837\u5f0f
	 * @param style
	 */
	private void setUI(NormalNewsItemViews views,int style){
		
		// Every row layout is hidden first, so nothing an earlier call showed on these views stays
		// visible next to the new one. The switch then shows at most one layout. A code with no
		// case, such as 0 or 13, leaves every layout hidden.
		views.slider.setVisibility(View.GONE);
		views.picPagerLin.setVisibility(View.GONE);
		views.custom.setVisibility(View.GONE);
		views.style1.setVisibility(View.GONE);
		views.style2.setVisibility(View.GONE);
		views.style3.setVisibility(View.GONE);
		views.style4.setVisibility(View.GONE);
		views.style5.setVisibility(View.GONE);
		views.style6.setVisibility(View.GONE);
		views.style7.setVisibility(View.GONE);
		views.style8.setVisibility(View.GONE);
		views.style9.setVisibility(View.GONE);
		views.style10.setVisibility(View.GONE);
		views.style11.setVisibility(View.GONE);
		views.style12.setVisibility(View.GONE);
		views.styleUnknown1.setVisibility(View.GONE);
		views.styleUnknown2.setVisibility(View.GONE);
		views.loading.setVisibility(View.GONE);
		
		// Negative codes are the blocks outside the news list: -6 slider, -5 loading, -4 ad pager
		// block, -3 custom section, -2 and -1 the two styleUnknown views. Codes 1 to 12 match the
		// item styles DisplayItem handles.
		switch(style){
		
		case -6:	views.slider.setVisibility(View.VISIBLE);break;//\u56fe\u7247\u8f6e\u64ad
		case -5:	views.loading.setVisibility(View.VISIBLE);break;//\u52a0\u8f7d\u66f4\u591a
		case -4:	views.picPagerLin.setVisibility(View.VISIBLE);break;//\u9875\u9762\u4e2d\u95f4\u7684\u9875\u9762
		case -3:	views.custom.setVisibility(View.VISIBLE);break;
		case -2:	views.styleUnknown2.setVisibility(View.VISIBLE);break;
		case -1:	views.styleUnknown1.setVisibility(View.VISIBLE);break;
		case 1:	views.style1.setVisibility(View.VISIBLE);break;//\u6b63\u5e38\u7684\u4e00\u6761\u6d88\u606f
		case 2:	views.style2.setVisibility(View.VISIBLE);break;//\u7eaf\u6587\u5b57\u6d88\u606f\u9879
		case 3:	views.style3.setVisibility(View.VISIBLE);break;//\u5e26\u8bc4\u8bba\u6570\u53e6\u4e00\u79cd
		case 4:	views.style4.setVisibility(View.VISIBLE);break;//\u7eaf\u6587\u5b57\u6d88\u606f
		case 5:	views.style5.setVisibility(View.VISIBLE);break;//3\u5f20\u7684\u56fe\u7247
		case 6:	views.style6.setVisibility(View.VISIBLE);break;//\u4e24\u5f20\u7684\u56fe\u7247
		case 7:	views.style7.setVisibility(View.VISIBLE);break;//\u4e00\u5927\u4e24\u5c0f
		case 8:	views.style8.setVisibility(View.VISIBLE);break;//\u4e00\u5927\u4e24\u5c0f
		case 9:	views.style9.setVisibility(View.VISIBLE);break;//\u56db\u5f20\u7684\u56fe\u7247
		case 10:	views.style10.setVisibility(View.VISIBLE);break;//\u4e00\u4e2a\u5927\u56fe\u7684\u6d88\u606f
		case 11:	views.style11.setVisibility(View.VISIBLE);break;
		case 12:	views.style12.setVisibility(View.VISIBLE);break;
		
		}
	}
	
	/**
	 * \u8bbe\u7f6e\u6d88\u606fitemviews\u7684\u5177\u4f53\u5b9e\u73b0\u95ee\u9898
	 * @param position
	 * @param itemViews
	 */
	private void DisplayItem(final int position,final NormalNewsItemViews itemViews, final Context context){
		// Nothing is drawn when the root, its data or its list is null, or when the index is at or
		// past the list end. The row then keeps what it showed before. Otherwise the item's style
		// value picks one of twelve layouts. Most of them follow the same steps: setUI, images,
		// title, counts and time, badge, then a click listener.
		if(newsRoot != null && newsRoot.getData() != null && newsRoot.getData().getList() !=null && position < newsRoot.getData().getList().size())
		switch(newsRoot.getData().getList().get(position).getStyle()){
			
		// Style 1: the thumbnail is requested at 90 by 60 dp, converted to pixels by
		// CommonUtils.dip2px, with title, description and badge beside it. There is no comment
		// count.
		case 1:
			setUI(itemViews, 1);
			
			itemViews.style1_leftIcon.setUrl(newsRoot.getData().getList().get(position).getThumb(),CommonUtils.dip2px(context, 90),CommonUtils.dip2px(context, 60));
			itemViews.style1_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style1_title.setTypeface(PQDConstant.hFontFace);
			itemViews.style1_desc.setText(newsRoot.getData().getList().get(position).getDescription());
			itemViews.style1_desc.setTypeface(PQDConstant.hFontFace);
			
			// The badge appears only when the item has one. Its colour goes through
			// Color.parseColor, and no catch surrounds it in this method, so an unreadable colour
			// string throws out of DisplayItem.
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style1_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style1_badge.setBackgroundDrawable(gd);
				itemViews.style1_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style1_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style1_badge.setVisibility(View.GONE);
			}
			
			
			// The listener keeps the final position and reads the item from the newsRoot field
			// when clicked. It opens the item at that index in the root stored by the latest
			// doLogic call.
			itemViews.style1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 3");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
					
				}
			});
			
			break;
		// Style 2 is text only: title, description and badge, with no image, count or time.
		case 2:
			
			setUI(itemViews, 2);
			itemViews.style2_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style2_title.setTypeface(PQDConstant.hFontFace);
			itemViews.style2_des.setText(newsRoot.getData().getList().get(position).getDescription());
			itemViews.style2_des.setTypeface(PQDConstant.hFontFace);
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style2_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style2_badge.setBackgroundDrawable(gd);
				itemViews.style2_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style2_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style2_badge.setVisibility(View.GONE);
			}
			
			
			itemViews.style2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 4");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			break;
			
		// Style 3: one thumbnail with title, comment count, published time and badge.
		case 3:
			
			setUI(itemViews, 3);
			itemViews.style3_icon.setUrl(newsRoot.getData().getList().get(position).getThumb());
			itemViews.style3_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style3_title.setTypeface(PQDConstant.hFontFace);
			
			// A count cached in PQDConstant.COUNT_NUM_NEWS under the item's content id, turned
			// into a string, takes priority over the item's own comment_count. It is skipped when
			// missing or equal to the text null. Example: a map entry for key 42 with value 17
			// shows 17 whatever comment_count says.
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null")){
				itemViews.style3_commentNum.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style3_commentNum.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			
			// Counts and times use yFontFace, while titles, descriptions and badges use hFontFace.
			itemViews.style3_commentNum.setTypeface(PQDConstant.yFontFace);
			itemViews.style3_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style3_uptTime.setTypeface(PQDConstant.yFontFace);
			
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style3_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style3_badge.setBackgroundDrawable(gd);
				itemViews.style3_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style3_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style3_badge.setVisibility(View.GONE);
			}
			
			itemViews.style3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 5");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			break;
			
		// Style 4 has no image: title, comment count, published time and badge.
		case 4:
			setUI(itemViews, 4);
			itemViews.style4_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style4_title.setTypeface(PQDConstant.hFontFace);
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null")){
				itemViews.style4_commentNum.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style4_commentNum.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			itemViews.style4_commentNum.setTypeface(PQDConstant.yFontFace);
			itemViews.style4_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style4_uptTime.setTypeface(PQDConstant.yFontFace);
			// Same badge steps as the other styles. Here the typeface is set before the text,
			// which gives the same result.
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style4_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style4_badge.setBackgroundDrawable(gd);
				//\u5e94\u8be5\u7ed9\u4e00\u4e2a\u9ed8\u8ba4\u7684\u989c\u8272\uff0c\u4e0d\u7136\u5f88\u4e11
				itemViews.style4_badge.setTypeface(PQDConstant.hFontFace);
				itemViews.style4_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
			}else{
				itemViews.style4_badge.setVisibility(View.GONE);
			}
			
			itemViews.style4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 6");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
					
				}
			});
			
			break;
			
		// Style 5 reads thumbs 0, 1 and 2 into left, middle and right. getThumbs() must hold at
		// least three entries, or the indexing throws ArrayIndexOutOfBoundsException.
		case 5:
			
			setUI(itemViews, 5);
			itemViews.style5_leftIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[0]);
			itemViews.style5_middleIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[1]);
			itemViews.style5_rightIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[2]);
			itemViews.style5_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style5_title.setTypeface(PQDConstant.hFontFace);
			
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null")  ){
				itemViews.style5_commentNum.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style5_commentNum.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			
			itemViews.style5_commentNum.setTypeface(PQDConstant.yFontFace);
			itemViews.style5_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style5_uptTime.setTypeface(PQDConstant.yFontFace);
			// The picture count shown comes from thumbs_num, not from the length of the thumbs
			// array, so the two can differ.
			itemViews.style5_picCount.setText(String.valueOf(newsRoot.getData().getList().get(position).getThumbs_num()));
			itemViews.style5_picCount.setTypeface(PQDConstant.yFontFace);
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style5_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style5_badge.setBackgroundDrawable(gd);
				//\u5e94\u8be5\u7ed9\u4e00\u4e2a\u9ed8\u8ba4\u7684\u989c\u8272\uff0c\u4e0d\u7136\u5f88\u4e11
				itemViews.style5_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style5_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style5_badge.setVisibility(View.GONE);
			}
			
			itemViews.style5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 7");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			break;
			
		// Style 6 reads thumbs 0 and 1 into left and right, so it needs at least two entries.
		case 6:
			
			setUI(itemViews, 6);
			itemViews.style6_leftIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[0]);
			itemViews.style6_rightIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[1]);
			itemViews.style6_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style6_title.setTypeface(PQDConstant.hFontFace);
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null") ){
				itemViews.style6_comment.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style6_comment.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			
			itemViews.style6_comment.setTypeface(PQDConstant.yFontFace);
			itemViews.style6_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style6_uptTime.setTypeface(PQDConstant.yFontFace);
			itemViews.style6_picCount.setText(String.valueOf(newsRoot.getData().getList().get(position).getThumbs_num()));
			itemViews.style6_picCount.setTypeface(PQDConstant.yFontFace);
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style6_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style6_badge.setBackgroundDrawable(gd);
				//\u5e94\u8be5\u7ed9\u4e00\u4e2a\u9ed8\u8ba4\u7684\u989c\u8272\uff0c\u4e0d\u7136\u5f88\u4e11
				itemViews.style6_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style6_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style6_badge.setVisibility(View.GONE);
			}
			
			itemViews.style6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 8");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			break;	
			
		// Style 7: thumb 0 goes to the top view, thumbs 1 and 2 to the left and right views. It
		// needs at least three entries.
		case 7://\u4e00\u5927\u4e24\u5c0f \u5927\u56fe\u5728\u4e0a
			
			setUI(itemViews, 7);
			itemViews.style7_topIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[0]);
			itemViews.style7_leftIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[1]);
			itemViews.style7_rightIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[2]);
			itemViews.style7_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style7_title.setTypeface(PQDConstant.hFontFace);
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null") ){
				itemViews.style7_comment.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style7_comment.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			itemViews.style7_comment.setTypeface(PQDConstant.yFontFace);
			itemViews.style7_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style7_uptTime.setTypeface(PQDConstant.yFontFace);
			itemViews.style7_picCount.setText(String.valueOf(newsRoot.getData().getList().get(position).getThumbs_num()));
			// This picture count uses hFontFace, while the other styles set yFontFace on it.
			itemViews.style7_picCount.setTypeface(PQDConstant.hFontFace);
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style7_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style7_badge.setBackgroundDrawable(gd);
				//\u5e94\u8be5\u7ed9\u4e00\u4e2a\u9ed8\u8ba4\u7684\u989c\u8272\uff0c\u4e0d\u7136\u5f88\u4e11
				itemViews.style7_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style7_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style7_badge.setVisibility(View.GONE);
			}
			itemViews.style7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 9");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			break;		
			
		// Style 8: thumb 0 goes on the left, thumbs 1 and 2 to the top and bottom views. It needs
		// at least three entries.
		case 8://\u4e00\u5927\u4e24\u5c0f
			setUI(itemViews, 8);
			itemViews.style8_leftIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[0]);
			itemViews.style8_topIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[1]);
			itemViews.style8_bottomIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[2]);
			itemViews.style8_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style8_title.setTypeface(PQDConstant.hFontFace);
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null") ){
				itemViews.style8_comment.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style8_comment.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			itemViews.style8_comment.setTypeface(PQDConstant.yFontFace);
			itemViews.style8_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style8_uptTime.setTypeface(PQDConstant.yFontFace);
			itemViews.style8_picCount.setText(String.valueOf(newsRoot.getData().getList().get(position).getThumbs_num()));
			itemViews.style8_picCount.setTypeface(PQDConstant.yFontFace);
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style8_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style8_badge.setBackgroundDrawable(gd);
				//\u5e94\u8be5\u7ed9\u4e00\u4e2a\u9ed8\u8ba4\u7684\u989c\u8272\uff0c\u4e0d\u7136\u5f88\u4e11
				itemViews.style8_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style8_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style8_badge.setVisibility(View.GONE);
			}
			
			itemViews.style8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 10");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			
			break;	
			
		// Style 9 reads thumbs 0 to 3 into four views, so it needs at least four entries.
		case 9://\u56db\u5f20\u56fe\u7684\u65b0\u95fb\u6d88\u606f
			
			setUI(itemViews, 9);
			itemViews.style9_firstIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[0]);
			itemViews.style9_secondIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[1]);
			itemViews.style9_thirdIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[2]);
			itemViews.style9_forthIcon.setUrl(newsRoot.getData().getList().get(position).getThumbs()[3]);
			itemViews.style9_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style9_title.setTypeface(PQDConstant.hFontFace);
			
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null") ){
				itemViews.style9_comment.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style9_comment.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			
			itemViews.style9_comment.setTypeface(PQDConstant.yFontFace);
			itemViews.style9_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style9_uptTime.setTypeface(PQDConstant.yFontFace);
			itemViews.style9_picCount.setText(String.valueOf(newsRoot.getData().getList().get(position).getThumbs_num()));
			itemViews.style9_picCount.setTypeface(PQDConstant.yFontFace);
			
			// String.valueOf turns a null badge into the text null, so for a null badge this test
			// hides it, as the direct null checks do in the other styles.
			if(!String.valueOf(newsRoot.getData().getList().get(position).getBadge()).equals("null")){
				itemViews.style9_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style9_badge.setBackgroundDrawable(gd);
				//\u5e94\u8be5\u7ed9\u4e00\u4e2a\u9ed8\u8ba4\u7684\u989c\u8272\uff0c\u4e0d\u7136\u5f88\u4e11
				itemViews.style9_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style9_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style9_badge.setVisibility(View.GONE);
			}
			
			itemViews.style9.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 11");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			break;		
			
		// Style 10: one thumbnail with title, comment count, published time, picture count and
		// badge.
		case 10://\u4e00\u4e2a\u56fe\u7684\u6587\u7ae0
			
			setUI(itemViews, 10);
			itemViews.style10_icon.setUrl(newsRoot.getData().getList().get(position).getThumb());
			itemViews.style10_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style10_title.setTypeface(PQDConstant.hFontFace);
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null")){
				itemViews.style10_comment.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style10_comment.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			itemViews.style10_comment.setTypeface(PQDConstant.yFontFace);
			itemViews.style10_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style10_uptTime.setTypeface(PQDConstant.yFontFace);
			itemViews.style10_picCount.setText(String.valueOf(newsRoot.getData().getList().get(position).getThumbs_num()));
			itemViews.style10_picCount.setTypeface(PQDConstant.yFontFace);
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style10_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style10_badge.setBackgroundDrawable(gd);
				//\u5e94\u8be5\u7ed9\u4e00\u4e2a\u9ed8\u8ba4\u7684\u989c\u8272\uff0c\u4e0d\u7136\u5f88\u4e11
				itemViews.style10_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style10_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style10_badge.setVisibility(View.GONE);
			}
			
			itemViews.style10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 12");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			break;
		// Style 11 has the same fields as style 10 except the picture count.
		case 11:
			
			setUI(itemViews, 11);
			
			
			itemViews.style11_icon.setUrl(newsRoot.getData().getList().get(position).getThumb());
			itemViews.style11_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style11_title.setTypeface(PQDConstant.hFontFace);
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null")){
				itemViews.style11_comment.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style11_comment.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			itemViews.style11_comment.setTypeface(PQDConstant.yFontFace);
			itemViews.style11_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style11_uptTime.setTypeface(PQDConstant.yFontFace);
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style11_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style11_badge.setBackgroundDrawable(gd);
				//\u5e94\u8be5\u7ed9\u4e00\u4e2a\u9ed8\u8ba4\u7684\u989c\u8272\uff0c\u4e0d\u7136\u5f88\u4e11
				itemViews.style11_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style11_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style11_badge.setVisibility(View.GONE);
			}
			
			itemViews.style11.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v("NEWSLOGIC", "CUSTOM BLOCK CLICK 12");
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			break;
		// Style 12: one left thumbnail with title, comment count, published time and badge.
		case 12:
			
			setUI(itemViews, 12);
			
			
			itemViews.style12_leftIcon.setUrl(newsRoot.getData().getList().get(position).getThumb());
			itemViews.style12_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style12_title.setTypeface(PQDConstant.hFontFace);
			
			if(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid()))!=null && !PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())).equals("null")){
				itemViews.style12_commentNum.setText(PQDConstant.COUNT_NUM_NEWS.get(String.valueOf(newsRoot.getData().getList().get(position).getContentid())));
			}else{
				itemViews.style12_commentNum.setText(newsRoot.getData().getList().get(position).getComment_count());
			}
			itemViews.style12_commentNum.setTypeface(PQDConstant.yFontFace);
			itemViews.style12_uptTime.setText(newsRoot.getData().getList().get(position).getPublished());
			itemViews.style12_uptTime.setTypeface(PQDConstant.yFontFace);
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style12_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style12_badge.setBackgroundDrawable(gd);
				//\u5e94\u8be5\u7ed9\u4e00\u4e2a\u9ed8\u8ba4\u7684\u989c\u8272\uff0c\u4e0d\u7136\u5f88\u4e11
				itemViews.style12_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style12_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style12_badge.setVisibility(View.GONE);
			}
			
			// The only style listener without a log call. It opens the item the same way as the
			// others.
			itemViews.style12.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
					
				}
			});
			
			break;
			
		// Any other style value falls back to the style 1 layout. It loads the thumbnail through
		// the one-argument setUrl, without the 90 by 60 dp size that case 1 passes.
		default:
			
			setUI(itemViews, 1);
			itemViews.style1_leftIcon.setUrl(newsRoot.getData().getList().get(position).getThumb());
			itemViews.style1_title.setText(newsRoot.getData().getList().get(position).getTitle());
			itemViews.style1_title.setTypeface(PQDConstant.hFontFace);
			itemViews.style1_desc.setText(newsRoot.getData().getList().get(position).getDescription());
			itemViews.style1_desc.setTypeface(PQDConstant.hFontFace);
			
			if(newsRoot.getData().getList().get(position).getBadge() != null){
				itemViews.style1_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(newsRoot.getData().getList().get(position).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				int roundRadius = 5; // \u5706\u89d2\u7a0b\u5ea6
				gd.setCornerRadius(roundRadius);
				itemViews.style1_badge.setBackgroundDrawable(gd);
				itemViews.style1_badge.setText(newsRoot.getData().getList().get(position).getBadge().getBadge_name());
				itemViews.style1_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				itemViews.style1_badge.setVisibility(View.GONE);
			}
			
			itemViews.style1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					LogicUtil.showNewsDetialByType(context, newsRoot.getData().getList().get(position));
				}
			});
			
			break;
					
		}
		
		
	}
	
	/**
	 * \u8bbe\u7f6e\u56fe\u7247\u8f6e\u64ad
	 */
	private void picPagerWork(){
		// Sizes the three slider arrays to the slider list and fills them in the same order. It
		// requires getSliders() to be non-null; an empty list gives three empty arrays and no map
		// entries.
		int num = this.newsRoot.getData().getSliders().size();
		picPagerThumbs = new String[num];
		picPagertitle = new String[num];
		picPagerLink = new String[num];
		for(int i = 0 ; i < num ; i++){
			if(i < picPagerThumbs.length){
				picPagerThumbs[i] = this.newsRoot.getData().getSliders().get(i).getThumb();
				picPagertitle[i] = this.newsRoot.getData().getSliders().get(i).getTitle();
				picPagerLink[i] = this.newsRoot.getData().getSliders().get(i).getUrl();
				
				// Each slider is registered in the shared picPagerIds, picPagerTypes and
				// picPagerUrls maps, keyed by its URL, with content id and type turned into
				// strings. Two sliders with the same URL leave only the later one's values.
				PQDConstant.picPagerIds.put(picPagerLink[i], String.valueOf(this.newsRoot.getData().getSliders().get(i).getContentid()));
				PQDConstant.picPagerTypes.put(picPagerLink[i], String.valueOf(this.newsRoot.getData().getSliders().get(i).getType()));
				PQDConstant.picPagerUrls.put(picPagerLink[i], this.newsRoot.getData().getSliders().get(i).getUrl());
				
			}
		}
	}
	
	/**
	 * \u8bbe\u7f6eViewPage\u4e2d\u95f4\u7684\u5e7f\u544a\u56fe\u7247
	 */
	@SuppressWarnings("unchecked")
	private void adViewPagerCirculation(){
		// The whole fill sits in one try. If the advertisement, its image or its list is null, the
		// NullPointerException is printed, and adImgCount and the arrays keep their earlier values
		// or are only partly updated.
		try {
			// Example: three ad images give adImgCount 3 and three arrays of length 3, filled at
			// indexes 0 to 2.
			adImgCount = this.newsRoot.getData().getAdvertisement().getImage().getList().size();
			adViewPagerImageUrls = new String[this.newsRoot.getData().getAdvertisement().getImage().getList().size()];
			adViewPagertitle = new String[this.newsRoot.getData().getAdvertisement().getImage().getList().size()];
			adViewPagerLink = new String[this.newsRoot.getData().getAdvertisement().getImage().getList().size()];
			
			// The list size is read again here, so the loop bound always matches the array lengths
			// allocated just above.
			int oneLayerModelListSize = this.newsRoot.getData().getAdvertisement().getImage().getList().size();
			for(int i = 0 ; i < oneLayerModelListSize ; i++){
				
				adViewPagerImageUrls[i] = this.newsRoot.getData().getAdvertisement().getImage().getList().get(i).getImage();
				adViewPagertitle[i] = this.newsRoot.getData().getAdvertisement().getImage().getList().get(i).getImage();
				adViewPagerLink[i] = this.newsRoot.getData().getAdvertisement().getImage().getList().get(i).getUrl();
				// Ad entries go into the same maps the sliders use, keyed by the ad link, so an ad
				// and a slider with the same link overwrite each other. Every ad gets the image
				// block's direction as its id and a fixed type string.
				PQDConstant.picPagerIds.put(adViewPagerLink[i], this.newsRoot.getData().getAdvertisement().getImage().getDirection());
				PQDConstant.picPagerTypes.put(adViewPagerLink[i], "\u5e7f\u544a");
				PQDConstant.picPagerUrls.put(adViewPagerLink[i], this.newsRoot.getData().getAdvertisement().getImage().getList().get(i).getUrl());
			}

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
