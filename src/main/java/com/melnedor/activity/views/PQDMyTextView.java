/*
 * Sets the shared typeface PQDConstant.yFontFace in each of its three constructors, so the text
 * view uses that font whether it is built in code or inflated from XML, with or without a default
 * style.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melnedor.activity.constant.PQDConstant;

import java.io.Serializable;

public class PQDMyTextView extends TextView implements Serializable {

	private static final long serialVersionUID = 1L;

	public PQDMyTextView(Context context) {
		super(context);
		this.setTypeface(PQDConstant.yFontFace);
	}

	public PQDMyTextView(Context context, AttributeSet attr) {
		super(context,attr);
		this.setTypeface(PQDConstant.yFontFace);
	}

	public PQDMyTextView(Context context, AttributeSet attr, int defStyle) {
		super(context,attr,defStyle);
		this.setTypeface(PQDConstant.yFontFace);
	}
}
