/*
 * Shows one board as an icon and a title inflated into this LinearLayout, and opens the board's
 * detail screen when the icon is tapped. The constructor must run first because it finds the two
 * child views; setdata then fills them from a recommend model. The image is loaded through the
 * application's FinalBitmap, so the context's application context must be a PQDApplication.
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
import android.widget.TextView;

import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDReadingSqareRecommendModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;

public class PQDReadingBanbaoTagView extends LinearLayout
{

	/**
	 * Kept for the click handler, which casts it to Activity to start the detail screen, so this
	 * view must be built with an Activity context.
	 */
	Context context;
	ImageView banbao_icon;
	TextView banbao_title;

	public PQDReadingBanbaoTagView(Context context)
	{
		// Passes null attrs so both constructors inflate the same layout.
		this(context, null);
	}

	public PQDReadingBanbaoTagView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		LayoutInflater minflater = LayoutInflater.from(context);
		View view = minflater.inflate(
				R.layout.customview_reading_banbao_tag_view_layout,
				this,
				true);
		banbao_icon = (ImageView) view.findViewById(R.id.banbao_icon);
		banbao_title = (TextView) view.findViewById(R.id.banbao_title);
	}
	public void setdata(final PQDReadingSqareRecommendModel data)
	{
		PQDApplication app = (PQDApplication) context.getApplicationContext();
		app.getFinalBitmap().display(banbao_icon, data.getBoard_image());
		banbao_title.setText(data.getBoard_name());
		banbao_title.setTypeface(PQDConstant.hFontFace);
		// A new listener is set on each setdata call, replacing the previous one.
		banbao_icon.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent(context,
						PQDReadingListDetailActivity.class);
				// Only the board id is passed to the detail screen, under the key dataBoardid.
				intent.putExtra("dataBoardid", data.getBoardid());
				((Activity) context).startActivity(intent);
			}
		});
	}

}
