/*
 * Binds one related video to a row: the thumbnail, title and creation date come from the
 * CMoRelateVideo, and a click opens the video news screen for its content id. The title, comment
 * count and date labels get the H font face at construction.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.CMoRelateVideo;
import com.melnedor.activity.logical.LogicUtil;
import com.melnedor.activity.utils.CommonUtils;
import com.pelleRio.afinal.bitmap.FinalBitmap;

public class PQDVideoTagView extends RelativeLayout {
	
	Context context;
	
	ImageView videoThumb;
	TextView videoTitle;
	TextView dateTime;
	TextView commentNum;
	
	public PQDVideoTagView(Context context) {
		this(context, null);
	}
	
	public PQDVideoTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View v = LayoutInflater.from(context).inflate(R.layout.customview_video_tag, this, true);
		commentNum = (TextView)v.findViewById(R.id.comment_num);
		videoTitle = (TextView)v.findViewById(R.id.video_title);
		videoThumb = (ImageView)v.findViewById(R.id.video_thumb);
		dateTime = (TextView)v.findViewById(R.id.date_time);
		
		CommonUtils.setHFontFace(videoTitle, commentNum, dateTime);
	}
	
	/**
	 * 设置布局内的数据
	 * @param data
	 */
	public void setData(final CMoRelateVideo data) {
		// data must be non-null. A FinalBitmap loader is created on each call and loads the thumb
		// URL into videoThumb.
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		finalBitmap.display(videoThumb, data.getThumb());
		videoTitle.setText(data.getTitle());
		dateTime.setText(data.getCreated_at());
		// The comment count is always hidden, whatever the data holds; INVISIBLE keeps its space
		// in the layout.
		commentNum.setVisibility(View.INVISIBLE);
		// Each setData call replaces the row's click listener, which captures this call's data, so
		// a click opens the most recently bound video.
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				LogicUtil.openVideoNewsActivity(context, data.getContentid());
			}
		});
	}
	
	
}
