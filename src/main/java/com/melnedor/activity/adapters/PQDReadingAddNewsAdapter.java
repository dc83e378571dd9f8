/*
 * Lists reading boards from a board-list model in one of two row modes, picked by the flag string
 * given at construction. In the default mode, each row shows the icon, name and description, and a
 * click opens the board's detail screen. This mode adds a loading footer row only when there are
 * more than ten boards. In the mode where flag equals the string tested in getView, rows also show
 * a subscribe button that flips the board's status locally, sends a favourite or unfavourite
 * request and redraws the list. The holder bound by the latest getView is kept in a field, so
 * callers can reach the footer views through the getters.
 */
package com.melnedor.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDBoardlistDataModel;
import com.melnedor.activity.analytic.PQDBoardlistRootModel;
import com.melnedor.activity.analytic.PQDReadingFavouriteRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDReadingFavouriteHGetRequest;
import com.melnedor.activity.http.PQDReadingUnFavouriteHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.POQDMyTextView;

public class PQDReadingAddNewsAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * May be null or have null data, which getCount reports as zero rows.
	 */
	PQDBoardlistRootModel boardRootModel;
	/**
	 * Overwritten on every getView call, so it refers to the holder of the row bound last, not to
	 * any fixed row.
	 */
	private ViewHolder holder = null;
	/**
	 * Both request objects are recreated each time a subscribe-mode row is bound; the click
	 * handler uses whichever instances were created last.
	 */
	PQDReadingUnFavouriteHGetRequest task_unfav;
	PQDReadingFavouriteHGetRequest task_fav;
	/**
	 * Stays an empty string when no flag is given, which sends getView into the default mode.
	 */
	private String flag = "";
	public PQDReadingAddNewsAdapter(Context context,PQDBoardlistRootModel boardRootModel)
	{
		this(context,boardRootModel,null);
	}
	/**
	 * Set by the caller once no more boards can be loaded; getView then hides the footer's loading
	 * layout and shows the no-more text.
	 */
	private boolean isEnd;
	
	public boolean isEnd() {
		return isEnd;
	}
	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}
	public PQDBoardlistRootModel getBoardRootModel()
	{
		return this.boardRootModel;
	}
	public TextView getlistview_process_loading_layout_TextView() {
		
		// holder is null until getView has run once, so these getters must only be called after
		// the list has drawn a row.
		return holder.listview_process_loading_layout_TextView;
	}
	public ProgressBar getListview_process_loading_layout_LinearLayout() {
		return  holder.listview_process_loading_layout_ProgressBar;
		
	}
	public PQDReadingAddNewsAdapter(Context context,PQDBoardlistRootModel boardRootModel,String mFlag)
	{
		this.context = context;
		this.boardRootModel = boardRootModel;
		if(mFlag!=null){
		    this.flag = mFlag;
		}
	}

	@Override
	public int getCount() {
		if(boardRootModel!= null && boardRootModel.getData()!=null){
			// A footer row is added only past ten boards: 12 boards give 13 rows with the footer
			// at position 12, while 10 boards give exactly 10 rows.
			if(this.boardRootModel.getData().size()>10){
				return this.boardRootModel.getData().size()+1;
			}else{
				return this.boardRootModel.getData().size();
			}
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// The flag is fixed at construction, so a recycled view always carries a holder built by
		// the same branch.
		if(!flag.equals("板报列表")){
			if (convertView == null) 
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.customview_banbao_htag_view_layout, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				
				holder.banbao_htag_icon = (ImageView) convertView.findViewById(R.id.banbao_htag_icon);
				holder.banbao_title = (POQDMyTextView) convertView.findViewById(R.id.banbao_title);
				holder.banbao_des = (POQDMyTextView) convertView.findViewById(R.id.banbao_des);
				holder.banbao_htag_content = (RelativeLayout) convertView.findViewById(R.id.banbao_htag_content);
				holder.listview_process_loading_layout_LinearLayout=(LinearLayout)convertView.findViewById(R.id.listview_process_loading_layout_LinearLayout);
				holder.listview_process_loading_layout_TextView=(TextView)convertView.findViewById(R.id.listview_process_loading_layout_TextView);
				holder.listview_process_loading_layout_ProgressBar=(ProgressBar)convertView.findViewById(R.id.listview_process_loading_layout_ProgressBar);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// Matches the extra row that getCount adds, so both conditions must change together.
			if(position==boardRootModel.getData().size()&&boardRootModel.getData().size()>10){
				holder.banbao_htag_content.setVisibility(View.GONE);
				holder.listview_process_loading_layout_LinearLayout.setVisibility(View.VISIBLE);
				holder.listview_process_loading_layout_TextView.setTypeface(PQDConstant.hFontFace);
				if(isEnd()){
					holder.listview_process_loading_layout_LinearLayout.setVisibility(View.GONE);
					holder.listview_process_loading_layout_TextView.setText(R.string.list_no_more_tip);
				}
			}else{
				// A recycled view may last have been the footer, so content and footer visibility
				// are reset on both paths.
				holder.banbao_htag_content.setVisibility(View.VISIBLE);
				holder.listview_process_loading_layout_LinearLayout.setVisibility(View.GONE);
			
				PQDConstant.finalBitmap.display(holder.banbao_htag_icon,boardRootModel.getData().get(position).getBoard_image());
				holder.banbao_title.setText(boardRootModel.getData().get(position).getBoard_name());
				holder.banbao_des.setText(boardRootModel.getData().get(position).getDescription());
				
				holder.banbao_htag_content.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						Intent intent = new Intent(context,PQDReadingListDetailActivity.class);
						intent.putExtra("dataBoardid", boardRootModel.getData().get(position).getBoardid());
						((Activity) context).startActivity(intent);
					}
				});
			}
		}else{
			if (convertView == null) 
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.customview_banbao_htag_view_layout, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				
				holder.banbao_htag_icon = (ImageView) convertView.findViewById(R.id.banbao_htag_icon);
				holder.banbao_title = (POQDMyTextView) convertView.findViewById(R.id.banbao_title);
				holder.banbao_des = (POQDMyTextView) convertView.findViewById(R.id.banbao_des);
				holder.banbao_htag_content = (RelativeLayout) convertView.findViewById(R.id.banbao_htag_content);
				holder.banbao_detial_arrow = (ImageView) convertView.findViewById(R.id.banbao_detial_arrow);
				holder.banbao_detial_subscribe = (ImageView) convertView.findViewById(R.id.banbao_detial_subscribe);
				holder.listview_process_loading_layout_LinearLayout=(LinearLayout)convertView.findViewById(R.id.listview_process_loading_layout_LinearLayout);
				holder.listview_process_loading_layout_TextView=(TextView)convertView.findViewById(R.id.listview_process_loading_layout_TextView);
				holder.listview_process_loading_layout_ProgressBar=(ProgressBar)convertView.findViewById(R.id.listview_process_loading_layout_ProgressBar);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// Unlike the default branch, there is no more-than-ten test here. With ten or fewer
			// boards, getCount adds no row, so this position is never reached.
			if(position==boardRootModel.getData().size()){
				holder.banbao_htag_content.setVisibility(View.GONE);
				holder.listview_process_loading_layout_LinearLayout.setVisibility(View.VISIBLE);
				holder.listview_process_loading_layout_TextView.setTypeface(PQDConstant.hFontFace);
				if(isEnd()){
					holder.listview_process_loading_layout_LinearLayout.setVisibility(View.GONE);
					holder.listview_process_loading_layout_TextView.setText(R.string.list_no_more_tip);
				}
			}else{
				holder.banbao_htag_content.setVisibility(View.VISIBLE);
				holder.listview_process_loading_layout_LinearLayout.setVisibility(View.GONE);
			
				PQDConstant.finalBitmap.display(holder.banbao_htag_icon,boardRootModel.getData().get(position).getBoard_image());
				holder.banbao_title.setText(boardRootModel.getData().get(position).getBoard_name());
				holder.banbao_des.setText(boardRootModel.getData().get(position).getDescription());
				// The default mode never looks up the arrow or subscribe views, so they stay null
				// in holders built there.
				holder.banbao_detial_arrow.setVisibility(View.GONE);
				holder.banbao_detial_subscribe.setVisibility(View.VISIBLE);
				
				// The status is compared as text, so any value other than 0 is drawn with the
				// subscribed icon.
				if(String.valueOf(boardRootModel.getData().get(position).getSubscribe_status()).equals("0")){
					holder.banbao_detial_subscribe.setBackgroundResource(R.drawable.reading_1_subscribe);
				}else{
					holder.banbao_detial_subscribe.setBackgroundResource(R.drawable.reading_2_subscribe);
				}
				
				holder.banbao_htag_content.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						Intent intent = new Intent(context,PQDReadingListDetailActivity.class);
						intent.putExtra("dataBoardid", boardRootModel.getData().get(position).getBoardid());
						((Activity) context).startActivity(intent);
					}
				});
				
				// onsucess does nothing because the row already shows the new state; onfault only
				// shows a short toast and leaves the local status as flipped.
				task_fav = new PQDReadingFavouriteHGetRequest(context, new PQDReadingFavouriteHGetRequest.RInterface() {
					@Override
					public void onsucess(PQDReadingFavouriteRootModel data) {
					}
					@Override
					public void onfault(String errcode, String msg) {
						Toast.makeText(context, "订阅失败", Toast.LENGTH_SHORT).show();
					}
				});
			
				task_unfav = new PQDReadingUnFavouriteHGetRequest(context, new PQDReadingUnFavouriteHGetRequest.RInterface() {
					@Override
					public void onsucess(PQDReadingFavouriteRootModel data) {
					}
					@Override
					public void onfault(String errcode, String msg) {
						Toast.makeText(context, "取消订阅失败", Toast.LENGTH_SHORT).show();
					}
				});
				
				holder.banbao_detial_subscribe.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						// Set before the login check, so it is raised even when the user is not
						// logged in and nothing else changes.
						PQDConstant.ReadingRefreshValue = true;
						PQDApplication application = (PQDApplication) context.getApplicationContext();
						if(CommonUtils.checkLogin(context)){
							if(String.valueOf(boardRootModel.getData().get(position).getSubscribe_status()).equals("0")){
								// The status is flipped in the model before the request completes,
								// and notifyDataSetChanged redraws the row so the icon test above
								// picks up the new value.
								boardRootModel.getData().get(position).setSubscribe_status(1);
								task_fav.excute(boardRootModel.getData().get(position).getBoardid());
								notifyDataSetChanged();
							}else{
								boardRootModel.getData().get(position).setSubscribe_status(0);
								task_unfav.excute(boardRootModel.getData().get(position).getBoardid());
								notifyDataSetChanged();
							}
						}
					}
				});
			}
		}
		
		return convertView;
	}

	/**
	 * One holder type serves both modes; each branch of getView fills only the fields its layout
	 * use needs.
	 */
	class ViewHolder
	{
		ImageView banbao_htag_icon;
		POQDMyTextView banbao_title;
		POQDMyTextView banbao_des;
		RelativeLayout banbao_htag_content;
		
		/**
		 * Footer views, reached from outside through the adapter's getters.
		 */
		public  LinearLayout listview_process_loading_layout_LinearLayout;
		public  TextView listview_process_loading_layout_TextView;
		public  ProgressBar listview_process_loading_layout_ProgressBar;
		
		ImageView banbao_detial_arrow;
		ImageView banbao_detial_subscribe;
	}
}
