/*
 * Binds a timeline of live-event posts to a list view, plus one footer row showing loading or
 * end-of-list state from isEnd. Each post row may carry text, a video player, a pool of images and
 * an audio clip. Audio goes through one MediaPlayer owned by the adapter: VOICE_PLAY_POSITION
 * records which row is playing (-1 for none), and ACTIVITY_VBV holds the voice view whose
 * animation is running, so getView can redraw the right animation on recycled rows. A click on a
 * voice block calls doPlayVoice to start playback. The completion listener and stopListVoice clear
 * both fields and release the player, and uptVOICE_PLAY_POSITION shifts the recorded row index.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDPicDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDLiveImages;
import com.melnedor.activity.analytic.PQDLiveListItem;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.melnedor.activity.views.PQDVoiceBlockView;
import com.pelleRio.afinal.bitmap.FinalBitmap;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.util.ArrayList;

public class PQDLiveListAdapter extends BaseAdapter{

	ArrayList<PQDLiveListItem> list;
	Context context;
	ViewHolder vh;
	FinalBitmap fb;
	//MediaPlayer用到的变量
	int VOICE_PLAY_POSITION = -1;
	/**
	 * Voice view whose play animation is on, kept so that starting another clip can switch it off;
	 * it is null when VOICE_PLAY_POSITION is -1.
	 */
	PQDVoiceBlockView ACTIVITY_VBV;
	/**
	 * Single player shared by all rows; a stop or a completion may release it, and doPlayVoice
	 * replaces it when isPlaying throws.
	 */
	MediaPlayer MP;
	MyOnCompletionListener myOnCompletionListener;
	ViewHolderProcess vh_process;
	
	Typeface iconfont;
	
	boolean isEnd = false;
	/**
	 * Creates the player up front and attaches the completion listener; doPlayVoice attaches the
	 * listener again whenever it swaps in a new player.
	 */
	public PQDLiveListAdapter(ArrayList<PQDLiveListItem> list , Context context){
		this.list = list;
		this.context = context;
		fb = FinalBitmap.create(context);
		MP = new MediaPlayer();
		myOnCompletionListener = new MyOnCompletionListener();
		MP.setOnCompletionListener(myOnCompletionListener);
		iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
	}
	

	public boolean isEnd() {
		return isEnd;
	}


	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}


	@Override
	public int getCount() {
		// One extra row for the footer, so an empty list still yields one row.
		return list.size()+1;
	}

	@Override
	public Object getItem(int position) {
		if(list.size()>position)return list.get(position);
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// The footer is inflated anew on every call and never reused for items.
		if(position == list.size()){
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
			// A recycled footer view is tagged with ViewHolderProcess, so only views tagged with
			// ViewHolder are reused; anything else gets a fresh row.
			if(v == null || (v != null && v.getTag() instanceof ViewHolderProcess)){
				vh = new ViewHolder();
				v = LayoutInflater.from(context).inflate(R.layout.listviewitem_live_room, null);
				
				vh.timeline_top = (View) v.findViewById(R.id.timeline_top);
				vh.timeline_down = (View) v.findViewById(R.id.timeline_down);
				vh.head_icon = (ImageView) v.findViewById(R.id.head_icon);
				vh.nick_name = (TextView) v.findViewById(R.id.nick_name);
				vh.time = (TextView) v.findViewById(R.id.time);
				vh.live_content_panel = (LinearLayout) v.findViewById(R.id.live_content_panel);
				
				vh.head_panel = (RelativeLayout) v.findViewById(R.id.head_panel);
				vh.live_content = (TextView) v.findViewById(R.id.live_content);
				vh.live_cvpv = (JCVideoPlayerStandard) v.findViewById(R.id.live_cvpv);
				vh.live_imgs_content = (LinearLayout) v.findViewById(R.id.live_imgs_content);
				vh.voice_block = (PQDVoiceBlockView) v.findViewById(R.id.voice_block);
				
				CommonUtils.setHFontFace(vh.nick_name,vh.time,vh.live_content);
				v.setTag(vh);
			}else{
				vh = (ViewHolder) v.getTag();
			}
			
			
			PQDLiveListItem it = list.get(position);
			
			// First row hides the upper timeline segment and last row hides the lower one; a
			// single-item list takes the first branch.
			if(position == 0){
				vh.timeline_top.setVisibility(View.INVISIBLE);
				vh.timeline_down.setVisibility(View.VISIBLE);
			}else if(position == (list.size()-1)){
				vh.timeline_top.setVisibility(View.VISIBLE);
				vh.timeline_down.setVisibility(View.INVISIBLE);
			}else{
				vh.timeline_top.setVisibility(View.VISIBLE);
				vh.timeline_down.setVisibility(View.VISIBLE);
			}
			
			fb.display(vh.head_icon, it.getLive_prolocutor_image());
			// Prefixes the speaker name with a role label chosen by the id string "0", "1" or "2";
			// any other id leaves the label text as the recycled view had it.
			if("0".equals(it.getLive_prolocutorid())){
				vh.nick_name.setText("主持人:"+it.getLive_prolocutor());
			}else if("1".equals(it.getLive_prolocutorid())){
				vh.nick_name.setText("嘉宾:"+it.getLive_prolocutor());
			}else if("2".equals(it.getLive_prolocutorid())){
				vh.nick_name.setText("记者:"+it.getLive_prolocutor());
			}
			vh.time.setText(it.getCreated());
			if(it.getLive_text() != null && !it.getLive_text().equals("")){
				vh.live_content.setVisibility(View.VISIBLE);
				vh.live_content.setText(it.getLive_text());
			}else{
				vh.live_content.setVisibility(View.GONE);
			}
			
			
			// The video player is shown only when the clip URL passes CommonUtils.checkURL, and it
			// gets a fixed placeholder thumbnail.
			if(it.getLive_video() != null && !it.getLive_video().equals("")){
				String vurl = it.getLive_video().getUrl();
				if(CommonUtils.checkURL(vurl)){
					vh.live_cvpv.setVisibility(View.VISIBLE);
					vh.live_cvpv.setUp(vurl, "");
					vh.live_cvpv.thumbImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.zhib_pic));
				}else{
					vh.live_cvpv.setVisibility(View.GONE);
				}
				
			}else{
				vh.live_cvpv.setVisibility(View.GONE);
			}
			
			
			
			// The image container keeps its ImageView children across rebinds as a pool. With
			// equal counts, all children are reused; a larger pool hides the surplus; a smaller
			// pool reuses what it has and appends new full-width ImageViews with 3dp vertical
			// margins. For example, 2 pooled views and 4 images reuse both and add 2, leaving a
			// pool of 4.
			if(it.getLive_images()!=null){
				vh.live_imgs_content.setVisibility(View.VISIBLE);
				if(vh.live_imgs_content.getChildCount() == it.getLive_images().size()){
					for(int i = 0 ; i < it.getLive_images().size() ; i++){
						vh.live_imgs_content.getChildAt(i).setVisibility(View.VISIBLE);
						fb.display(vh.live_imgs_content.getChildAt(i), it.getLive_images().get(i).getUrl());
					}
				}else if(vh.live_imgs_content.getChildCount() > it.getLive_images().size()){
					for(int m = 0 ; m < vh.live_imgs_content.getChildCount() ; m++){
						//先设置和显示好
						if(m < it.getLive_images().size()){
							vh.live_imgs_content.getChildAt(m).setVisibility(View.VISIBLE);
							fb.display(vh.live_imgs_content.getChildAt(m), it.getLive_images().get(m).getUrl());
						}else{
							vh.live_imgs_content.getChildAt(m).setVisibility(View.GONE);
						}
					}
				}else if(vh.live_imgs_content.getChildCount() < it.getLive_images().size()){
					
					for(int n = 0 ; n < it.getLive_images().size() ; n++){
						if(n < vh.live_imgs_content.getChildCount()){
							vh.live_imgs_content.getChildAt(n).setVisibility(View.VISIBLE);
							fb.display(vh.live_imgs_content.getChildAt(n), it.getLive_images().get(n).getUrl());
						}else{
							ImageView imgv = new ImageView(context);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT);
							lp.setMargins(0, PQDCommonUtils.dip2px(context, 3), 0, PQDCommonUtils.dip2px(context, 3));
							imgv.setLayoutParams(lp);
							imgv.setScaleType(ImageView.ScaleType.FIT_XY);
							imgv.setAdjustViewBounds(true);
							fb.display(imgv, it.getLive_images().get(n).getUrl());
							vh.live_imgs_content.addView(imgv);
						}
					}
				}
				// Each shown image gets a click listener over a URL list built for this row; the
				// pool never has fewer children than images at this point, so getChildAt(p) is in
				// range.
				final ArrayList<String> imgurllist = new ArrayList<String>();
				for(int p = 0 ; p < it.getLive_images().size() ; p++){
					final String img = it.getLive_images().get(p).getUrl();
					imgurllist.add(((PQDLiveImages) it.getLive_images().get(p)).getUrl());
					vh.live_imgs_content.getChildAt(p).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String imagePosition = "";
							PQDApplication app = (PQDApplication) context.getApplicationContext();
							app.setWebViewImageUrlList(imgurllist);
							// Finds the clicked URL's index in the application's image list just
							// set; the loop does not stop at a match, so with duplicate URLs the
							// last index wins. With no match, imagePosition stays empty and no
							// activity starts.
							for (int i = 0; i < app.getWebViewImageUrlList().size(); i++){
								if(img.equals(app.getWebViewImageUrlList().get(i))){
									imagePosition = String.valueOf(i);
								}
							}
							if(imagePosition != null && !"".equals(imagePosition)){
								Intent intent = new Intent();
								// The index travels as a string extra, while the URL list itself
								// is handed over through the application object.
								intent.putExtra("imagePosition" ,imagePosition);
								intent.setClass(context , PQDPicDetailActivity.class);
								context.startActivity(intent);
							}
						}
					});
				}
			}else{
				// No images: hide every pooled child and the container, keeping the pool for later
				// rows.
				if(vh.live_imgs_content.getChildCount()>0)
				for(int i = 0 ; i < vh.live_imgs_content.getChildCount() ; i++){
					vh.live_imgs_content.getChildAt(i).setVisibility(View.GONE);
				}
				vh.live_imgs_content.setVisibility(View.GONE);
			}
			
			if(it.getLive_audio() != null && !it.getLive_audio().equals("")){
				vh.voice_block.setVisibility(View.VISIBLE);
				final int fpos = position;
				final String mp_url = it.getLive_audio().getUrl();
				// Animation state comes from VOICE_PLAY_POSITION rather than from the view, so a
				// recycled voice block does not keep a previous row's animation.
				if(VOICE_PLAY_POSITION == position){
					vh.voice_block.setPlayAni(1);
				}else{
					vh.voice_block.setPlayAni(0);
				}
				vh.voice_block.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final PQDVoiceBlockView vbv = (PQDVoiceBlockView)v;
						// Tapping the playing row stops it: clear both tracking fields, then stop,
						// reset and release the player, only logging any failure.
						if(VOICE_PLAY_POSITION == fpos){
							if(vbv != null){
								vbv.setPlayAni(0);
								//停止并且释放
								VOICE_PLAY_POSITION = -1;
								ACTIVITY_VBV = null;
								try {
									MP.stop();
									MP.reset();
									MP.release();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}else{
							if(vbv != null){
								// Another row: record it, switch off the previous row's animation,
								// then start playback. The animation turns on only if doPlayVoice
								// returns without throwing.
								VOICE_PLAY_POSITION = fpos;
								if(ACTIVITY_VBV != null){
									ACTIVITY_VBV.setPlayAni(0);
								}
								ACTIVITY_VBV = vbv;
								try {
									doPlayVoice(mp_url);
									vbv.setPlayAni(1);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
				  
			}else{
				vh.voice_block.setVisibility(View.GONE);
			}
		}
		return v;
	}
	
	
	/**
	 * Adds addnum to the playing row index unless nothing plays; for example, index 2 with addnum
	 * 3 becomes 5, while -1 stays -1.
	 */
	public void uptVOICE_PLAY_POSITION(int addnum){
		if(VOICE_PLAY_POSITION != -1)VOICE_PLAY_POSITION += addnum;
	}
	/**
	 * Prepares the shared player for a new source. If isPlaying throws IllegalStateException, the
	 * player is replaced; if it is playing, it is stopped, released and replaced; if it is idle,
	 * it is reset. Preparation is asynchronous and playback starts in onPrepared, and setup
	 * exceptions are printed, not thrown.
	 */
	public void doPlayVoice(String src){
		if(MP == null)MP = new MediaPlayer();
		boolean isPlaying = false;
		try {
			isPlaying = MP.isPlaying();
		} catch (IllegalStateException e) {
			MP = null;
			MP = new MediaPlayer();
		}
		if(isPlaying){
			MP.stop();
			MP.release();
			MP = null;
			MP = new MediaPlayer();
		}else{
			MP.reset();
		}
		try {
			MP.setDataSource(src);
			MP.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			MP.prepareAsync();
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// A newly created player has no completion listener yet, so the listener is attached after
		// every call.
		MP.setOnCompletionListener(myOnCompletionListener);
	}
	
	
	/**
	 * Clears playback state and refreshes the list first, so every voice block rebinds with its
	 * animation off, then stops, resets and releases the player.
	 */
	public void stopListVoice(){
		VOICE_PLAY_POSITION = -1;
		ACTIVITY_VBV = null;
		notifyDataSetChanged();
		try {
			if(MP != null){
				MP.stop();
				MP.reset();
				MP.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Views of one post row, stored in the row's tag for reuse.
	 */
	class ViewHolder {
		View timeline_top;
		View timeline_down;
		ImageView head_icon;
		TextView nick_name;
		TextView time;
		LinearLayout live_content_panel;
		
		RelativeLayout head_panel;
		TextView live_content;
		JCVideoPlayerStandard live_cvpv;
		LinearLayout live_imgs_content;
		PQDVoiceBlockView voice_block;
	}
	
	/**
	 * On natural end: turns off the running animation, clears both tracking fields, then resets
	 * and releases the shared player, only logging any exception.
	 */
	class MyOnCompletionListener implements MediaPlayer.OnCompletionListener{
		
		@Override
		public void onCompletion(MediaPlayer mp) {
			try {
				ACTIVITY_VBV.setPlayAni(0);
				VOICE_PLAY_POSITION = -1;
				ACTIVITY_VBV = null;
				MP.reset();
				MP.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public ArrayList<PQDLiveListItem> getList() {
		return list;
	}


	public void setList(ArrayList<PQDLiveListItem> list) {
		this.list = list;
	}


	public Context getContext() {
		return context;
	}


	public void setContext(Context context) {
		this.context = context;
	}



	/**
	 * Footer widgets; getView tells footer views from post rows by the type of this tag.
	 */
	public class ViewHolderProcess{
		LinearLayout listview_process_loading_layout_LinearLayout;
		TextView listview_process_loading_layout_TextView;
		ProgressBar listview_process_loading_layout_ProgressBar;
	}
}
