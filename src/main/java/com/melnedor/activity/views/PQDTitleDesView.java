/*
 * Inflates a title line above a description line and fills both, either through the three-argument
 * constructor or later through setData. Both labels get the H font face when the view is built.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;

public class PQDTitleDesView extends LinearLayout {
	
	TextView title;
	TextView desc;
	
	Context context;
	
	public PQDTitleDesView ( Context context ) {
		this ( context , null );
	}
	
	public PQDTitleDesView ( Context context ,String stitle, String sdesc ) {
		// Delegates first so the layout is inflated and both fields are set before setData uses
		// them.
		this(context, null);
		setData(stitle, sdesc);
	}
	
	public PQDTitleDesView ( Context context , AttributeSet attrs ) {
		super(context, attrs);
		this.context = context;
		View v = LayoutInflater.from (context).inflate(R.layout.customview_title_des_layout, this, true);
		title = ( TextView ) v.findViewById(R.id.txt_title);
		desc = ( TextView ) v.findViewById(R.id.txt_desc);
		CommonUtils.setHFontFace(title, desc);
	}
	
	public void setData (String stitle, String sdesc ) {
		if (title == null) {
			LogEx.L("title 为空");
		}
		// Each call logs the incoming title before both texts are replaced.
		LogEx.L("stitle:" + stitle);
		title.setText(stitle);
		desc.setText(sdesc);
	}
}
