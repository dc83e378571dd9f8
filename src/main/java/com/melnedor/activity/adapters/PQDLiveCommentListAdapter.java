/*
 * Feeds a list view with comment rows followed by one extra footer row, reading data.getList() on
 * every call so that the row count follows whatever list the data object holds. Item rows are
 * bound through a reused ViewHolderItem. The footer is inflated fresh each time and shows either a
 * progress bar or the end-of-list text, depending on isEnd. Tapping the like area of an unliked
 * comment first checks login through CommonUtils.checkLogin, then records the item in selectItem
 * and runs the single shared like request. The request's success callback marks that item liked,
 * copies the returned count and refreshes the list.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDCommentItemInfo;
import com.melnedor.activity.analytic.PQDCommentLikeData;
import com.melnedor.activity.analytic.PQDCommentListData;
import com.melnedor.activity.http.PQDCommentLikeHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.pelleRio.afinal.bitmap.FinalBitmap;

public class PQDLiveCommentListAdapter extends BaseAdapter{

	/**
	 * Source of rows; setData only swaps the reference and does not call notifyDataSetChanged, so
	 * a refresh is left to the caller.
	 */
	PQDCommentListData data =  null;
	Context context;
	ViewHolderItem vh;
	ViewHolderProcess vh_process;
	FinalBitmap finalbitmap;
	/**
	 * Item whose like request is in flight; it is set on click and read by the success callback,
	 * so with one shared request object the callback updates whichever item was clicked last.
	 */
	PQDCommentItemInfo selectItem = null;
	PQDLiveCommentListAdapter self = null;
	int selectPos = 0;
	PQDCommentLikeHGetRequest task_like;
	boolean isEnd = false;
	public PQDLiveCommentListAdapter(Context context,PQDCommentListData data){
		this.context = context;
		this.data = data;
		finalbitmap = FinalBitmap.create(context);
		self = this;
		// Built once and reused for every like click; the callbacks reach the item through
		// selectItem on the adapter, not through a particular row.
		task_like = new PQDCommentLikeHGetRequest(context, new PQDCommentLikeHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDCommentLikeData data) {
				selectItem.setIs_like(1);
				selectItem.setLike_count(data.getLike_count());
				self.notifyDataSetChanged();
			}
			
			@Override
			public void onfault(String errcode, String msg) {
				if(msg != null && !"".equals(msg)){
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	@Override
	public int getCount() {
		// One more than the comment count, for the footer; an empty list gives 1, just the footer.
		return data.getList().size()+1;
	}

	@Override
	public Object getItem(int position) {
		// The footer position (equal to the list size) has no backing item, so it returns null.
		if(position<data.getList().size())return data.getList().get(position);
		else return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		
		// The footer row is inflated anew on each call rather than recycled, so its loading or end
		// state always matches isEnd at bind time.
		if(position == data.getList().size()){
			vh_process = new ViewHolderProcess();
			v = LayoutInflater.from(context).inflate(R.layout.listview_process_loading_layout, null);
			vh_process.listview_process_loading_layout_LinearLayout = (LinearLayout) v.findViewById(R.id.listview_process_loading_layout_LinearLayout);
			vh_process.listview_process_loading_layout_TextView = (TextView) v.findViewById(R.id.listview_process_loading_layout_TextView);
			vh_process.listview_process_loading_layout_ProgressBar = (ProgressBar) v.findViewById(R.id.listview_process_loading_layout_ProgressBar);
			v.setTag(vh_process);
			if(isEnd){
				vh_process.listview_process_loading_layout_ProgressBar.setVisibility(View.GONE);
				vh_process.listview_process_loading_layout_TextView.setText(R.string.list_no_more_tip);
			}else{
				vh_process.listview_process_loading_layout_ProgressBar.setVisibility(View.VISIBLE);
				vh_process.listview_process_loading_layout_TextView.setText("正在加载");
			}
		}else{
			// Only a view carrying a ViewHolderItem is reused; a recycled footer view is tagged
			// with ViewHolderProcess and lacks the item widgets, so a new row is inflated instead.
			if(v == null || (v != null && v.getTag() instanceof ViewHolderProcess)){
				vh = new ViewHolderItem();
				v = LayoutInflater.from(context).inflate(R.layout.listviewitem_live_comment, null);
				vh.live_headimg = (ImageView) v.findViewById(R.id.live_headimg);
				vh.live_user_name = (TextView) v.findViewById(R.id.live_user_name);
				vh.live_send_time = (TextView) v.findViewById(R.id.live_send_time);
				
				vh.live_zan_img = (ImageView) v.findViewById(R.id.live_zan_img);
				vh.live_zan_img_forc = (View) v.findViewById(R.id.live_zan_img_forc);
				vh.live_zan_number = (TextView) v.findViewById(R.id.live_zan_number);
				vh.live_comment_father = (TextView) v.findViewById(R.id.live_comment_father);
				vh.live_comment_children = (TextView) v.findViewById(R.id.live_comment_children);
				vh.live_timeline_top = (View) v.findViewById(R.id.live_timeline_top);
				vh.live_timeline_down = (View) v.findViewById(R.id.live_timeline_down);
				CommonUtils.setHFontFace(vh.live_user_name,vh.live_send_time,vh.live_comment_father,vh.live_comment_children);
				CommonUtils.setYFontFace(vh.live_zan_number);
				v.setTag(vh);
			}else{
				vh = (ViewHolderItem) v.getTag();
			}
			
			final PQDCommentItemInfo it = (PQDCommentItemInfo) data.getList().get(position);
			// Timeline connectors: the first row hides the upper segment and the last row hides
			// the lower one. With a single comment, position 0 is also the last position, but the
			// first branch wins, so the lower segment stays visible.
			if(position == 0){
				vh.live_timeline_top.setVisibility(View.INVISIBLE);
				vh.live_timeline_down.setVisibility(View.VISIBLE);
			}else if(position == (data.getList().size()-1)){
				vh.live_timeline_top.setVisibility(View.VISIBLE);
				vh.live_timeline_down.setVisibility(View.INVISIBLE);
			}else{
				vh.live_timeline_top.setVisibility(View.VISIBLE);
				vh.live_timeline_down.setVisibility(View.VISIBLE);
			}
			
			finalbitmap.display(vh.live_headimg , it.getUser().getUser_image());
			vh.live_user_name.setText(it.getUser().getUser_name());
			
			vh.live_send_time.setText(CommonUtils.formatTime(it.getCreated_at()));
			
			if(it.getIs_like() == 0){
				vh.live_zan_img.setBackgroundResource(R.drawable.icon_zan);
			}else{
				vh.live_zan_img.setBackgroundResource(R.drawable.icon_zan_hover);
			}
			
			// Captured at bind time, so the click uses the like state from the last bind; rows
			// rebind once the success callback calls notifyDataSetChanged.
			final int commentid = it.getCommentid();
			final int isliked = it.getIs_like();
			final PQDCommentItemInfo it_f = it;
			vh.live_zan_img_forc.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Nothing happens unless the user is logged in; an already-liked comment only
					// shows a toast.
					if(CommonUtils.checkLogin(context)){
						if(isliked == 0){
							selectItem = it_f;
							selectPos = position;
							task_like.excute(commentid);
						}else{
							Toast.makeText(context, "已经点过赞了", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			vh.live_zan_number.setText(it.getLike_count());
			// The quoted parent comment is shown as name:content only when a reply exists;
			// otherwise it is hidden, so a recycled row does not keep old text.
			if(it.getReply() == null){
				vh.live_comment_father.setVisibility(View.GONE);
			}else{
				vh.live_comment_father.setVisibility(View.VISIBLE);
				vh.live_comment_father.setText(it.getReply().getReply_name()+":"+it.getReply().getReply_content());
			}
			vh.live_comment_children.setText(it.getContent());
		}
		return v;
	}
	
	
	
	public PQDCommentListData getData() {
		return data;
	}

	public void setData(PQDCommentListData data) {
		this.data = data;
	}



	/**
	 * Footer widgets; getView tells footer views from item views by the type of this tag.
	 */
	public class ViewHolderProcess{
		LinearLayout listview_process_loading_layout_LinearLayout;
		TextView listview_process_loading_layout_TextView;
		ProgressBar listview_process_loading_layout_ProgressBar;
	}
	
	
	public class ViewHolderItem extends Object{
		ImageView live_headimg;
		TextView live_user_name;
		TextView live_send_time;
		
		ImageView live_zan_img;
		View live_zan_img_forc;
		TextView live_zan_number;
		TextView live_comment_father;
		TextView live_comment_children;
		View live_timeline_top;
		View live_timeline_down;
		
	}
}
