package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The "show more comments" row under the hot comments; the caller sets what a click does.
 */
public class PQDShowMoreTagView extends TextView {

	public PQDShowMoreTagView(Context context) {
		this(context, null);
	}

	public PQDShowMoreTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		setGravity(Gravity.CENTER);
		setTextSize(14);
		setTextColor(Color.parseColor("#989898"));
		setText("查看更多评论");
	}
}
