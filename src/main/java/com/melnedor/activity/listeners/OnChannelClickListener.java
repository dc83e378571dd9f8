/*
 * Makes one channel label act as a tab. Clicking it highlights that label, shrinks the other
 * labels and switches the ViewPager to the page at the label's index.
 */
package com.melnedor.activity.listeners;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OnChannelClickListener implements View.OnClickListener {

	private LinearLayout channelContent;
	private ViewPager viewPager;
	private TextView channelTxt;
	private int few;
	private LinearLayout.LayoutParams params;
	
	public OnChannelClickListener(LinearLayout channelContent,ViewPager viewPager,TextView channelTxt,int few,LinearLayout.LayoutParams params){
		this.channelContent = channelContent;
		this.viewPager = viewPager;
		this.channelTxt = channelTxt;
		this.few = few;
		this.params = params;
		this.channelTxt.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v == channelTxt){
			
			// Every child of channelContent must be a TextView, and child order must match page
			// order, because index i becomes the ViewPager item. For example, tapping the third
			// label shows page 2.
			for(int i = 0;i < channelContent.getChildCount();i++){
				TextView channel = (TextView) channelContent.getChildAt(i);
				if(channel != v){
					channel.setSelected(false);
					channel.setTextSize(18);
				}else{
					channel.setSelected(true);
					channel.setTextSize(20);
					viewPager.setCurrentItem(i);
				}
			}
		}
	}

}
