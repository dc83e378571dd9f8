/*
 * Routes a tap on any of the app's lists to the matching screen, choosing a branch by the
 * listViewMessage key given at construction. Each constructor registers the new object as its
 * list's click listener, so callers only need to construct it. Most branches read the tapped row,
 * either from a model list or from hidden text views in the row layout. They copy its title,
 * content, link and image into the static share fields of POQDConstant, then start an activity
 * through POQDActivityMethod. Share links are made from content links by replacing "api" with "m".
 */
package com.melnedor.listeners;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDLoginActivity;
import com.melnedor.activity.POQDFeedBackActivity;
import com.melnedor.activity.PQDMyCollectionActivity;
import com.melnedor.activity.POQDMyInformationActivity;
import com.melnedor.activity.POQDSpecialTopicsActivity;
import com.melnedor.activity.POQDSubscribeListActivity;
import com.melnedor.activity.POQDSubscribeWebViewActivity;
import com.melnedor.activity.PQDPicDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.adapters.POQDSubscribeListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDSubscribeAuthListAdapterLogical;
import com.melnedor.logical.POQDSubscribeListAdapterLogical;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.activity.utils.PQDBaseActivityTools;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDListViewSetOnItemClickListener implements AdapterView.OnItemClickListener {
	private Context context;
	private String listViewMessage;
	private WalkCloudsRefreshListView refreshListView;
	/**
	 * Set only by the ListView constructor, while refreshListView is set only by the other one, so
	 * one of the two is always null.
	 */
	ListView listView;
	public POQDListViewSetOnItemClickListener(Context context,ListView listView,
			String listViewMessage){
		this.context=context;
		this.listView=listView;
		this.listViewMessage=listViewMessage;
		// The list keeps a reference to the listener, so callers can drop the object they created.
		listView.setOnItemClickListener(this);
	}
	public POQDListViewSetOnItemClickListener(Context context,WalkCloudsRefreshListView refreshListView,
			String listViewMessage){
		this.context=context;
		this.refreshListView=refreshListView;
		this.listViewMessage=listViewMessage;
		refreshListView.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both stay null when the row has no listview_local_pic_item container: the chained lookup
		// then throws, and the empty catch drops the exception.
		ImageView listview_pic_item_left = null;
		ImageView listview_local_pic_item_imageView = null;
		try{
		 listview_pic_item_left=(ImageView)view.findViewById(R.id.listview_local_pic_item).
		findViewById(R.id.listview_threepic_item_pic_left);
		listview_local_pic_item_imageView=(ImageView)view.findViewById(R.id.listview_local_pic_item).
		findViewById(R.id.listview_threepic_item_pic_item_img);
		}catch(Exception e){
			
		}
		if(listViewMessage.equals(POQDConstant.POQDAddSubscribe)){
            // For this key the adapter item is the target URL itself, so no model lookup is
            // needed.
            String ID=(String)parent.getItemAtPosition(position);
            String urlString=ID;
            String titlename="订阅标题";
    		POQDActivityMethod.startActivityIntent(context, POQDSubscribeWebViewActivity.class, urlString, titlename,"false");
		}else if(listViewMessage.equals(POQDConstant.SubscribeListMessage[1])||
				listViewMessage.equals(POQDConstant.SubscribeListMessage[0])){
			// The tapped list's own rows, as both subscription pages stay loaded.
			POQDSubscribeListAdapterLogical.getSubscribeModels = ((POQDSubscribeListAdapter) ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter()).rows;
			// Positions are offset by one because the list carries a header row, which is also why
			// the adapter is unwrapped from HeaderViewListAdapter. Tapping the first data row
			// gives position 1 and reads rows.get(0). A row whose description equals the heading
			// marker opens that subscription's own list, with the row id passed as the URL
			// argument.
			if(POQDSubscribeListAdapterLogical.getSubscribeModels.get(position-1).getDescription().equals("订阅大标题")){
				String urlString=POQDSubscribeListAdapterLogical.getSubscribeModels.get(position-1).getId();
	            String titlename="订阅标题";
	    		POQDActivityMethod.startActivityIntent(context, POQDSubscribeListActivity.class, urlString, titlename,"false");
			}else{
				// Non-heading rows open the detail page for the row id. Their contype is passed on
				// so the web screen receives the row's content type.
				String urlString=POQDConstant.POQDDetailsUrl+POQDSubscribeListAdapterLogical.getSubscribeModels.get(position-1).getId();
				//截取contype值
				String contype=POQDSubscribeListAdapterLogical.getSubscribeModels.get(position-1).getContype();
				String titlename="订阅内容";
				// The share fields are filled before the launch so they describe the row being
				// opened.
				POQDConstant.ShareTitleString=POQDSubscribeListAdapterLogical.getSubscribeModels.get(position-1).getTitle();
				POQDConstant.ShareContent=POQDSubscribeListAdapterLogical.getSubscribeModels.get(position-1).getDescription();
				// replaceAll treats "api" as a pattern and rewrites every match, so a link like
				// .../api/detail?id=7 becomes .../m/detail?id=7.
				POQDConstant.ShareLinkUrl=urlString.replaceAll("api", "m");
				POQDConstant.ShareImageUrl=POQDSubscribeListAdapterLogical.getSubscribeModels.get(position-1).getLitpic();
				POQDActivityMethod.startSubscribebIntent(context, POQDSubscribeWebViewActivity.class, urlString,
						titlename, contype);
			}	
		}else if(listViewMessage.equals(POQDConstant.POQDAuthorClassificationList)){
				// This list reads the static model list of POQDSubscribeAuthListAdapterLogical
				// rather than the adapter, with the same one-row header offset. A heading row
				// starts no screen.
				if(POQDSubscribeAuthListAdapterLogical.getSubscribeModels.get(position-1).getDescription().equals("订阅大标题")){
					POQDSubscribeAuthListAdapterLogical.getSubscribeModels.get(position-1).getId();
				}else{
					String urlString=POQDConstant.POQDDetailsUrl+POQDSubscribeAuthListAdapterLogical.getSubscribeModels.get(position-1).getId();
					// The content type is fixed at "1" for this list. The model's image path is
					// prefixed with the subscription host to form a full image URL.
					String contype="1";
					String titlename="订阅内容";
					POQDConstant.ShareTitleString=POQDSubscribeAuthListAdapterLogical.getSubscribeModels.get(position-1).getTitle();
					POQDConstant.ShareContent=POQDSubscribeAuthListAdapterLogical.getSubscribeModels.get(position-1).getDescription();
					POQDConstant.ShareLinkUrl=urlString.replaceAll("api", "m");
					POQDConstant.ShareImageUrl="http://dy.subscribeportal.example/"+POQDSubscribeAuthListAdapterLogical.getSubscribeModels.get(position-1).getLitpic();
					POQDActivityMethod.startSubscribebIntent(context, POQDSubscribeWebViewActivity.class, urlString,
							titlename, contype);
				}
		}else if(listViewMessage.equals(POQDConstant.POQDLiveName)&&listview_pic_item_left.getVisibility()==View.GONE||
				listViewMessage.equals(POQDConstant.POQDLiveName)&&listview_local_pic_item_imageView.getVisibility()==View.GONE){
				// Reached when the key is the live list name and either picture view is gone; &&
				// binds tighter than ||, so both halves test the key. The row's hidden text views
				// supply the share fields and the live id used to open the live screen.
				TextView titleTextView=(TextView)view.findViewById(R.id.listview_local_item_title);
				TextView desc_titleTextView=(TextView)view.findViewById(R.id.listview_local_item_desc_title);
				TextView imgurlTextView=(TextView)view.findViewById(R.id.listview_local_item_img_url);
				TextView listview_live_item_id=(TextView)view.findViewById(R.id.listview_live_item_id);
				POQDConstant.ShareTitleString=titleTextView.getText().toString();
				POQDConstant.ShareContent=desc_titleTextView.getText().toString();
				POQDConstant.ShareLinkUrl="http://wx.newsportal.example/zhibo/zhibo.aspx?category="+listview_live_item_id.getText();
				POQDConstant.ShareImageUrl=imgurlTextView.getText().toString();
				POQDActivityMethod.startActivityIntent(context,PQDLiveActivity.class, listview_live_item_id.getText().toString());
		}else if(listViewMessage.equals(POQDConstant.POQDMyListMessageItem[0])){
				// Information-list rows carry only a title and a link, so the title fills both
				// share title and share content, and the share image stays empty.
				TextView titleTextView=(TextView)view.findViewById(R.id.listview_information_layout_title_desc);
				TextView imgurlTextView=(TextView)view.findViewById(R.id.listview_information_layout_link);
				POQDConstant.ShareTitleString=titleTextView.getText().toString();
				POQDConstant.ShareContent=titleTextView.getText().toString();
				POQDConstant.ShareLinkUrl=imgurlTextView.getText().toString().replaceAll("api", "m");
				POQDConstant.ShareImageUrl="";
				POQDActivityMethod.startActivityIntent(context, POQDSubscribeWebViewActivity.class, 
						imgurlTextView.getText().toString(),context.getText(com.qdxwView.R.string.app_name).toString());
		}else if(listViewMessage.equals("activity_user_layout_listview")){
				// Items of the user menu are the menu labels themselves. They are matched against
				// POQDMyListMessageItem entries in separate if statements rather than else-if, so
				// every label test runs on each tap.
				String itemName=(String)parent.getItemAtPosition(position);
				if(itemName.equals(POQDConstant.POQDMyListMessageItem[0])){
					POQDActivityMethod.doActivity(context,POQDMyInformationActivity.class);
				}
				if(itemName.equals(POQDConstant.POQDMyListMessageItem[2])){
					// An empty LoginUserID sends the user to the login screen instead of the
					// collection screen.
					if(POQDConstant.LoginUserID.equals("")){
						POQDActivityMethod.doActivity(context,PQDLoginActivity.class);
					}else{
						POQDActivityMethod.doActivity(context,PQDMyCollectionActivity.class);
					}	
				}
				if(itemName.equals(POQDConstant.POQDMyListMessageItem[3])){
					// Deletes a folder under external storage, then confirms with a toast.
					PQDBaseActivityTools.deleteDirectory(Environment.getExternalStorageDirectory() + "/" + "掌上青岛");
					Toast.makeText(context,"清除缓存成功",2000).show();
				}
				if(itemName.equals(POQDConstant.POQDMyListMessageItem[4])){
					POQDActivityMethod.doActivity(context,POQDFeedBackActivity.class);
				}
				if(itemName.equals(POQDConstant.POQDMyListMessageItem[5])){
					// Opens the fixed message URL in the web view, titled with the label of entry
					// 4.
					POQDActivityMethod.startActivityIntent(context, POQDSubscribeWebViewActivity.class,
							POQDConstant.POQDMyMessageUrlString,POQDConstant.POQDMyListMessageItem[4],"false");
				}
		}else if(listViewMessage.equals("专题")){
			// Topic rows keep their link in a hidden text view; the share link is derived from it
			// and the share image is left empty.
			TextView titleTextView=(TextView)view.findViewById(R.id.listview_special_topics_layout_title);
			TextView desctitleTextView=(TextView)view.findViewById(R.id.listview_special_topics_layout_desc_content);
			TextView imgurlTextView=(TextView)view.findViewById(R.id.listview_special_topics_item_line);
			POQDConstant.ShareTitleString=titleTextView.getText().toString();
			POQDConstant.ShareContent=desctitleTextView.getText().toString();
			POQDConstant.ShareLinkUrl=imgurlTextView.getText().toString().replaceAll("api", "m");
			POQDConstant.ShareImageUrl="";
			POQDActivityMethod.startActivityIntent(context, POQDSubscribeWebViewActivity.class, 
					imgurlTextView.getText().toString(),context.getText(com.qdxwView.R.string.app_name).toString());
		}else{
			// Default branch for news rows of the local layout. The share fields are first filled
			// from the plain row views and may be overwritten below for picture rows.
			TextView titleTextView=(TextView)view.findViewById(R.id.listview_local_item_title);
			TextView desc_titleTextView=(TextView)view.findViewById(R.id.listview_local_item_desc_title);
			TextView urlLinkTextView=(TextView)view.findViewById(R.id.listview_local_item_urlLink);
			TextView imgurlTextView=(TextView)view.findViewById(R.id.listview_local_item_img_url);
			TextView listview_local_item_news_type=(TextView)view.findViewById(R.id.listview_local_item_news_type);
			TextView listview_live_item_id=(TextView)view.findViewById(R.id.listview_live_item_id);
			// Stores the row id in POQDConstant before any target screen is chosen.
			POQDConstant.LoginNewsID=listview_live_item_id.getText().toString();
			TextView zhuanTiTextView=(TextView)view.findViewById(R.id.listview_local_item_zhuanti);
			POQDConstant.ShareTitleString=titleTextView.getText().toString();
			POQDConstant.ShareContent=desc_titleTextView.getText().toString();
			POQDConstant.ShareLinkUrl=urlLinkTextView.getText().toString().replaceAll("api", "m");
			POQDConstant.ShareImageUrl=imgurlTextView.getText().toString();
			TextView listview_pic_item_record_item_post_tuji=(TextView)view.
					findViewById(R.id.listview_pic_item_record_item_post_tuji);
			// A visible picture view marks a picture row. It opens the picture detail screen with
			// the gallery text view's value and the picture title, and the picture title also
			// becomes the share content.
			if(listview_local_pic_item_imageView.getVisibility()==View.VISIBLE||
					listview_pic_item_left.getVisibility()==View.VISIBLE){
				TextView urlTextView=(TextView)view.findViewById(R.id.listview_local_item_urlLink);
				POQDConstant.ShareLinkUrl=urlTextView.getText().toString().replaceAll("api", "m");
				TextView titleTextPicView=(TextView)view.findViewById(R.id.listview_threepic_item_pic_item_title);
				POQDConstant.ShareTitleString=titleTextPicView.getText().toString();
				POQDConstant.ShareContent=POQDConstant.ShareTitleString;
				POQDActivityMethod.startActivityIntent(context,PQDPicDetailActivity.class, 
						listview_pic_item_record_item_post_tuji.getText().toString(),
						titleTextPicView.getText().toString());
			}else{	
				// The news-type text view tags special rows by whitespace alone: exactly two
				// spaces or exactly three spaces pick the two special screens, and any other text
				// opens the row's link in the web view.
				if(listview_local_item_news_type.getText().toString().equals("  ")){
					//直播
					POQDConstant.ShareLinkUrl="http://wx.newsportal.example/zhibo/zhibo.aspx?category="+listview_live_item_id.getText();
					POQDActivityMethod.startActivityIntent(context,PQDLiveActivity.class, listview_live_item_id.getText().toString());
				}else if(listview_local_item_news_type.getText().toString().equals("   ")){
					//专题
					POQDConstant.POQDSpecialTopicsID=zhuanTiTextView.getText().toString();
					POQDActivityMethod.doActivity(context,POQDSpecialTopicsActivity.class);
				}else{
					// For the collection list key, the collect variant of the launcher is used
					// with "1"; every other list uses the plain launcher.
					if(listViewMessage.equals(POQDConstant.POQDMyListMessageItem[1])){
						POQDActivityMethod.startCollectActivityIntent(context, POQDSubscribeWebViewActivity.class,
							urlLinkTextView.getText().toString(),
							context.getString(com.qdxwView.R.string.app_name), "1");
					}else{
						POQDActivityMethod.startActivityIntent(context, POQDSubscribeWebViewActivity.class,
								urlLinkTextView.getText().toString(),
								context.getString(com.qdxwView.R.string.app_name));
					}	
				}
			}
		}
	}
}
