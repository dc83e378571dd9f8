/*
 * Fills one row of a surround list on construction: it picks which of the row's layouts to show,
 * fills it from the item at the given position, and wires a click that opens the detail screen. A
 * position equal to the list size, with at least 15 items loaded, is treated as the loading footer
 * row. Otherwise the item's style value (1, 2 or 3) selects one of three layouts, and each sets
 * fonts, texts, images, a comment count and a category tag. The comment count is read first from
 * the shared PQDConstant.COUNT_NUM_SURROND map, keyed by the item's contentid as a string, and
 * falls back to the item's own reply_count.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDNewSurroundRoot;
import com.melnedor.activity.analytic.PQDNewsSurroundList;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.parameters.PQDSurroundParameters;
import com.melnedor.activity.utils.CommonUtils;

/**
 * @Description 逻辑业务层 
 * @Class PQDSurroundDetailsAdapterBusinessLogic.java
 */
public class PQDSurroundDetailsAdapterBusinessLogic {

	// view
	//=============================================================
	/*标题*/
	RelativeLayout activity_surrounddetails_layout_title_RelativeLayout;
	//=============================================================

	// 实例
	// ==================================
	/** 实体解析--周边根类 */
	PQDNewSurroundRoot iPQDNewSurroundRoot;
	// ==================================
	
	
	/**
	 * 
	 * @param context 上下文
	 * @param position 行
	 * @param iPQDSurroundParameters 参数
	 * @param iPQDNewSurroundRoot 实体解析--周边根类
	 * @param activity_surrounddetails_layout_title_RelativeLayout title
	 */
	public PQDSurroundDetailsAdapterBusinessLogic(final Context context,final int position,final PQDSurroundParameters iPQDSurroundParameters,
			final PQDNewSurroundRoot iPQDNewSurroundRoot,RelativeLayout activity_surrounddetails_layout_title_RelativeLayout) {
		// The root and title layout are kept in fields; the click listeners below capture the
		// final constructor parameters instead, since those names shadow the fields inside the
		// constructor.
		this.iPQDNewSurroundRoot = iPQDNewSurroundRoot;
		this.activity_surrounddetails_layout_title_RelativeLayout = activity_surrounddetails_layout_title_RelativeLayout;
		// The footer row is one index past the last item, so the list view must report one extra
		// row for it. With 20 items, position 20 gets the loading row and positions 0 to 19 go to
		// the style switch. With 10 items the size test fails and position 10 goes to the switch.
		if(position == iPQDNewSurroundRoot.getData().getList().size()&& iPQDNewSurroundRoot.getData().getList().size() >= 15){
			// Every content layout is set GONE so that only the loading view stays visible,
			// whatever these views showed before.
			iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
			iPQDSurroundParameters.custom.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
			iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);
			iPQDSurroundParameters.loading.setVisibility(View.VISIBLE);
			// Only the font of the loading label is set; its text is left as it is.
			iPQDSurroundParameters.loading_name.setTypeface(PQDConstant.hFontFace);	
		}else{
			// Style 1 is the image-on-the-right layout, 2 is text only, and 3 shows three
			// pictures. Any other value reaches default and changes nothing.
			switch (iPQDNewSurroundRoot.getData().getList().get(position).getStyle()) {
				case 1:
					// All six other layouts are hidden before the image-right layout is made
					// visible, so a row never shows two layouts at once.
					iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
					iPQDSurroundParameters.loading.setVisibility(View.GONE);
					iPQDSurroundParameters.custom.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.VISIBLE);
					// The single thumbnail URL or path is handed to the shared finalBitmap loader,
					// which fills the ImageView.
					PQDConstant.finalBitmap.display(iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_ImageView, iPQDNewSurroundRoot.getData().getList().get(position).getThumb());
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_title_TextView.setText(iPQDNewSurroundRoot.getData().getList().get(position).getTitle());
					// Title and author use hFontFace, while the comment count and update time use
					// yFontFace, the same split used in the other styles.
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_author_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_updatetime_TextView.setTypeface(PQDConstant.yFontFace);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_author_TextView.setText(iPQDNewSurroundRoot.getData().getList().get(position).getAuthor());
					//设置评论数量-begin
					if (PQDConstant.COUNT_NUM_SURROND.get(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getContentid())) == null
							||PQDConstant.COUNT_NUM_SURROND.get(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getContentid())).equals("null")) {
						// The map has no usable value for this contentid when the entry is absent
						// or is the text "null". The item's reply_count is shown in that case. For
						// example, with contentid 42 and no "42" key, reply_count is shown.
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_comment_TextView.setText(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getReply_count()));
					} else {
						// A stored count wins over the item's reply_count. For example, a map
						// holding "42" -> "7" shows 7 for contentid 42 even if reply_count
						// differs.
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_comment_TextView.setText(
								String.valueOf(PQDConstant.COUNT_NUM_SURROND.get(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getContentid()))));
					}
					//设置评论数量-end
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_updatetime_TextView.setText(CommonUtils.formatTime(Integer.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getPublished_at())));
					//设置类型-begin
					if(iPQDNewSurroundRoot.getData().getList().get(position).getCatid().equals("1")){
						// catid "1", "2" and "3" select tags 1 to 3. Any other string, such as
						// "5", falls through to tag 4.
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_1);
					}else if(iPQDNewSurroundRoot.getData().getList().get(position).getCatid().equals("2")){
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_2);
					}else if(iPQDNewSurroundRoot.getData().getList().get(position).getCatid().equals("3")){
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_3);
					}else{
						iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_4);
					}
					//设置类型-end	
					/*详情*/
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The intent is built when the row is tapped, so get(position) reads
							// the list as it is at tap time, not as it was when the row was
							// filled.
							Intent intent = new Intent();
							// SURROND_ID carries the item's contentid to the detail activity, and
							// RMOVE_HEAD_IMG is always true from this list.
							intent.putExtra("SURROND_ID", iPQDNewSurroundRoot.getData().getList().get(position).getContentid());
							intent.putExtra("RMOVE_HEAD_IMG", true);
							// context is cast to Activity to start the screen and set the slide-in
							// animation. The constructor therefore needs an Activity context, or
							// the tap throws ClassCastException.
							intent.setClass(context, PQDSurrondDetialActivity.class);
							((Activity)context).startActivity(intent);
							((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}
					});
					// The break keeps case 1 from running case 2's layout changes.
					break;
				// The text-only style loads no image. It hides the other six layouts and shows
				// only the no-imageview layout.
				case 2:
					iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
					iPQDSurroundParameters.custom.setVisibility(View.GONE);					
					iPQDSurroundParameters.loading.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.VISIBLE);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);
					// Fonts follow the same split as style 1: hFontFace for title and author,
					// yFontFace for time and comment count.
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_author_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_updatetime_TextView.setTypeface(PQDConstant.yFontFace);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
					
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_title_TextView.setText(iPQDNewSurroundRoot.getData().getList().get(position).getTitle());
					// published_at goes through Integer.valueOf before CommonUtils.formatTime
					// turns it into the displayed time text.
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_updatetime_TextView.setText(CommonUtils.formatTime(Integer.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getPublished_at())));
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_author_TextView.setText(iPQDNewSurroundRoot.getData().getList().get(position).getAuthor());
					
					//设置评论数量-begin
					if (PQDConstant.COUNT_NUM_SURROND.get(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getContentid())) == null
							||PQDConstant.COUNT_NUM_SURROND.get(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getContentid())).equals("null")) {
						// Same comment-count fallback as style 1, written to the text-only
						// layout's comment view.
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView.setText(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getReply_count()));
					} else {
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_comment_TextView.setText(
								String.valueOf(PQDConstant.COUNT_NUM_SURROND.get(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getContentid()))));
					}
					//设置评论数量-end
					//设置类型-begin
					if(iPQDNewSurroundRoot.getData().getList().get(position).getCatid().equals("1")){
						// Same catid-to-tag mapping as style 1, so the four tag drawables stay
						// consistent across layouts.
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_1);
					}else if(iPQDNewSurroundRoot.getData().getList().get(position).getCatid().equals("2")){
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_2);
					}else if(iPQDNewSurroundRoot.getData().getList().get(position).getCatid().equals("3")){
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_3);
					}else{
						iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_4);
					}
					//设置类型-end	
					/*详情*/
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							// The text-only layout opens the same detail activity with the same
							// two extras as style 1.
							intent.putExtra("SURROND_ID", iPQDNewSurroundRoot.getData().getList().get(position).getContentid());
							intent.putExtra("RMOVE_HEAD_IMG", true);
							intent.setClass(context, PQDSurrondDetialActivity.class);
							((Activity)context).startActivity(intent);
							((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}
					});
					// The break ends the text-only case before the three-picture setup.
					break;
				// The three-picture style hides the other six layouts and shows only the three-pic
				// layout.
				case 3:
					iPQDSurroundParameters.listview_surround_layout_top_ImageView.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_four_button_layout.setVisibility(View.GONE);
					iPQDSurroundParameters.custom.setVisibility(View.GONE);
					iPQDSurroundParameters.loading.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_no_imageview_style_layout_RelativeLayout.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setVisibility(View.VISIBLE);
					iPQDSurroundParameters.listview_surround_layout_imageview_right_style_layout_RelativeLayout.setVisibility(View.GONE);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_updatetime_TextView.setTypeface(PQDConstant.yFontFace);
					// pic_count_ImageView is given a typeface and, below, text, so it is used as a
					// text view here despite its name.
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_pic_count_ImageView.setTypeface(PQDConstant.yFontFace);
					
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_title_TextView.setText(iPQDNewSurroundRoot.getData().getList().get(position).getTitle());
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_updatetime_TextView.setText(CommonUtils.formatTime(Integer.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getPublished_at())));
					// The author string is what goes into pic_count_ImageView in this layout.
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_pic_count_ImageView.setText(iPQDNewSurroundRoot.getData().getList().get(position).getAuthor());
					// Indexes 0, 1 and 2 of getThumbs() are read one after another, so an item
					// with style 3 needs at least three thumbnails. A shorter array throws
					// ArrayIndexOutOfBoundsException.
					PQDConstant.finalBitmap.display(iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_left_ImageView, iPQDNewSurroundRoot.getData().getList().get(position).getThumbs()[0]);
					PQDConstant.finalBitmap.display(iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_middle_ImageView, iPQDNewSurroundRoot.getData().getList().get(position).getThumbs()[1]);
					PQDConstant.finalBitmap.display(iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_right_ImageView, iPQDNewSurroundRoot.getData().getList().get(position).getThumbs()[2]);
					//设置评论数量-begin
					if (PQDConstant.COUNT_NUM_SURROND.get(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getContentid())) == null
							||PQDConstant.COUNT_NUM_SURROND.get(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getContentid())).equals("null")) {
						// Same comment-count fallback as the other styles, shown in the three-pic
						// layout's comment view.
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_comment_TextView.setText(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getReply_count()));
					}else {
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_comment_TextView.setText(
								String.valueOf(PQDConstant.COUNT_NUM_SURROND.get(String.valueOf(iPQDNewSurroundRoot.getData().getList().get(position).getContentid()))));
					}
					
					//设置评论数量-end
					//设置类型-begin
					if(iPQDNewSurroundRoot.getData().getList().get(position).getCatid().equals("1")){
						// catid picks the tag for the three-pic layout the same way as the other
						// styles: "1" to "3" map directly, anything else gets tag 4.
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_1);
					}else if(iPQDNewSurroundRoot.getData().getList().get(position).getCatid().equals("2")){
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_2);
					}else if(iPQDNewSurroundRoot.getData().getList().get(position).getCatid().equals("3")){
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_3);
					}else{
						iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_type_TextView.setBackgroundResource(R.drawable.surround_tag_4);
					}
					//设置类型-end	
					/*详情*/
					iPQDSurroundParameters.listview_surround_layout_three_pic_comment_layout_RelativeLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							// Tapping the three-pic layout passes the same contentid and
							// RMOVE_HEAD_IMG flag as the other two styles.
							intent.putExtra("SURROND_ID", iPQDNewSurroundRoot.getData().getList().get(position).getContentid());
							intent.putExtra("RMOVE_HEAD_IMG", true);
							intent.setClass(context, PQDSurrondDetialActivity.class);
							((Activity)context).startActivity(intent);
							((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}
					});
					// The break keeps the three-picture case from falling into default.
					break;
				// For an unknown style no visibility is changed, so the row keeps whatever layout
				// and content its views already had.
				default:
					break;
				}
		}
	}
}
