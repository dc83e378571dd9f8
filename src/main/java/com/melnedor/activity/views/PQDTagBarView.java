/*
 * Inflates a tag bar row holding an icon and a title and fills them through setData; the title
 * gets the app's H font face at construction.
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
import com.melnedor.activity.utils.CommonUtils;

public class PQDTagBarView extends RelativeLayout {
	
	Context context;
	
	ImageView itemIcon;
	TextView tagName;
	
	public PQDTagBarView(Context context) {
		this(context, null);
	}
	
	public PQDTagBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View v = LayoutInflater.from(context).inflate(R.layout.listviewitem_comment_tag_layout, this, true);
		itemIcon = (ImageView)v.findViewById(R.id.item_icon);
		tagName = (TextView)v.findViewById(R.id.title_name);
		CommonUtils.setHFontFace(tagName);
	}
	
	/**
	 * 设置布局内的数据
	 * @param drawableId
	 * @param name
	 */
	public void setData(int drawableId, String name) {
		// Sets the drawable as the background, not the image source, so it is stretched to the
		// icon view's bounds.
		itemIcon.setBackgroundResource(drawableId);
		tagName.setText(name);
	}
}
