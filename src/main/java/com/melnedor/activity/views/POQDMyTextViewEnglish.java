/*
 * A TextView that sets PQDConstant.yFontFace in each of its three constructors, so it has that
 * font however it is created; the static field is read only at construction time.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melnedor.activity.constant.PQDConstant;

import java.io.Serializable;

//自定义字体用法
public class POQDMyTextViewEnglish extends TextView implements Serializable{
	private static final long serialVersionUID = 1L;

	public POQDMyTextViewEnglish(Context context) {
		super(context);
		setTypeface(PQDConstant.yFontFace);
	}

	public POQDMyTextViewEnglish(Context context, AttributeSet attr) {
		super(context, attr);
		setTypeface(PQDConstant.yFontFace);
	}

	public POQDMyTextViewEnglish(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		setTypeface(PQDConstant.yFontFace);
	}
}
