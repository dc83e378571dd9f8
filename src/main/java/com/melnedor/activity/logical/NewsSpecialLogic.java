/*
 * Binds one row of a special-topic news list onto a shared set of views, choosing what to show
 * from the row position. The constructor first flattens the topic's sorts into list, with one
 * header entry per sort followed by one entry per article. Row 0 then shows an intro line built
 * from the topic description, and rows 1 and up read list at position minus 1. Header entries show
 * only a title bar, while article entries go to DisplayItem, which picks one of twelve layouts by
 * the item's style, fills it and sets its click handler. All of this happens in the constructor,
 * so each bind builds a new object with its own list.
 */
package com.melnedor.activity.logical;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.melnedor.activity.analytic.NewSpecialItem;
import com.melnedor.activity.analytic.PQDNewSpecialRoot;
import com.melnedor.activity.analytic.PQDNewSpecialSorts;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.parameters.SpecialNewsViews;

import java.util.ArrayList;

public class NewsSpecialLogic {

	/**
	 * Flattened rows for this topic, filled once by TotalDisplayItemCount in the constructor.
	 * Index i holds row i+1, because row 0 is the intro line and has no entry here. Click
	 * listeners read it when tapped, not when bound.
	 */
	ArrayList<NewSpecialItem> list= new ArrayList<NewSpecialItem>();
	/**
	 * Source data for the rows; its getData() supplies the intro text, the title fallback and the
	 * sorts that become list.
	 */
	PQDNewSpecialRoot newsSpecialRoot;
	
/**
 * Flattens the topic and binds the given row in one pass. position must be 0 or between 1 and
 * list.size(), since rows above 0 index list at position minus 1. Example: sorts with 3 and 0
 * articles give a list of 5 entries, so positions 0 to 5 are valid.
 */
public 	NewsSpecialLogic(final Context context,final int position,SpecialNewsViews vs,PQDNewSpecialRoot newsSpecialRoot){
		
	// Must be assigned before TotalDisplayItemCount, which reads it to build list; the switch
	// below then depends on list already being filled.
	this.newsSpecialRoot=newsSpecialRoot;
	TotalDisplayItemCount();
	
	// Row 0 is the intro line. Every content container is hidden, and only the abstract layout is
	// made visible.
	if(position == 0){
		vs.s1.setVisibility(View.GONE);
		vs.s3.setVisibility(View.GONE);
		vs.s2.setVisibility(View.GONE);
		vs.sn1.setVisibility(View.GONE);
		vs.s10.setVisibility(View.GONE);
		vs.s5.setVisibility(View.GONE);
		vs.sn2.setVisibility(View.GONE);
		vs.s8.setVisibility(View.GONE);
		vs.s6.setVisibility(View.GONE);
		vs.s7.setVisibility(View.GONE);
		vs.s4.setVisibility(View.GONE);
		// Only the abstract layout is VISIBLE and the special title bar is GONE, so this row shows
		// the intro text alone.
		vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.VISIBLE);
		vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
		vs.s9.setVisibility(View.GONE);
		vs.s11.setVisibility(View.GONE);
		vs.s12.setVisibility(View.GONE);
			// Uses the description when present and falls back to the topic title only when it is
			// null; an empty description is still used. The prefix is the same in both branches,
			// which keeps the span offsets below fixed.
			String content;
			if(newsSpecialRoot.getData().getDescription()==null){
				content = "导读  |  "+newsSpecialRoot.getData().getTitle();
			}else{
				content = "导读  |  "+newsSpecialRoot.getData().getDescription();
			}
			
			// The spans rely on the fixed prefix. '导' sits at index 0, so index_dao1 is 2 and the
			// first span covers the two-character label. '|' follows two spaces, so index is 4 and
			// index1 is 5. Because the prefix comes first, indexOf finds these characters there
			// even if the body text also contains them.
			int index_dao = content.indexOf("导");
			int index_dao1=index_dao+2;
			int index = content.indexOf("|");
			int index1=index+1;
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			// The label gets a blue foreground and the separator a light gray one.
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the color.
			style.setSpan(new ForegroundColorSpan(Color.rgb(1, 144, 248)), index_dao, index_dao1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(232, 232, 232)), index, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vs.listview_abstract_news_layout_TextView.setText(style);
			// The colors survive setText because the builder is passed as a Spanned CharSequence
			// rather than converted to a plain String.
			vs.listview_abstract_news_layout_TextView.setTypeface(PQDConstant.hFontFace);
	}else{
		// TotalDisplayItemCount only ever sets styleMessage to 0 for a sort header or 1 for an
		// article, so these two cases cover every entry.
		switch (list.get(position-1).getStyleMessage()) {
		
		
		// Header row: shows only the special title bar, filled with the sort name that was stored
		// as the item's title.
		case 0:
			vs.s1.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.VISIBLE);
			
			vs.listview_special_news_title_layout_TextView.setText(list.get(position-1).getTitle());
			vs.listview_special_news_title_layout_TextView.setTypeface(PQDConstant.hFontFace);
			

			break; 
			
			
		// Article row: the abstract and title bars are hidden here. DisplayItem then sets every
		// content container's visibility itself, including s11 and s12, which this case does not
		// touch.
		case 1:
			vs.s1.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			// position is passed unchanged, and DisplayItem subtracts 1 itself to reach the same
			// list entry.
			DisplayItem(position,vs,context);//显示文章
			
			break; 
		}
		
	}
}
	

	//统计该页总共有几条消息，包括标题和文章
	private void TotalDisplayItemCount(){

		// Walks the sorts in order and appends a header entry for each sort followed by one entry
		// per article, so list order matches row order. Example: sort A with 2 articles and sort B
		// with none give A, a1, a2, B, four entries. A second call would append duplicates; within
		// this class it runs once, from the constructor.
		for(int i =0;i<newsSpecialRoot.getData().getSorts().size();i++){
			
			PQDNewSpecialSorts sort = newsSpecialRoot.getData().getSorts().get(i);
			
			// Header entries carry only styleMessage 0 and the sort name as title; no other field
			// is set on them here.
			NewSpecialItem model= new NewSpecialItem();
			model.setStyleMessage(0);
			model.setTitle(sort.getSort_name());
			list.add(model);
			
			// A null or empty article list adds nothing beyond the header, so a sort can appear as
			// a lone title row.
			if(sort.getList() != null){
				
				if(sort.getList().size()>0){
					for(int j=0;j<sort.getList().size();j++){
						
						// Each article is copied field by field into a new item with styleMessage
						// 1. A field not copied here is not available to DisplayItem or to the
						// click handler.
						NewSpecialItem itemModel= new NewSpecialItem();
						itemModel.setStyleMessage(1);
						itemModel.setAuthor(sort.getList().get(j).getAuthor());
						itemModel.setBadge(sort.getList().get(j).getBadge());
						itemModel.setComment_count(sort.getList().get(j).getComment_count());
						itemModel.setContentid(sort.getList().get(j).getContentid());
						itemModel.setDescription(sort.getList().get(j).getDescription());
						itemModel.setOriginal(sort.getList().get(j).getOriginal());
						itemModel.setPublished(sort.getList().get(j).getPublished());
						itemModel.setPublished_at(sort.getList().get(j).getPublished_at());
						itemModel.setStyle(sort.getList().get(j).getStyle());
						itemModel.setThumb(sort.getList().get(j).getThumb());
						itemModel.setThumbs(sort.getList().get(j).getThumbs());
						itemModel.setThumbs_num(sort.getList().get(j).getThumbs_num());
						itemModel.setTitle(sort.getList().get(j).getTitle());
						itemModel.setType(sort.getList().get(j).getType());
						itemModel.setUrl(sort.getList().get(j).getUrl());
						
						list.add(itemModel);
					}
				}
			}
		}
	
	}
	
	//显示文章的具体内容，并且针对每个元素进行布局和填充,调用之前先将前一个内容显示影藏
	private void DisplayItem(final int position,SpecialNewsViews vs,final Context context){
		
		// Chooses the layout from the article's style: values 1 through 12 each have a branch, and
		// any other value falls back to the same s1 layout as style 1. Each branch makes its one
		// container visible and hides every other one, plus the abstract and title bars, so a view
		// set that showed another row type before now shows only this one.
		switch (list.get(position-1).getStyle()) {
		// Style 1: thumbnail on the left, with title, description and an optional badge.
		case 1:
			vs.s1.setVisibility(View.VISIBLE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			// Uses the single thumb field, whereas the multi-image styles read entries of the
			// thumbs list.
			PQDConstant.finalBitmap.display(vs.s1_leftIcon, list.get(position-1).getThumb());
			vs.s1_title.setText(list.get(position-1).getTitle());
			vs.s1_title.setTypeface(PQDConstant.hFontFace);
			vs.s1_desc.setText(list.get(position-1).getDescription());
			vs.s1_desc.setTypeface(PQDConstant.hFontFace);
			// With a badge, its color string goes through Color.parseColor into a GradientDrawable
			// with a corner radius of 5 pixels, which becomes the label background. Without one,
			// the label is INVISIBLE rather than GONE, so it keeps its space and the row layout
			// does not shift.
			if(list.get(position-1).getBadge()!=null){
				vs.s1_badge.setVisibility(View.VISIBLE);
				int roundRadius = 5; 
				int fillColor = Color.parseColor(list.get(position - 1).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				gd.setCornerRadius(roundRadius);
				vs.s1_badge.setBackgroundDrawable(gd);
				vs.s1_badge.setText(list.get(position-1).getBadge().getBadge_name());
				vs.s1_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				vs.s1_badge.setVisibility(View.INVISIBLE);
			}
			// The listener captures context and position and looks the item up in list only when
			// tapped. setOnClickListener replaces any listener left on this container by an
			// earlier bind.
			vs.s1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// showNewsDetialByType receives the whole NewSpecialItem, so the fields copied
					// in TotalDisplayItemCount are what it has to work with.
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
		// Style 2: a text-only row with title, description and an optional badge; no image is
		// loaded.
		case 2:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.VISIBLE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			
			vs.s2_title.setText(list.get(position-1).getTitle());
			vs.s2_title.setTypeface(PQDConstant.hFontFace);
			vs.s2_des.setText(list.get(position-1).getDescription());
			vs.s2_des.setTypeface(PQDConstant.hFontFace);
			if(list.get(position-1).getBadge()!=null){
				vs.s2_badge.setVisibility(View.VISIBLE);
				int roundRadius = 5; 
				int fillColor = Color.parseColor(list.get(position - 1).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				gd.setCornerRadius(roundRadius);
				vs.s2_badge.setBackgroundDrawable(gd);
				vs.s2_badge.setText(list.get(position-1).getBadge().getBadge_name());
				vs.s2_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				vs.s2_badge.setVisibility(View.INVISIBLE);
			}
			
			vs.s2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
		// Style 3: one icon with title, comment count and published time. The three text views are
		// filled only when their references are non-null.
		case 3:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.VISIBLE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			PQDConstant.finalBitmap.display(vs.s3_icon, list.get(position-1).getThumb());
			if(vs.s3_title!=null){
				vs.s3_title.setText(list.get(position-1).getTitle());
				vs.s3_title.setTypeface(PQDConstant.hFontFace);
			}
			if(vs.s3_commentNum!=null){
				vs.s3_commentNum.setText(list.get(position-1).getComment_count());
				// As in most layouts here, counts and times get yFontFace while titles get
				// hFontFace.
				vs.s3_commentNum.setTypeface(PQDConstant.yFontFace);
			}
			if(vs.s3_uptTime!=null){
				vs.s3_uptTime.setText(list.get(position-1).getPublished());
				vs.s3_uptTime.setTypeface(PQDConstant.yFontFace);
			}
			// Any exception while building the badge, such as Color.parseColor rejecting the color
			// string, is caught here, so the click handler below is still set.
			try {
				if(list.get(position-1).getBadge()!=null){
					vs.s3_badge.setVisibility(View.VISIBLE);
					int roundRadius = 5; 
					int fillColor = Color.parseColor(list.get(position - 1).getBadge().getBadge_color());
					GradientDrawable gd = new GradientDrawable();
					gd.setColor(fillColor);
					gd.setCornerRadius(roundRadius);
					vs.s3_badge.setBackgroundDrawable(gd);
					vs.s3_badge.setText(list.get(position-1).getBadge().getBadge_name());
					vs.s3_badge.setTypeface(PQDConstant.hFontFace);
				}else{
					vs.s3_badge.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
			}
			
			vs.s3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;	
		// Style 4: a text row with title, comment count, published time and an optional badge; no
		// image is loaded.
		case 4: {
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.VISIBLE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			vs.s4_title.setText(list.get(position-1).getTitle());
			vs.s4_title.setTypeface(PQDConstant.hFontFace);
			vs.s4_commentNum.setText(list.get(position-1).getComment_count());
			vs.s4_commentNum.setTypeface(PQDConstant.yFontFace);
			vs.s4_uptTime.setText(list.get(position-1).getPublished());
			vs.s4_uptTime.setTypeface(PQDConstant.yFontFace);
			int roundRadius = 5; // 圆角半径
			// A missing badge hides s4_badge, so no earlier background and text stay shown.
			try {
				if(list.get(position-1).getBadge()!=null){
				vs.s4_badge.setVisibility(View.VISIBLE);
				int fillColor = Color.parseColor(list.get(position - 1).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				gd.setCornerRadius(roundRadius);
				vs.s4_badge.setBackgroundDrawable(gd);
				vs.s4_badge.setTypeface(PQDConstant.hFontFace);
				vs.s4_badge.setText(list.get(position-1).getBadge().getBadge_name());
				}else{
					vs.s4_badge.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
			}
			vs.s4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
		}
		// Style 5: three images, left, middle and right, taken from thumbs indices 0, 1 and 2, so
		// this style expects at least three thumbs.
		case 5:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.VISIBLE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			PQDConstant.finalBitmap.display(vs.s5_leftIcon, list.get(position-1).getThumbs().get(0).toString());
			PQDConstant.finalBitmap.display(vs.s5_middleIcon, list.get(position-1).getThumbs().get(1).toString());
			PQDConstant.finalBitmap.display(vs.s5_rightIcon, list.get(position-1).getThumbs().get(2).toString());
			vs.s5_title.setText(list.get(position-1).getTitle());
			vs.s5_title.setTypeface(PQDConstant.hFontFace);
			vs.s5_commentNum.setText(list.get(position-1).getComment_count());
			vs.s5_commentNum.setTypeface(PQDConstant.yFontFace);
			vs.s5_uptTime.setText(list.get(position-1).getPublished());
			vs.s5_uptTime.setTypeface(PQDConstant.yFontFace);
			// The picture count comes from thumbs_num, not from the size of thumbs, and
			// String.valueOf turns it into text before setText.
			vs.s5_picCount.setText(String.valueOf(list.get(position-1).getThumbs_num()));
			vs.s5_picCount.setTypeface(PQDConstant.yFontFace);
			vs.s5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
		// Style 6: two images from thumbs indices 0 and 1. The picture count goes to the
		// two-picture layout's own count view rather than to an s6 field.
		case 6:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.VISIBLE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			PQDConstant.finalBitmap.display(vs.s6_leftIcon, list.get(position-1).getThumbs().get(0).toString());
			PQDConstant.finalBitmap.display(vs.s6_rightIcon, list.get(position-1).getThumbs().get(1).toString());
			vs.s6_title.setText(list.get(position-1).getTitle());
			vs.s6_title.setTypeface(PQDConstant.hFontFace);
			vs.s6_commentNum.setText(list.get(position-1).getComment_count());
			vs.s6_commentNum.setTypeface(PQDConstant.yFontFace);
			vs.s6_uptTime.setText(list.get(position-1).getPublished());
			vs.s6_uptTime.setTypeface(PQDConstant.yFontFace);
			vs.listview_two_pic_comment_layout_pic_count_TextView.setText(String.valueOf(list.get(position-1).getThumbs_num()));
			vs.listview_two_pic_comment_layout_pic_count_TextView.setTypeface(PQDConstant.yFontFace);
			
			vs.s6.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
		// Style 7: a top image and a left and right image, from thumbs indices 0, 1 and 2 in that
		// order.
		case 7:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.VISIBLE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			PQDConstant.finalBitmap.display(vs.s7_topIcon, list.get(position-1).getThumbs().get(0).toString());
			PQDConstant.finalBitmap.display(vs.s7_leftIcon, list.get(position-1).getThumbs().get(1).toString());
			PQDConstant.finalBitmap.display(vs.s7_rightIcon, list.get(position-1).getThumbs().get(2).toString());
			vs.s7_title.setText(list.get(position-1).getTitle());
			vs.s7_title.setTypeface(PQDConstant.hFontFace);
			vs.s7_commentNum.setText(list.get(position-1).getComment_count());
			vs.s7_commentNum.setTypeface(PQDConstant.yFontFace);
			vs.s7_uptTime.setText(list.get(position-1).getPublished());
			vs.s7_uptTime.setTypeface(PQDConstant.yFontFace);
			vs.s7_picNum.setText(String.valueOf(list.get(position-1).getThumbs_num()));
			vs.s7_picNum.setTypeface(PQDConstant.hFontFace);
			vs.s7.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;	
		// Style 8: a left image plus top and bottom images, from thumbs indices 0, 1 and 2 in that
		// order.
		case 8:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.VISIBLE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			PQDConstant.finalBitmap.display(vs.s8_leftIcon, list.get(position-1).getThumbs().get(0).toString());
			PQDConstant.finalBitmap.display(vs.s8_topIcon, list.get(position-1).getThumbs().get(1).toString());
			PQDConstant.finalBitmap.display(vs.s8_bottomIcon, list.get(position-1).getThumbs().get(2).toString());
			vs.s8_title.setText(list.get(position-1).getTitle());
			vs.s8_title.setTypeface(PQDConstant.hFontFace);
			vs.s8_comment.setText(list.get(position-1).getComment_count());
			vs.s8_comment.setTypeface(PQDConstant.yFontFace);
			vs.s8_uptTime.setText(list.get(position-1).getPublished());
			vs.s8_uptTime.setTypeface(PQDConstant.yFontFace);
			vs.s8_picCount.setText(String.valueOf(list.get(position-1).getThumbs_num()));
			vs.s8_picCount.setTypeface(PQDConstant.yFontFace);
			vs.s8.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
		// Style 9: up to four images, each loaded only when thumbs has enough entries to reach it.
		case 9:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.VISIBLE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			// Example: a thumbs list of size 2 loads the first and second icons, and the third and
			// fourth slots are not assigned in this call.
			int tnum=list.get(position-1).getThumbs().size();
			if(tnum>=1){
				PQDConstant.finalBitmap.display(vs.s9_firstIcon, list.get(position-1).getThumbs().get(0).toString());
			}
			if(tnum>=2){
				PQDConstant.finalBitmap.display(vs.s9_secondIcon, list.get(position-1).getThumbs().get(1).toString());
			}
			if(tnum>=3){
				PQDConstant.finalBitmap.display(vs.s9_thirdIcon, list.get(position-1).getThumbs().get(2).toString());
			}
			if(tnum>=4){
				PQDConstant.finalBitmap.display(vs.s9_forthIcon, list.get(position-1).getThumbs().get(3).toString());
			}
			vs.s9_title.setText(list.get(position-1).getTitle());
			vs.s9_title.setTypeface(PQDConstant.hFontFace);
			vs.s9_comment.setText(list.get(position-1).getComment_count());
			vs.s9_comment.setTypeface(PQDConstant.yFontFace);
			vs.s9_uptTime.setText(list.get(position-1).getPublished());
			vs.s9_uptTime.setTypeface(PQDConstant.yFontFace);
			vs.s9_picNum.setText(String.valueOf(list.get(position-1).getThumbs_num()));
			vs.s9_picNum.setTypeface(PQDConstant.yFontFace);
			vs.s9.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
		// Style 10: a single icon with title, comment count, published time and a picture count.
		case 10:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.VISIBLE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			
			// Reads the single thumb field rather than the thumbs list, so this style needs no
			// thumbs entries.
			PQDConstant.finalBitmap.display(vs.s10_icon, list.get(position-1).getThumb());
			vs.s10_title.setText(list.get(position-1).getTitle());
			vs.s10_title.setTypeface(PQDConstant.hFontFace);
			vs.s10_commentNum.setText(list.get(position-1).getComment_count());
			vs.s10_commentNum.setTypeface(PQDConstant.yFontFace);
			vs.s10_uptTime.setText(list.get(position-1).getPublished());
			vs.s10_uptTime.setTypeface(PQDConstant.yFontFace);
			vs.s11_picCount.setText(String.valueOf(list.get(position-1).getThumbs_num()));
			vs.s11_picCount.setTypeface(PQDConstant.yFontFace);
			vs.s10.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
		// Style 11: the icon is loaded through the view's own setUrl instead of
		// PQDConstant.finalBitmap. The title, time and comment views keep whatever typeface they
		// already have, since only the badge gets hFontFace here.
		case 11:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.VISIBLE);
			vs.s12.setVisibility(View.GONE);
			vs.s11_icon.setUrl(list.get(position-1).getThumb());
			vs.s11_title.setText(list.get(position-1).getTitle());
			vs.s11_uptTime.setText(list.get(position-1).getPublished());
			vs.s11_comment.setText(list.get(position-1).getComment_count());
			// The badge follows the same steps as style 1 without a try block, so a color string
			// that Color.parseColor rejects throws out of DisplayItem and the click handler below
			// is not set.
			if(list.get(position-1).getBadge()!=null){
				vs.s11_badge.setVisibility(View.VISIBLE);
				vs.s11_badge.setText(list.get(position-1).getBadge().getBadge_name());
				int roundRadius = 5; 
				int fillColor = Color.parseColor(list.get(position - 1).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				gd.setCornerRadius(roundRadius);
				vs.s11_badge.setBackgroundDrawable(gd);
				vs.s11_badge.setText(list.get(position-1).getBadge().getBadge_name());
				vs.s11_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				vs.s11_badge.setVisibility(View.INVISIBLE);
			}
			
			vs.s11.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
		// Style 12: like style 11, with a left icon set through setUrl, title, published time,
		// comment count and an optional badge.
		case 12:
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			vs.s1.setVisibility(View.GONE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.VISIBLE);
			vs.s12_leftIcon.setUrl(list.get(position-1).getThumb());
			vs.s12_title.setText(list.get(position-1).getTitle());
			vs.s12_uptTime.setText(list.get(position-1).getPublished());
			vs.s12_commentNum.setText(list.get(position-1).getComment_count());
			if(list.get(position-1).getBadge()!=null){
				vs.s12_badge.setVisibility(View.VISIBLE);
				vs.s12_badge.setText(list.get(position-1).getBadge().getBadge_name());
				int roundRadius = 5; 
				int fillColor = Color.parseColor(list.get(position - 1).getBadge().getBadge_color());
				GradientDrawable gd = new GradientDrawable();
				gd.setColor(fillColor);
				gd.setCornerRadius(roundRadius);
				vs.s12_badge.setBackgroundDrawable(gd);
				vs.s12_badge.setText(list.get(position-1).getBadge().getBadge_name());
				vs.s12_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				vs.s12_badge.setVisibility(View.INVISIBLE);
			}

			vs.s12.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
			
		// Any style outside 1 to 12 renders exactly like style 1: the s1 layout with thumbnail,
		// title, description and badge, and the same click handler.
		default:
			vs.s1.setVisibility(View.VISIBLE);
			vs.s9.setVisibility(View.GONE);
			vs.s3.setVisibility(View.GONE);
			vs.s2.setVisibility(View.GONE);
			vs.sn1.setVisibility(View.GONE);
			vs.s10.setVisibility(View.GONE);
			vs.s5.setVisibility(View.GONE);
			vs.sn2.setVisibility(View.GONE);
			vs.s8.setVisibility(View.GONE);
			vs.s6.setVisibility(View.GONE);
			vs.s7.setVisibility(View.GONE);
			vs.s4.setVisibility(View.GONE);
			vs.s11.setVisibility(View.GONE);
			vs.s12.setVisibility(View.GONE);
			vs.listview_abstract_news_layout_LinearLayout.setVisibility(View.GONE);
			vs.listview_special_news_title_layout_RelativeLayout.setVisibility(View.GONE);
			PQDConstant.finalBitmap.display(vs.s1_leftIcon, list.get(position-1).getThumb());
			vs.s1_title.setText(list.get(position-1).getTitle());
			vs.s1_title.setTypeface(PQDConstant.hFontFace);
			vs.s1_desc.setText(list.get(position-1).getDescription());
			vs.s1_desc.setTypeface(PQDConstant.hFontFace);
			
			if(list.get(position-1).getBadge()!=null){
				vs.s1_badge.setVisibility(View.VISIBLE);
				int roundRadius1 = 5; 
				int fillColor1 = Color.parseColor(list.get(position - 1).getBadge().getBadge_color());
				GradientDrawable gd1 = new GradientDrawable();
				gd1.setColor(fillColor1);
				gd1.setCornerRadius(roundRadius1);
				vs.s1_badge.setBackgroundDrawable(gd1);
				vs.s1_badge.setText(list.get(position-1).getBadge().getBadge_name());
				vs.s1_badge.setTypeface(PQDConstant.hFontFace);
			}else{
				vs.s1_badge.setVisibility(View.INVISIBLE);
			}
			vs.s1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogicUtil.showNewsDetialByType(context,list.get(position-1));
					
				}
			});
			
			break;
			
		}
		
		
	}
	
}
