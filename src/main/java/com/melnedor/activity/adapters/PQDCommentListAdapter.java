/*
 * Feeds a comment list from one PQDCommentListData. Rows run as follows: a hot-comments header and
 * the hot comments (only when there are any), then a latest-comments header and the latest
 * comments, then a loading footer. getCount, getItem and getView each work out this position map
 * again from the current data on every call, so setData followed by notifyDataSetChanged is how
 * new pages show up. Tapping a like area stores the tapped comment in selectItem and starts the
 * one shared like request. Its success callback updates that comment, copies the liked flag across
 * both lists through synchronizationData and refreshes the list.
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
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDCommentLikeHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.pelleRio.afinal.bitmap.FinalBitmap;

public class PQDCommentListAdapter extends BaseAdapter {
	/** 
	 * 获取加载线条的控件
	 * @return
	 */
	public  TextView getlistview_process_loading_layout_TextView(){
		// vh_process holds the holder of the footer most recently built by getView, so this
		// returns null until the footer row has been shown once.
		if(vh_process!=null){
			return vh_process.listview_process_loading_layout_TextView;
		}else{
			return null;
		}
	}
	/** 
	 * 获取加载线条的控件
	 * @return
	 */
	public  ProgressBar getListview_process_loading_layout_LinearLayout(){
		if(vh_process!=null){
			return vh_process.listview_process_loading_layout_ProgressBar;
		}else{
			return null;
		}
	}
	PQDCommentListData data=null;
	Context context;
	FinalBitmap finalbitmap;
	/**
	 * The comment whose like request was started last; each new tap overwrites it, so the success
	 * callback updates whichever comment was tapped most recently.
	 */
	PQDCommentItemInfo selectItem=null;
	PQDCommentListAdapter self=null;
	int selectPos=0;
	PQDCommentLikeHGetRequest task_like;
	/**
	 * Read only when the footer row is built, so a change shows once the footer is rebuilt by a
	 * refresh or a scroll.
	 */
	boolean isEnd=false;
	public boolean isEnd() {
		return isEnd;
	}
	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	public PQDCommentListAdapter(final Context context,PQDCommentListData data){
		this.context=context;
		this.data=data;
		finalbitmap=FinalBitmap.create(context);
		self=this;
		// One request object serves every like tap, and its callbacks work on selectItem rather
		// than on anything captured per row.
		task_like=new PQDCommentLikeHGetRequest(context, new PQDCommentLikeHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDCommentLikeData entity) {
				selectItem.setIs_like(1);
				selectItem.setLike_count(entity.getLike_count());
				// The same comment id may also be present in the other list, so the liked flag is
				// set on matches there too before the refresh.
				self.synchronizationData(selectItem.getCommentid());
				self.notifyDataSetChanged();
			}

			@Override
			public void onfault(String errCode, String errMsg) {
				// 0 is Toast.LENGTH_SHORT.
				Toast.makeText(context, errMsg, 0).show();
			}
		});
	}
	@Override
	public int getCount() {
		int count=0;
		try {
			// Hot comments add their own rows plus one header row.
			if( data.getHot_comment()!=null&&data.getHot_comment().size()>0){
				count=data.getHot_comment().size()+1;
			}
			// Adds the latest comments plus their header; if this throws, for example because
			// getList() returns null, the exception is printed and the count built so far is kept.
			count=data.getList().size()+count+1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Adds the footer. With 3 hot and 5 latest comments: 3+1=4, then 5+4+1=10, then 11 rows: 0
		// hot header, 1 to 3 hot, 4 latest header, 5 to 9 latest, 10 footer.
		count++;
		return count;
	} 

	@Override
	public Object getItem(int position) {
		Object item=null;
		// Header and footer positions return null. With 3 hot and 5 latest, positions 0, 4 and 10
		// give null, and position 5 maps to list index 5-2-3=0.
		if( data.getHot_comment()!=null&&data.getHot_comment().size()>0){
			if(position>=1&&position<=data.getHot_comment().size()){
				item=data.getHot_comment().get(position-1);
			}else if(position>data.getHot_comment().size()+1&&position!=data.getHot_comment().size()+data.getList().size()+2){
				item=data.getList().get(position-2-data.getHot_comment().size());
			}
		}else{
			if(position>0&&position!=data.getList().size()+1){
				item=data.getList().get(position-1);
			}
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	ViewHolderItem vh_item;
	ViewHolderProcess vh_process;
	ViewHolderTag vh_tag;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 View view=null;;
		 PQDCommentItemInfo item;
		 if( data.getHot_comment()!=null&&data.getHot_comment().size()>0){
				// Header rows are inflated new each time and never reuse convertView.
				if(position==0||position==data.getHot_comment().size()+1){
					vh_tag=new ViewHolderTag();
					view= LayoutInflater.from(context).inflate(R.layout.listviewitem_comment_tag_layout, null);
					vh_tag.item_icon=(ImageView)view.findViewById(R.id.item_icon);
					vh_tag.title_name=(TextView)view.findViewById(R.id.title_name);
					view.setTag(vh_tag);
					if(position==0){
						vh_tag.item_icon.setBackgroundResource(R.drawable.review_title_1);
						vh_tag.title_name.setTypeface(PQDConstant.hFontFace);
						vh_tag.title_name.setText("热门评论");
					}else{
						vh_tag.item_icon.setBackgroundResource(R.drawable.review_title_2);
						vh_tag.title_name.setText("最新评论");
						vh_tag.title_name.setTypeface(PQDConstant.hFontFace);
					}
					return view;
				}else if(position==data.getHot_comment().size()+data.getList().size()+2){
					// Replacing vh_process here is what the two public getters read.
					vh_process=new ViewHolderProcess();
					view=LayoutInflater.from(context).inflate(R.layout.listview_process_loading_layout, null);
					vh_process.listview_process_loading_layout_LinearLayout=(LinearLayout)view.findViewById(R.id.listview_process_loading_layout_LinearLayout);
					vh_process.listview_process_loading_layout_TextView=(TextView)view.findViewById(R.id.listview_process_loading_layout_TextView);
					vh_process.listview_process_loading_layout_ProgressBar=(ProgressBar)view.findViewById(R.id.listview_process_loading_layout_ProgressBar);
					view.setTag(vh_process);
					if (isEnd) {
						vh_process.listview_process_loading_layout_ProgressBar.setVisibility(View.GONE);
						vh_process.listview_process_loading_layout_TextView.setText(R.string.list_no_more_tip);
					} else {
						vh_process.listview_process_loading_layout_ProgressBar.setVisibility(View.VISIBLE);
						vh_process.listview_process_loading_layout_TextView.setText("正在加载");
					}
					return view;
				}else{
					if(position<data.getHot_comment().size()+1){
						item=data.getHot_comment().get(position-1);
					}else{
						// Skips both headers and the hot rows: with 3 hot, position 6 reads list
						// index 6-3-2=1.
						item=data.getList().get(position-data.getHot_comment().size()-2);
					}
				}
			}else{
				if(position==0){
					vh_tag=new ViewHolderTag();
					view= LayoutInflater.from(context).inflate(R.layout.listviewitem_comment_tag_layout, null);
					vh_tag.item_icon=(ImageView)view.findViewById(R.id.item_icon);
					vh_tag.title_name=(TextView)view.findViewById(R.id.title_name);
					view.setTag(vh_tag);
					vh_tag.item_icon.setBackgroundResource(R.drawable.review_title_2);
					vh_tag.title_name.setText("最新评论");
					return view;
				}else if(position==data.getList().size()+1){
					vh_process=new ViewHolderProcess();
					view=LayoutInflater.from(context).inflate(R.layout.listview_process_loading_layout, null);
					vh_process.listview_process_loading_layout_LinearLayout=(LinearLayout)view.findViewById(R.id.listview_process_loading_layout_LinearLayout);
					vh_process.listview_process_loading_layout_TextView=(TextView)view.findViewById(R.id.listview_process_loading_layout_TextView);
					vh_process.listview_process_loading_layout_ProgressBar=(ProgressBar)view.findViewById(R.id.listview_process_loading_layout_ProgressBar);
					view.setTag(vh_process);
					if (isEnd) {
						vh_process.listview_process_loading_layout_ProgressBar.setVisibility(View.GONE);
						vh_process.listview_process_loading_layout_TextView.setText(R.string.list_no_more_tip);
					} else {
						vh_process.listview_process_loading_layout_ProgressBar.setVisibility(View.VISIBLE);
						vh_process.listview_process_loading_layout_TextView.setText("正在加载");
					}
					return view;
				}else{
					item=data.getList().get(position-1);
				}
			}
		 // A recycled header or footer carries a different holder, so only a view tagged with
		 // ViewHolderItem is reused; anything else gets a new content layout.
		 if (convertView == null||(convertView.getTag() instanceof ViewHolderTag)||(convertView.getTag() instanceof ViewHolderProcess)) {
			 vh_item=new ViewHolderItem();
				view = LayoutInflater.from(context).inflate(
						R.layout.listviewitem_comment_content, null);
				vh_item.headimg = (ImageView) view
						.findViewById(R.id.headimg);
				vh_item.user_name=(TextView)view.findViewById(R.id.user_name);
				vh_item.send_time=(TextView)view.findViewById(R.id.send_time);
				vh_item.zan_img=(ImageView)view.findViewById(R.id.zan_img);
				vh_item.zan_img_forc=view.findViewById(R.id.zan_img_forc);
				vh_item.zan_number=(TextView)view.findViewById(R.id.zan_number);
				vh_item.comment_father=(TextView)view.findViewById(R.id.comment_father);
				vh_item.comment_children=(TextView)view.findViewById(R.id.comment_children);
				view.setTag(vh_item);
			} else {
				view = convertView;
				vh_item = (ViewHolderItem) view.getTag();
			}
		 if(item==null){
			return null;
		 }else{
			 vh_item.user_name.setTypeface(PQDConstant.hFontFace);
			 vh_item.send_time.setTypeface(PQDConstant.yFontFace);
			 vh_item.zan_number.setTypeface(PQDConstant.yFontFace);
			 vh_item.comment_father.setTypeface(PQDConstant.hFontFace);
			 vh_item.comment_children.setTypeface(PQDConstant.hFontFace);

			 if(item.getUser().getUser_image()!=null&&!"".equals(item.getUser().getUser_image())){
					finalbitmap.display(vh_item.headimg, item.getUser().getUser_image());
				}else{
					vh_item.headimg.setImageResource(R.drawable.login_head);
				}
			 vh_item.user_name.setText(item.getUser().getUser_name());
			 vh_item.send_time.setText(CommonUtils.formatTime(item.getCreated_at()));
			 if(item.getIs_like()==0){
				 vh_item.zan_img.setBackgroundResource(R.drawable.icon_zan);
			 }else{
				 vh_item.zan_img.setBackgroundResource(R.drawable.icon_zan_hover);
			 }
			 // These values are captured when the row is bound, so a click sees is_like as it was
			 // then; after a successful like, the refresh binds the row again with 1.
			 final int commentid=item.getCommentid();
			 final int isliked=item.getIs_like();
			 final PQDCommentItemInfo finalItem=item;
			 vh_item.zan_img_forc.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(CommonUtils.checkLogin(context)){
						if(isliked==0){
							selectItem=finalItem;
							selectPos= position;
							// selectItem must be set before the request starts, because the
							// success callback reads it.
							task_like.excute(commentid);
						}else{
							Toast.makeText(context, "已经点过赞了", 0).show();
						}
					}
				}
			});
			 vh_item.zan_number.setText(item.getLike_count());
			  // The reply line is hidden when there is no reply; this matters because a recycled
			  // view may come from a row that had one.
			  if(item.getReply()==null){
				  vh_item.comment_father.setVisibility(View.GONE);
			  }else{
				  vh_item.comment_father.setVisibility(View.VISIBLE);
				  vh_item.comment_father.setText(item.getReply().getReply_name()+":"+item.getReply().getReply_content());
			  }
			 vh_item.comment_children.setText(item.getContent());
			 
			 
			return view;
		}
	}
	public class ViewHolderItem {
		ImageView headimg;
		TextView user_name;
		TextView send_time;
		ImageView zan_img;
		TextView zan_number;
		TextView comment_father;
		TextView comment_children;
		View zan_img_forc;
		
	}
	public class ViewHolderProcess {
		LinearLayout listview_process_loading_layout_LinearLayout;
		TextView listview_process_loading_layout_TextView;
		ProgressBar listview_process_loading_layout_ProgressBar;
	}
	
	public class ViewHolderTag {
		ImageView item_icon;
		TextView title_name;
	}
	/**
	 * Only the first matching id in each list is marked, and a null list is skipped; only the
	 * liked flag is copied, not the like count.
	 */
	public void synchronizationData(int commentid){
		if(data.getHot_comment()!=null){
			for(int i=0;i<data.getHot_comment().size();i++){
				if(commentid==data.getHot_comment().get(i).getCommentid()){
					data.getHot_comment().get(i).setIs_like(1);
					break;
				}
			}
		}
		if(data.getList()!=null){
			for(int i=0;i<data.getList().size();i++){
				if(commentid==data.getList().get(i).getCommentid()){
					data.getList().get(i).setIs_like(1);
					break;
				}
			}
		}
	}
	public PQDCommentListData getData() {
		return data;
	}
	/**
	 * Nothing is notified here; the caller must call notifyDataSetChanged for the list to show the
	 * new data.
	 */
	public void setData(PQDCommentListData data) {
		this.data = data;
	}
	
}
