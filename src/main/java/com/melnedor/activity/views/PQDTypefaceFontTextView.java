package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melnedor.activity.constant.PQDConstant;

/**
 * TextView whose typeface is chosen by font name: "Lantinghei" is PQDConstant.hFontFace and
 * "msjh" is PQDConstant.yFontFace (the fonts loaded from assets at startup); any other name is
 * looked up as a system font family.
 */
public class PQDTypefaceFontTextView extends TextView {

	public PQDTypefaceFontTextView(Context context) {
		super(context);
	}

	public PQDTypefaceFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A project font that failed to load (its field is still null) leaves the current typeface.
	 */
	public void setTypefaceName(String name) {
		Typeface typeface;
		if ("Lantinghei".equalsIgnoreCase(name)) {
			typeface = PQDConstant.hFontFace;
		} else if ("msjh".equalsIgnoreCase(name)) {
			typeface = PQDConstant.yFontFace;
		} else {
			typeface = Typeface.create(name, Typeface.NORMAL);
		}
		if (typeface != null) {
			setTypeface(typeface);
		}
	}
}
