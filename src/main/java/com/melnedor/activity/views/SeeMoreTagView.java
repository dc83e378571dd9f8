/*
 * Inflates a header with an icon, a tag name and a separate "more" label. setdata fills the icon
 * and name, and setMoreOnclickListener attaches the caller's handler.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;

public class SeeMoreTagView extends LinearLayout {

	ImageView seemoretag_icon;
	TextView seemoretag_name;
	TextView seemoretag_more;

	public SeeMoreTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View v = LayoutInflater.from(context).inflate(
				R.layout.customview_see_more_tag_layout, this, true);
		seemoretag_icon = (ImageView) v.findViewById(R.id.seemoretag_icon);
		seemoretag_name = (TextView) v.findViewById(R.id.seemoretag_name);
		seemoretag_more = (TextView) v.findViewById(R.id.seemoretag_more);
	}

	public SeeMoreTagView(Context context) {
		this(context, null);
	}

	public void setdata(int iconResourceId, final String tagname) {
		// The icon is set as the image source, so it scales by the ImageView's scale type.
		seemoretag_icon.setImageResource(iconResourceId);
		seemoretag_name.setText(tagname);
	}

	/**
	 * Only the "more" label gets the listener, not the whole view; a later call replaces the
	 * earlier listener.
	 */
	public void setMoreOnclickListener(OnClickListener onClickListener) {
		seemoretag_more.setOnClickListener(onClickListener);
	}

}
