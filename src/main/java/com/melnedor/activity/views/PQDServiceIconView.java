/*
 * One service tile made of an icon, a name and a divider inflated from a layout. It has only the
 * AttributeSet constructor, so it is built by layout inflation. setdata loads the icon, sets the
 * name and divider, and makes the icon open PQDProgressBarWebActivity with the service URL, its
 * name and any share details.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDServiceItemInfoModel;
import com.melnedor.activity.utils.CommonUtils;
import com.pelleRio.afinal.bitmap.FinalBitmap;

public class PQDServiceIconView extends LinearLayout
{
	ImageView icon;
	TextView tag_name;
	Context context;
	View divideLine;
	PQDServiceItemInfoModel data;
	
	public PQDServiceIconView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context=context;
		LayoutInflater minflater = LayoutInflater.from(context);
		View view = minflater.inflate(R.layout.customview_service_icon_layout,
				this, true);
		icon = (ImageView) view.findViewById(R.id.style11_icon);
		tag_name = (TextView) view.findViewById(R.id.tag_name);
		divideLine = (View) view.findViewById(R.id.divideLine);
		CommonUtils.setHFontFace(tag_name);
		
	}
	public void setdata(final PQDServiceItemInfoModel data,boolean dividelineVisible)
	{
		this.data=data;
		// A new FinalBitmap is created on each setdata call.
		FinalBitmap fb = FinalBitmap.create(context);//初始化FinalBitmap模块
		fb.display(icon, data.getImage());
		tag_name.setText(data.getName());
		if(dividelineVisible)
		{
			divideLine.setVisibility(View.VISIBLE);
		}else
		{
			// INVISIBLE rather than GONE keeps the divider's space, so tiles keep the same width
			// with or without it.
			divideLine.setVisibility(View.INVISIBLE);
		}
		icon.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent(context,
						PQDProgressBarWebActivity.class);
				// The query ?app=powerqd is appended to the service URL in every case.
				intent.putExtra("URL", data.getUrl()+"?app=powerqd");
				intent.putExtra("TITLE", data.getName());
				
				// With a share object, CANSHARE is true and each share field falls back to the
				// tile's own value when null or empty: title and description to the name, image to
				// the icon URL, and link to the URL without the appended query.
				if (data.getShare() != null)
				{
					intent.putExtra("CANSHARE", true);
					if (data.getShare().getTitle() != null
							&& !"".equals(data.getShare().getTitle()))
					{
						intent.putExtra("SHARE_TITLE", data.getShare()
								.getTitle());

					}
					else
					{
						intent.putExtra("SHARE_TITLE", data.getName());
					}

					if (data.getShare().getDescription() != null
							&& !"".equals(data.getShare().getDescription()))
					{
						intent.putExtra("SHARE_DES", data.getShare()
								.getDescription());

					}
					else
					{
						intent.putExtra("SHARE_DES", data.getName());
					}

					if (data.getShare().getImage() != null
							&& !"".equals(data.getShare().getImage()))
					{
						intent.putExtra("SHARE_IMAGE", data.getShare()
								.getImage());

					}
					else
					{
						intent.putExtra("SHARE_IMAGE", data.getImage());
					}

					if (data.getShare().getUrl() != null
							&& !"".equals(data.getShare().getUrl()))
					{
						intent.putExtra("SHARE_LINK", data.getShare()
								.getUrl());

					}
					else
					{
						intent.putExtra("SHARE_LINK", data.getUrl());
					}

				}
				else
				{
					// Without a share object, only CANSHARE false is sent and no share extras.
					intent.putExtra("CANSHARE", false);
				}
				context.startActivity(intent);
			}
		});
		
	}
	/**
	 * Applies the same visible or invisible rule as setdata, without reloading the tile.
	 */
	public void setDivideLineVisible(boolean bool)
	{
		if(bool)
		{
			divideLine.setVisibility(View.VISIBLE);
		}else
		{
			divideLine.setVisibility(View.INVISIBLE);
		}
	}

	
}
