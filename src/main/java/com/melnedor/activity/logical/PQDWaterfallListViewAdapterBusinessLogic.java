/*
 * Binds one item of a parsed news list to the views of a waterfall row and makes the row open a
 * screen for that item when tapped. The constructor stores the context, the view holder and the
 * news root, then fills the row at once for the given position, so each bind needs a new instance.
 * The click handler reads the item again from the same news root at tap time. It picks the target
 * activity from the item's integer type and passes the content id, or for links the URL and share
 * data, as intent extras.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDNewsSpecialListActivity;
import com.melnedor.activity.PQDPicNewsDetialActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.PQDVideoNewsActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDNewsInfo;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.parameters.PQDWaterfallNewsAdapterParameters;

/**
 * Its only state is the three constructor values. The anonymous click listener reads these fields,
 * so it keeps this instance, and with it the news root, reachable for as long as the listener is
 * attached.
 */
public class PQDWaterfallListViewAdapterBusinessLogic {
	
	PQDWaterfallNewsAdapterParameters iPQDWaterfallNewsAdapterParameters ;
	/**
	 * Every click branch except type 3 casts this to Activity, so it has to be an Activity
	 * instance.
	 */
	Context context;
	
	/**
	 * The position indexes getData().getList() of this root both when binding and when the row is
	 * clicked.
	 */
	PQDNewsRoot newsRoot;
	
	public PQDWaterfallListViewAdapterBusinessLogic(Context context,int position,
			PQDWaterfallNewsAdapterParameters iPQDWaterfallNewsAdapterParameters,
			PQDNewsRoot newsRoot) {
		this.iPQDWaterfallNewsAdapterParameters= iPQDWaterfallNewsAdapterParameters;
		this.context = context;
		this.newsRoot = newsRoot;
		// The bind runs only after all three fields are assigned, because both the bind and its
		// listener read them.
		WaterfallListViewBusinessLogicMethod(position);
	}

	/**
	 * An exception at any step, such as a position past the end of the list, ends the bind there
	 * and is dropped. Any views after that step and the click listener are then left as they were.
	 */
	private void WaterfallListViewBusinessLogicMethod(final int position) {
		try {
				iPQDWaterfallNewsAdapterParameters.listview_waterfall_news_layout_RelativeLayout.setVisibility(View.VISIBLE);
				// Image loading is handed to the shared PQDConstant.finalBitmap object, which gets
				// the row's ImageView and the item's thumb value.
				PQDConstant.finalBitmap.display(iPQDWaterfallNewsAdapterParameters.listview_waterfall_news_layout_ImageView, newsRoot.getData().getList().get(position).getThumb());
				iPQDWaterfallNewsAdapterParameters.listview_waterfall_news_layout_title_TextView.setText(newsRoot.getData().getList().get(position).getTitle());
				iPQDWaterfallNewsAdapterParameters.listview_waterfall_news_layout_updatetime_TextView.setText(newsRoot.getData().getList().get(position).getPublished());
				// String.valueOf turns the count into text, so a count of 12 is shown as 12.
				iPQDWaterfallNewsAdapterParameters.listview_waterfall_news_layout_comment_TextView.setText(String.valueOf(newsRoot.getData().getList().get(position).getThumbs_num()));
				
				iPQDWaterfallNewsAdapterParameters.listview_waterfall_news_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
				iPQDWaterfallNewsAdapterParameters.listview_waterfall_news_layout_updatetime_TextView.setTypeface(PQDConstant.yFontFace);
				iPQDWaterfallNewsAdapterParameters.listview_waterfall_news_layout_comment_TextView.setTypeface(PQDConstant.yFontFace);
				
				// The listener sits on the whole row layout, so a tap anywhere on the row triggers
				// it.
				iPQDWaterfallNewsAdapterParameters.listview_waterfall_news_layout_RelativeLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final PQDNewsInfo data;
						data =  newsRoot.getData().getList().get(position);
						// Type 1 opens PQDNewsDetialActivity and type 2 opens
						// PQDPicNewsDetialActivity, both under NEWS_ID. Type 3 opens the video
						// screen, 4 opens PQDLiveActivity under LIVE_ID, 5 opens the special list
						// under SPECIAL_ID and 6 opens the web page. Any other value does nothing.
						switch (newsRoot.getData().getList().get(position).getType()) {
						case 1:
							Intent intent = new Intent();
							intent.putExtra("NEWS_ID", newsRoot.getData().getList().get(position).getContentid());
							// After the start, the slide transition is set on the parent activity,
							// so these branches need the context to have a parent activity.
							intent.setClass(context, PQDNewsDetialActivity.class);
							((Activity)context).startActivity(intent);
							((Activity)context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							break;
						case 2:
							Intent intentNEWS_ID = new Intent();
							intentNEWS_ID.putExtra("NEWS_ID", newsRoot.getData().getList().get(position).getContentid());
							intentNEWS_ID.setClass(context, PQDPicNewsDetialActivity.class);
							((Activity)context).startActivity(intentNEWS_ID);
							((Activity)context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							break;
						case 3:
							// This branch goes through the static helper, which sets no transition
							// override.
							openVideoNewsActivity(context, data.getContentid());
							break;
						case 4:
							Intent intentLIVE_ID = new Intent();
							intentLIVE_ID.putExtra("LIVE_ID", newsRoot.getData().getList().get(position).getContentid());
							intentLIVE_ID.setClass(context, PQDLiveActivity.class);
							((Activity)context).startActivity(intentLIVE_ID);
							((Activity)context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							break;
						
						case 5:
							Intent intentSPECIAL_ID = new Intent();
							intentSPECIAL_ID.putExtra("SPECIAL_ID", newsRoot.getData().getList().get(position).getContentid());
							intentSPECIAL_ID.setClass(context, PQDNewsSpecialListActivity.class);
							((Activity)context).startActivity(intentSPECIAL_ID);
							((Activity)context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							break;
						//链接跳转
						case 6:
							final PQDNewsInfo  data1 =  newsRoot.getData().getList().get(position);
							
							// Link items send the page URL and title. The share extras reuse them:
							// SHARE_TITLE is the title and SHARE_LINK is the same URL.
							Intent intent_link =new Intent(context,PQDProgressBarWebActivity.class);
							intent_link.putExtra("URL", data1.getUrl());
							intent_link.putExtra("TITLE", data1.getTitle());
							
							intent_link.putExtra("CANSHARE", true);
							intent_link.putExtra("SHARE_TITLE", data1.getTitle());
							
							// Only a null description falls back to the title. For example, a null
							// description with title "A" gives SHARE_DES "A", while an empty
							// description is passed on as it is.
							if (data1.getDescription() == null) {
								intent_link.putExtra("SHARE_DES", data1.getTitle());
							} else {
								intent_link.putExtra("SHARE_DES", data1.getDescription());
							}
							intent_link.putExtra("SHARE_IMAGE", data1.getThumb());
							intent_link.putExtra("SHARE_LINK", data1.getUrl());
							
							
							// The activity is started through the plain Context, but the
							// transition line after it still needs an Activity with a parent.
							context.startActivity(intent_link);
							((Activity)context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							break;	
						default:
							break;
						}
						
					}
				});
			
		} catch (Exception e) {
		}
	}
	/**
	 * Static, so callers can open the video screen without an instance of this class. The id goes
	 * under the same NEWS_ID key that cases 1 and 2 use.
	 */
	public static void openVideoNewsActivity(Context ctx,int id) {
		 
		Intent intent = new Intent();
		intent.setClass(ctx, PQDVideoNewsActivity.class);
		intent.putExtra("NEWS_ID", id);
		ctx.startActivity(intent); 	 
	}
}
