/*
 * Builds the news channel tab strip and its pages from the static channel title list, keeping its
 * state in static fields so the static methods can rebuild or reselect tabs without an instance.
 * The constructor stores the parameters and context, then runs the data, tab and fragment steps in
 * that order; setHorizontalScrollViewChangelView repeats the same three steps later. The data step
 * copies titles into userChannelList, which the tab and fragment steps then read, so it must come
 * first. selectTab scrolls the strip to centre a tab and restyles the text of every tab.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDHorizontalScrollViewInitInterface;
import com.melnedor.activity.PQDWelcomeTestActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.PQDHorizontalScrollViewAbstract;
import com.melnedor.activity.adapters.PQDNewsPagerAdapter;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.listeners.PQDHScrollViewSetOnItemClickListener;
import com.melnedor.activity.parameters.NewsColumnPara;
import com.melnedor.activity.views.PQDTypefaceFontTextView;

/**
 *
 * 功能描述：新闻滚动栏目逻辑处理逻辑（包含滚动栏目的相关初始化）<br>
 */
public class NewsChannelInitLogical extends PQDHorizontalScrollViewAbstract implements PQDHorizontalScrollViewInitInterface {
	
	public static PQDNewsPagerAdapter mAdapetr;
	public static NewsColumnPara newsColumnPara;
	public static LinearLayout channelItemLayout ;
	
	public NewsChannelInitLogical(NewsColumnPara HorizontalScrollViewParameters, Context context) {
		
		NewsChannelInitLogical.newsColumnPara = HorizontalScrollViewParameters;
		channelItemLayout = new LinearLayout(context);
		
		// context is a static field shared with the base class; the tab step casts it to Activity,
		// so it must be one.
		NewsChannelInitLogical.context = context;
		
		// A new instance may bring a new fragment manager, so its adapter is built afresh.
		mAdapetr = null;
		
		initHorizontalScrollView();
	}
	
	@SuppressWarnings("static-access")
	@Override
	public void initHorizontalScrollView() {
	
			initHorizontalScrollViewData();
			initHorizontalScrollViewTab();
			initHorizontalScrollViewFragment();
			
	}
	

	/**
	 * Reruns the setup against the stored static state; the constructor must have run first, since
	 * newsColumnPara and channelItemLayout are set only there.
	 */
	public static void setHorizontalScrollViewChangelView () {
		
		initHorizontalScrollViewData();
		initHorizontalScrollViewTab();
		initHorizontalScrollViewFragment();
	}
	
	private static void initHorizontalScrollViewData() {
		
		int arrayCount = PQDConstant.newsChannelTitleList.size();
		Log.v("SHANG-NEWSACTIVITY", "initHorizontalScrollViewData-arrayCount:" + arrayCount);
		
		// With no channel titles there is nothing to show, so the welcome activity is started and
		// this process is killed; FLAG_ACTIVITY_NEW_TASK lets the start work through a plain
		// Context.
		if( arrayCount == 0) {
		
			Intent intent = new Intent();
	        intent.setClass(context,PQDWelcomeTestActivity.class); 
	        
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        
	        context.startActivity(intent);
	        
	        android.os.Process.killProcess(android.os.Process.myPid());
		} else {
        
	        // Clearing first keeps titles from being appended twice when the setup reruns.
	        PQDConstant.userChannelList.clear();
	        
	        for(int i = 0; i<arrayCount;i++){
	        	 PQDConstant.userChannelList.add(PQDConstant.newsChannelTitleList.get(i));
	        }
		}
	}

	private static void initHorizontalScrollViewTab() {
		// Removing the old tabs lets a rerun rebuild the strip instead of adding to it.
		channelItemLayout.removeAllViews();
		
		int count = PQDConstant.userChannelList.size();
		 
		newsColumnPara.getHorizontalScrollView().setParam((Activity)context, PQDConstant.iScreenWidth, channelItemLayout, newsColumnPara.getLeftShadow(), newsColumnPara.getRightShadow(), newsColumnPara.getLinearLayoutMore(), newsColumnPara.getHorizontalScrollView_RelativeLayout());
		
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			
			params.leftMargin = 5;
			params.rightMargin = 5;
 			
			PQDTypefaceFontTextView horizontalScrollView_item_TextView = new PQDTypefaceFontTextView(context);
			
			horizontalScrollView_item_TextView.setTypefaceName("Lantinghei");
			horizontalScrollView_item_TextView.setGravity(Gravity.CENTER);
			horizontalScrollView_item_TextView.setPadding(50, 5, 5, 5);
			horizontalScrollView_item_TextView.setId(i);
			horizontalScrollView_item_TextView.setText(PQDConstant.userChannelList.get(i).toString());
			horizontalScrollView_item_TextView.setTextColor(context.getResources().getColorStateList(R.drawable.activity_main_layout_horizontalscrollview_item_color));
			// Only the first tab starts selected, and its view id, like every tab's, equals its
			// index.
			if(i == 0) {
				horizontalScrollView_item_TextView.setSelected(true);
			} else {
				horizontalScrollView_item_TextView.setSelected(false);
			}
			
			// Text size depends on screen width: from 480 to 540 inclusive, the selected tab gets
			// 18 and the others 13; otherwise 20 and 18, e.g. a 720-wide screen gives 20 and 18.
			if(horizontalScrollView_item_TextView.isSelected()) {
		        if(PQDConstant.iScreenWidth >= 480 && PQDConstant.iScreenWidth <= 540){
		        	horizontalScrollView_item_TextView.setTextSize(18);
		        }else{
		        	horizontalScrollView_item_TextView.setTextSize(20);
		        } 
				
			} else {
				if(PQDConstant.iScreenWidth >= 480 && PQDConstant.iScreenWidth <= 540){
					horizontalScrollView_item_TextView.setTextSize(13);
		        }else{
		        	horizontalScrollView_item_TextView.setTextSize(18);
		        }
			}
			
			// An exception while adding is ignored, and the listener below is still created for
			// that view.
			try{
				channelItemLayout.addView(horizontalScrollView_item_TextView, i, params);
			} catch(Exception e) {
			}
			
			// The listener registers itself on the text view in its own constructor, so the new
			// object need not be kept.
			new PQDHScrollViewSetOnItemClickListener(channelItemLayout,newsColumnPara.getViewPager(), horizontalScrollView_item_TextView, i, params);
			 
		}
	}
	
	private static void initHorizontalScrollViewFragment() {
			
			// Fragments are rebuilt from scratch, one per channel in the same order as the tabs.
			PQDConstant.fragments.clear();
			
			int count =  PQDConstant.userChannelList.size();
	    
	        for(int i = 0 ; i < count; i++){
		
					 PQDMainActivityLogical.addChannelFragment(i,PQDConstant.userChannelList.get(i).toString());
				
	       } 
					
			try{
				// The constructor resets the adapter to null, so one is built per constructor
				// call; later reruns only notify it that the shared fragment list changed.
				if (mAdapetr == null){
					mAdapetr = new PQDNewsPagerAdapter(newsColumnPara.getFragmentManager(), PQDConstant.fragments);
				}else{
					mAdapetr.notifyDataSetChanged();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
	}
	
	/**
	 * 
	 * 功能描述：新闻头条栏目切换<br>
	 * 参数描述：@param tab_postion 当前显示的item的position<br>
	 * 返回类型：@return:void<br>
	 */
	public static void selectTab(int tab_postion) {
		
		newsColumnPara.setSelectIdx(tab_postion);
		
		for ( int i = 0; i < channelItemLayout.getChildCount(); i++) {
			
            // Each pass scrolls to the same target tab, centring it by scrolling to its midpoint
            // minus half the screen width, e.g. left 600, width 120 and screen 720 give 600 + 60 -
            // 360 = 300. tab_postion must be a valid child index, or getChildAt returns null and
            // the width read throws.
            View checkView = channelItemLayout.getChildAt(tab_postion);
            
            int width = checkView.getMeasuredWidth();
            int left = checkView.getLeft();
            
            int newScrollX = left + width / 2 - PQDConstant.iScreenWidth /2;
            newsColumnPara.getHorizontalScrollView().smoothScrollTo(newScrollX, 0);
               
        }
		
		for (int j = 0; j < channelItemLayout.getChildCount(); j++) {

			TextView checkView = (TextView) channelItemLayout.getChildAt(j);
			boolean ischeck;
			// The selected tab uses 18 when the screen width is from 480 up to but not including
			// 540, else 20; every other tab uses 18.
			if (j == tab_postion) {
				ischeck = true;
				
				if(PQDConstant.iScreenWidth >= 480 && PQDConstant.iScreenWidth < 540){
		        	checkView.setTextSize(18);
		        }else{
		        	checkView.setTextSize(20);
		        }
				
			} else {
				ischeck = false;
				checkView.setTextSize(18);
			}
			
			checkView.setSelected(ischeck);
		}
		
	}

}
