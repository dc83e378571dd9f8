/*
 * Compound row for an article list that inflates its own layout and switches between an article
 * row and a loading section. Calling setdata with a PQDRecommendArticleDataModel fills in the
 * image, title, time and reply count, and makes the row open PQDReadingArticleDetailActivity.
 * Calling setdata with no argument hides both sections.
 */
package com.melnedor.activity.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDRecommendArticleDataModel;
import com.melnedor.activity.application.PQDApplication;

public class PQDReadingArticleHTagView extends LinearLayout {
	RelativeLayout rel_reading_bottom_layout ;
	TextView rel_reading_bottom_count_view ;
	ImageView rel_reading_bottom_img ;
	Context context;
	POQDMyTextView rel_reading_bottom_title;
	POQDMyTextViewEnglish rel_reading_bottom_time;
	POQDMyTextViewEnglish rel_reading_bottom_count;
	ProgressBar listview_process_loading_layout_ProgressBar;
	LinearLayout listview_process_loading_layout_LinearLayout;
	TextView   listview_process_loading_layout_TextView;

	
	public PQDReadingArticleHTagView(Context context) {
		this(context, null);
	}

	public PQDReadingArticleHTagView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context=context;
		// Passing true attaches the inflated layout to this view, so child is this view itself and
		// each lookup below searches the inflated children.
		View child = LayoutInflater.from(context).inflate(
				R.layout.customview_reading_article_htag_layout, PQDReadingArticleHTagView.this,true);
		rel_reading_bottom_img=(ImageView)child.findViewById(R.id.rel_reading_bottom_img);
		rel_reading_bottom_title=(POQDMyTextView)child.findViewById(R.id.rel_reading_bottom_title);
		rel_reading_bottom_time=(POQDMyTextViewEnglish)child.findViewById(R.id.rel_reading_bottom_time);
		rel_reading_bottom_count=(POQDMyTextViewEnglish)child.findViewById(R.id.rel_reading_bottom_count);
		rel_reading_bottom_layout=(RelativeLayout)child.findViewById(R.id.rel_reading_bottom_layout);
		rel_reading_bottom_count_view=(TextView)child.findViewById(R.id.rel_reading_bottom_count_view);
		listview_process_loading_layout_ProgressBar=(ProgressBar)child.findViewById(R.id.listview_process_loading_layout_ProgressBar);
		listview_process_loading_layout_LinearLayout=(LinearLayout)child.findViewById(R.id.listview_process_loading_layout_LinearLayout);
		listview_process_loading_layout_TextView=(TextView)child.findViewById(R.id.listview_process_loading_layout_TextView);
		
	}

	public void setdata(final PQDRecommendArticleDataModel data) {
		rel_reading_bottom_layout.setVisibility(VISIBLE);
		listview_process_loading_layout_LinearLayout.setVisibility(GONE);
		// The application object must be PQDApplication; its getFinalBitmap loads data.getImage()
		// into the image view.
		PQDApplication app = (PQDApplication) context.getApplicationContext();
		app.getFinalBitmap().display(rel_reading_bottom_img, data.getImage());
		rel_reading_bottom_title.setText(data.getTitle());
		rel_reading_bottom_time.setText(data.getCreated());
		// Concatenating with an empty string always yields text, so setText never gets a bare
		// number that it would read as a string resource id.
		rel_reading_bottom_count.setText(""+data.getReply_count());
		rel_reading_bottom_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(context,PQDReadingArticleDetailActivity.class);
				// READ_ID carries the article's content id, and the cast below requires the
				// context to be an Activity.
				intent.putExtra("READ_ID", data.getContentid());
				((Activity)context).startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Hides the article row and the loading section together, leaving nothing visible in this
	 * view.
	 */
	public void setdata() {
		listview_process_loading_layout_LinearLayout.setVisibility(GONE);
		rel_reading_bottom_layout.setVisibility(GONE);
		
	}
}
