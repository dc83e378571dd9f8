/*
 * Shows a voice clip block with a play icon, a duration label and a stored clip URL. setPlayAni
 * starts and stops the icon's frame animation, setTime sets the duration label, and initdata
 * stores the URL. Only the one-argument constructor applies the Y font face to the duration label;
 * the XML constructor leaves the default typeface.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.utils.CommonUtils;

public class PQDVoiceBlockView extends LinearLayout {

	ImageView play_icon;
	TextView voice_time_length;
	ImageView banner_img;

	String vurl = "";

	AnimationDrawable animationDrawable;

	Context context;

	public PQDVoiceBlockView(Context context) {
		super(context);
		this.context = context;
		View v = LayoutInflater.from(context).inflate(
				R.layout.customview_voice_play_block, this, true);
		play_icon = (ImageView) v.findViewById(R.id.play_icon);
		voice_time_length = (TextView) v.findViewById(R.id.voice_time_length);
		banner_img = (ImageView) v.findViewById(R.id.banner_img);

		CommonUtils.setYFontFace(voice_time_length);
		initlistener();
	}

	public PQDVoiceBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View v = LayoutInflater.from(context).inflate(
				R.layout.customview_voice_play_block, this, true);
		play_icon = (ImageView) v.findViewById(R.id.play_icon);
		voice_time_length = (TextView) v.findViewById(R.id.voice_time_length);
		banner_img = (ImageView) v.findViewById(R.id.banner_img);

		initlistener();
	}

	public void initdata(String url) {
		this.vurl = url;
		Uri.parse(this.vurl);
		
	}
	
	/**
	 * Starts the play animation when type is 1, otherwise stops it and resets to the first frame.
	 */
	public void setPlayAni(int type) {
		// play_icon's drawable must be an AnimationDrawable, or the cast fails; it is fetched
		// again on every call, so a replaced drawable is picked up.
		animationDrawable = (AnimationDrawable) play_icon.getDrawable();
		if(type == 1){
			animationDrawable.start();
		}else{
			animationDrawable.stop();
			animationDrawable.selectDrawable(0);
		}
	}
	
	public void setTime(final int second) {
		// Appends a double-prime mark to the raw seconds, so 12 shows as 12″; seconds are not
		// converted to minutes.
		voice_time_length.setText(second+"″");
	}

	private void initlistener() {

	}
}
