/*
 * Inflates a layout containing a CircleBar countdown and passes that bar's onBeforeEnd and onEnd
 * callbacks on to an optional JumpListener. run starts the countdown.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnedor.activity.R;

/**
 *  <p>广告页面的跳过按钮</p>
 */

public class AdJumpButton extends RelativeLayout {
	Context context;
	CircleBar circleBar;
	JumpListener jumpListener;
	
	public AdJumpButton(Context context){
		this(context, null);
	}
	
	public AdJumpButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// With attachToRoot true, inflate returns this view, so the lookup below searches this
		// view's own children.
		View rootView = LayoutInflater.from(context).inflate(R.layout.customview_ad_jump_button,this,
				true);
		circleBar=(CircleBar) rootView.findViewById(R.id.circle_bar);
		circleBar.setTimeListener(new CircleBar.TimeListener() {
			
			@Override
			public void onEnd() {
				// Before setJumpListener is called, or if it is never called, both callbacks do
				// nothing.
				if(jumpListener!=null){
					jumpListener.onEnd();
				}
			}

			@Override
			public void onBeforeEnd() {
				if(jumpListener!=null){
					jumpListener.onBeforeEnd();
				}
			}
		});
	}
	
	public interface JumpListener{
		void onBeforeEnd();
		void onEnd();
	}
	
	public void setJumpListener(JumpListener listener){
		this.jumpListener=listener;
	}
	
	public void run(int second){
		circleBar.run(second);
	}
}
