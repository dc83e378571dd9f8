/*
 * Shows one video news item from jsonData: a video player with a thumbnail, a scrolling list of
 * title and description, related videos and hot comments, and a bottom bar for back, favorite,
 * share and comments. onCreateView runs initview, initdata and initlistener in that order, because
 * binding and listeners use the views found by initview, and the like button uses the taskFavor
 * that initdata creates. The favorite callback writes the server's flag back into jsonData, so the
 * next tap asks for the opposite state. Share text lives in static PQDConstant fields that this
 * screen fills on load and again on each share tap.
 */
package com.melnedor.activity.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.PQDVideoNewsActivity;
import com.melnedor.activity.PQDWelcomeTestActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.CMoRelateVideo;
import com.melnedor.activity.analytic.MoVideoNewsRoot;
import com.melnedor.activity.analytic.PQDCommentItemInfo;
import com.melnedor.activity.analytic.PQDReadingFavouriteModel;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDFavoriteHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.JCVideoPlayerStandardEx;
import com.melnedor.activity.views.PQDCommentItemView;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.PQDShowMoreTagView;
import com.melnedor.activity.views.PQDTagBarView;
import com.melnedor.activity.views.PQDTitleDesView;
import com.melnedor.activity.views.PQDVideoTagView;
import com.pelleRio.afinal.bitmap.FinalBitmap;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class PQDVideoNewsFragment extends Fragment
{
	/**
	 * Public so the host can assign the parsed item; initdata reads getData() directly, so this
	 * must be set before onCreateView runs.
	 */
	public MoVideoNewsRoot jsonData = null;
	JCVideoPlayerStandardEx videoPlayer = null;
	RelativeLayout btnBack;
	RelativeLayout btnLike;
	RelativeLayout btnShare;
	RelativeLayout btnCommit;
	TextView newsReviewNum;
	ImageView newsReviewIcon;
	ImageView news_favrite_icon;
	PQDShareView share_panel;
	LinearLayout infoList;
    /**
     * Created at the end of initdata and used only by the like listener.
     */
    private PQDFavoriteHGetRequest taskFavor;  
   
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View rootview = initview(inflater);
		initdata();
		initlistener();
		return rootview;
	}
	
	private void initlistener() 
	{
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// A non-empty PQDConstant.UmengPushValue selects this path. When appIsOpen is
				// false, startAnotherApp also restarts from the welcome screen and ends the
				// process. The value is reset to empty so the next check of it takes the plain
				// finish path.
				if (!"".equals(PQDConstant.UmengPushValue))
				{  
					if(PQDConstant.appIsOpen == false)
					{
						startAnotherApp(packageName);  
					}
					PQDConstant.UmengPushValue = "";
					getActivity().finish();
				} else {
				    getActivity().finish();
				}
			}
		});
		
		btnShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The static share fields are shared across the app, so they are reloaded from
				// this item before the panel opens; with no data the panel uses whatever values
				// they already hold.
				if (jsonData != null)
				{
					PQDConstant.ShareImageUrl = jsonData.getData().getImage();
					PQDConstant.ShareTitleString = jsonData.getData().getTitle();
					PQDConstant.ShareContent = jsonData.getData().getDescription();
					PQDConstant.ShareLinkUrl = jsonData.getData().getShare_url();
				}				
				share_panel.showpanel();
			}
		});
		
		btnLike.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only acts when the user is logged in and data is loaded. It requests the
				// opposite of the current flag: favorite 1 sends false to remove it, any other
				// value sends true to add it. The content id goes in as a string by concatenation
				// with an empty string.
				if (CommonUtils.checkLogin(getActivity()) && jsonData != null) 
				{
					if (jsonData.getData().getFavorite()==1) 
					{
						taskFavor.excute(false,""+jsonData.getData().getContentid());
					} else {
						taskFavor.excute(true,""+jsonData.getData().getContentid());
					}
				}
			}
		});
		
		btnCommit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Playback is stopped before the host pager moves to page 1, the same page the
				// show-more row opens; the cast requires a PQDVideoNewsActivity host.
				JCVideoPlayer.releaseAllVideos();
				((PQDVideoNewsActivity)getActivity()).setpager(1);
			}
		});
	}

	private void initdata() 
	{
		// The video URL is set with an empty title, and the thumbnail is cropped to fill its view
		// while FinalBitmap loads the item's image into it.
		videoPlayer.setUp(jsonData.getData().getVideo(), "");
		videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		FinalBitmap finalBitmap = FinalBitmap.create(getActivity());
		finalBitmap.display(videoPlayer.thumbImageView, jsonData.getData().getImage());
		
		addListInfo();
		
		if (jsonData.getData().getFavorite() == 1)
		{
			news_favrite_icon.setBackgroundResource(R.drawable.bottom_favorites_hover); 
		} else {
			news_favrite_icon.setBackgroundResource(R.drawable.bottom_favorites);
		}
		
		// Status 1 shows the comment button with its count; any other value makes it INVISIBLE,
		// which keeps its space in the bar.
		if (jsonData.getData().getComment_status()== 1)
		{
			btnCommit.setVisibility(View.VISIBLE);
			newsReviewNum.setText(jsonData.getData().getComment_count());
		}else {
			btnCommit.setVisibility(View.INVISIBLE);
		}
		
		// A null image leaves the previous share image in place, while title, description and link
		// are always overwritten, even with null.
		if (jsonData.getData().getImage() != null) {
			PQDConstant.ShareImageUrl = jsonData.getData().getImage();
		}
		PQDConstant.ShareTitleString = jsonData.getData().getTitle();
		PQDConstant.ShareContent = jsonData.getData().getDescription();
		PQDConstant.ShareLinkUrl = jsonData.getData().getShare_url();
		
	    // The server's reply, not the request, decides the new state: favorite 1 sets the flag and
	    // the highlighted icon, anything else clears both. The like listener reads the stored flag
	    // on the next tap.
	    taskFavor = new PQDFavoriteHGetRequest(getActivity(), new PQDFavoriteHGetRequest.RInterface()
		{
			@Override
			public void onsucess(PQDReadingFavouriteModel data)
			{
				if (data.getFavorite() == 1)//收藏成功
				{
					jsonData.getData().setFavorite(1);
					news_favrite_icon.setBackgroundResource(R.drawable.bottom_favorites_hover);
					Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
				} else { //取消收藏
					jsonData.getData().setFavorite(0);
					news_favrite_icon.setBackgroundResource(R.drawable.bottom_favorites);
					Toast.makeText(getActivity(), "取消收藏", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onfault(String error, String msg)
			{
				// A failure shows a toast only when the server message is non-empty; otherwise
				// nothing is shown.
				if (msg!=null&&!"".equals(msg)) 
				{
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Rows are appended to infoList in a fixed order: title and description, then a header plus
	 * one row per related video, then a header plus one row per hot comment, then the show-more
	 * row. Each group is skipped when its list is null or empty.
	 */
	private void addListInfo() 
	{
		PQDTitleDesView tdView = new PQDTitleDesView(getActivity());
		tdView.setData(jsonData.getData().getTitle(), jsonData.getData().getDescription());
		infoList.addView(tdView);
		
		if (jsonData.getData().getRelate()!=null && jsonData.getData().getRelate().size()>0)
		{
			PQDTagBarView tbView = new PQDTagBarView(getActivity());
			tbView.setData(R.drawable.review_viedo, "相关视频");
			infoList.addView(tbView);
			
			for(int i=0;i<jsonData.getData().getRelate().size();i++)
			{
				CMoRelateVideo data = jsonData.getData().getRelate().get(i);
				PQDVideoTagView vtView = new PQDVideoTagView(getActivity());
				vtView.setData(data);
				infoList.addView(vtView);
			}
		}

		if (jsonData.getData().getComments()!=null && jsonData.getData().getComments().size()>0)
		{
			PQDTagBarView tbView = new PQDTagBarView(getActivity());
			tbView.setData(R.drawable.review_title_2, "热门评论");
			infoList.addView(tbView);
			
			for(int i=0;i<jsonData.getData().getComments().size();i++)
			{
				PQDCommentItemInfo data = jsonData.getData().getComments().get(i);
				PQDCommentItemView ciView = new PQDCommentItemView(getActivity());
				ciView.setData(data);
				infoList.addView(ciView);
			}
		}
		
		// Uses the total comment count, not the size of the list above. For example, a count of
		// "5" gives 5 > 2 and adds the row, while "2" does not.
		if (CommonUtils.getInt(jsonData.getData().getComment_count()) > 2)
		{
			PQDShowMoreTagView smtView = new PQDShowMoreTagView(getActivity());
			smtView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					((PQDVideoNewsActivity)getActivity()).setpager(1);
				}
			});
			infoList.addView(smtView);
		}
	}

	private View initview(LayoutInflater inflater) 
	{
		// Inflated without a parent, so the root's XML layout params are not resolved against the
		// container.
		View rootview = inflater.inflate(R.layout.fragment_video_news_detial, null);
		videoPlayer =  (JCVideoPlayerStandardEx) rootview.findViewById(R.id.jc_video_player);
		btnBack = (RelativeLayout) rootview.findViewById(R.id.news_back);
		btnLike = (RelativeLayout) rootview.findViewById(R.id.news_favrite);
		news_favrite_icon = (ImageView) rootview.findViewById(R.id.news_favrite_icon);
		btnShare = (RelativeLayout) rootview.findViewById(R.id.news_share);
		btnCommit = (RelativeLayout) rootview.findViewById(R.id.news_comment);
		newsReviewIcon = (ImageView) rootview.findViewById(R.id.news_review_icon);
		newsReviewNum = (TextView) rootview.findViewById(R.id.news_review_num);
		share_panel = (PQDShareView) rootview.findViewById(R.id.share_panel);
		infoList = (LinearLayout) rootview.findViewById(R.id.info_list);
		return rootview;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Releasing every player here stops playback whenever the fragment leaves the foreground.
		JCVideoPlayer.releaseAllVideos();
	}
	
	 private String packageName = "com.melnedor.activity";
	 // Restarts the app from the welcome screen and ends the current process
	 public void startAnotherApp(String packageName)
	 {  
	     Intent intent = new Intent();
	     intent.setClass(getActivity(), PQDWelcomeTestActivity.class);
	     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	     startActivity(intent);   
	     android.os.Process.killProcess(android.os.Process.myPid());     
	 }
}
