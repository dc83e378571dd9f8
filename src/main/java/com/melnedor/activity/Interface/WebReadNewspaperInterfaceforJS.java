/*
 * Gives the newspaper reader's WebView a JavaScript bridge like WebBaseInterfaceforJS's for
 * sharing, image browsing, the token, map checks and dialing. Here closeWin finishes the hosting
 * Activity, goBack steps back through the WebView history, and openWin opens a URL in
 * PQDReadNewspaperDetailActivity. WebView calls these methods on a background thread, so work on
 * the Activity or the WebView is posted through an AsyncTask whose empty doInBackground just leads
 * to onPostExecute on the UI thread. The image methods share the application-wide URL list and
 * expect clearWebImage, then addWebImage for each image, then openImage.
 */
package com.melnedor.activity.Interface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDPicDetailActivity;
import com.melnedor.activity.PQDReadNewspaperDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.PQDCommonUtils;

public class WebReadNewspaperInterfaceforJS {

	/**
	 * Must be an Activity for the methods that cast it, with a PQDApplication as its application
	 * context.
	 */
	private Context context;
	private WebView self;
	private TextView txtView;
	private RelativeLayout relpanel;
	private String Url = "";
	private String newsURLString;
	private String newsID;
	int count;
	public WebReadNewspaperInterfaceforJS(Context context) {
		this.context = context;
	}

	/**
	 * Only this constructor or setSelf gives goBack a WebView; without one, goBack's call fails
	 * and the catch only prints the trace.
	 */
	public WebReadNewspaperInterfaceforJS(Context context, WebView view) {
		this.context = context;
		self = view;
		count=2;
	}

	public RelativeLayout getRelpanel() {
		return relpanel;
	}

	public void setRelpanel(RelativeLayout relpanel) {
		this.relpanel = relpanel;
	}

	public WebReadNewspaperInterfaceforJS(Context context, TextView view) {
		this.context = context;
		txtView = view;

	}

	public WebReadNewspaperInterfaceforJS(Context context,
			String newsURLString, String newsID) {
		this.context = context;
		this.newsURLString = newsURLString;
		this.newsID = newsID;
	}

	public String getNewsURLString() {
		return newsURLString;
	}

	public void setNewsURLString(String newsURLString) {
		this.newsURLString = newsURLString;
	}

	public String getNewsID() {
		return newsID;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public WebView getSelf() {
		return self;
	}

	public void setSelf(WebView self) {
		this.self = self;
	}

	public TextView getTxtView() {
		return txtView;
	}

	public void setTxtView(TextView txtView) {
		this.txtView = txtView;
	}

	// 添加JS方法
	@JavascriptInterface
	public void showSource(String html) {
	}

	@JavascriptInterface
	public void openaddressbook() {
		// The chosen contact returns to the activity's onActivityResult with request code
		// PICK_CONTACT.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		((Activity) context).startActivityForResult(intent, PICK_CONTACT);
	}
	public static final int PICK_CONTACT = 1001;
	@JavascriptInterface
	public void openNewsCommentWin(final String id) {
		// Runs setpager(1) on the UI thread; a context that is not a PQDNewsDetialActivity fails
		// the cast and is only logged. id is unused.
		new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {

				return null;
			}

			@Override
			protected void onPostExecute(String result) {
	
				try {
					((PQDNewsDetialActivity)(context)).setpager(1);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}.execute();

	}


	
	@JavascriptInterface
	public void doShare(String type) {
		 // Unknown type values do nothing; a null type throws because equals is called on it.
		 if(type.equals("WEIXIN_CIRCLE")){
			new PQDUmengRecommendFriendShare(context,
						com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
		 }else if(type.equals("WEIXIN")){
			 new PQDUmengRecommendFriendShare(context,
						com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
		 }else if(type.equals("QQ")){
			 new PQDUmengRecommendFriendShare(context,
						com.umeng.socialize.bean.SHARE_MEDIA.QQ);
		 }else if(type.equals("SINA")){
			 new PQDUmengRecommendFriendShare(context,
						com.umeng.socialize.bean.SHARE_MEDIA.SINA);
		 }
	}
	
	//web图片浏览
	 @JavascriptInterface
	 public void clearWebImage(){  //每次打开新闻详情页清空图片列表
		 PQDApplication app=(PQDApplication)context.getApplicationContext();
		 // Resets the shared list before the page adds its images.
		 app.getWebViewImageUrlList().clear();
	 }
	 @JavascriptInterface
	 public void addWebImage(final String url){  //每次打开新闻详情页加载全部的图片
		 PQDApplication app=(PQDApplication)context.getApplicationContext();
		 app.getWebViewImageUrlList().add(url);
	 }
	 
	 @JavascriptInterface
	 public void openImage(final String img){  //初始化展示的图片
		 String imagePosition="";
		 
		 PQDApplication app=(PQDApplication)context.getApplicationContext();
		 // The last matching index wins and no match opens nothing; for example, [a, b] with img b
		 // passes position 1 as the string "1".
		 for (int i=0;i<app.getWebViewImageUrlList().size();i++) {
			   if(img.equals(app.getWebViewImageUrlList().get(i))){  //当前图片
				   imagePosition=String.valueOf(i);
			   }
		  }
		 if(imagePosition!=null&&!"".equals(imagePosition)){
			 Intent intent = new Intent();
			 intent.putExtra("imagePosition", imagePosition);
			 intent.setClass(context, PQDPicDetailActivity.class);
			 context.startActivity(intent);
		 }
	 }
	 

		 @JavascriptInterface
		 public String getToken(){
			 PQDApplication app=(PQDApplication)context.getApplicationContext();
			 // Returns an empty string, never null, when there is no user or no token.
			 if (app.getUserinfo() != null&& app.getUserinfo().getUser_token() != null) {
				 return app.getUserinfo().getUser_token();
			 }else{
				 return "";
			 }
		 }
	 
		 @JavascriptInterface
			public void closeWin() {
		 
        // Finishes the hosting Activity on the UI thread; a context that is not an Activity fails
        // the cast and is only logged.
        new AsyncTask<String, Void, String>() {
				
				@Override
				protected String doInBackground(String... params) {
					return null;
				}

				@Override
				protected void onPostExecute(String result) {
                  try{
        			  ((Activity)context).finish();
                  }catch(Exception ex){
                	  ex.printStackTrace();
                  }
				}
		 }.execute();
		 }
		 
		 @JavascriptInterface
			public String getMap(){
				
				// Gives the same four-character result as in WebBaseInterfaceforJS: a leading 0,
				// then a flag for each of the three packages in order, for example 0110 when the
				// first two are installed.
				String result="";
				result+="0";
				if (PQDCommonUtils.isAppInstalled(context,"com.autonavi.minimap")) { // 判断是否安装高德地图
					result+="1";
				}
				else{
					result+="0";
				}
				 if (PQDCommonUtils.isAppInstalled(context,"com.baidu.BaiduMap")) { // 判断是否安装百度地图
				       result+="1";
				    }
				 else{
						result+="0";
					}
				     
				 if (PQDCommonUtils.isAppInstalled(context,"com.tencent.map")) { // 判断是否安装腾讯地图
				       result+="1";
				    }
				 else{
						result+="0";
					}
				
				return result;
			}
	 
		    @JavascriptInterface
			public void openBDMap(String str){
				// The intent is bound to one package, so startActivity throws if that app is
				// missing.
				Intent  intent = new Intent("android.intent.action.VIEW",    android.net.Uri.parse(str));  
				intent.setPackage("com.baidu.BaiduMap");  
				context.startActivity(intent);  //启动调用
				
			}

	     @JavascriptInterface
			public void callNumber(String number) {
			   // Builds a tel: URI by concatenation and opens the dialer with the number filled
			   // in; no call is placed.
			   Intent intent = new Intent("android.intent.action.DIAL",    
					   android.net.Uri.parse("tel:"+number));  
			   context.startActivity(intent);  
		 }
	     
		    @JavascriptInterface
		 	public void goBack(){
				 
		        // WebView methods must run on the UI thread, so goBack is called from
		        // onPostExecute.
		        new AsyncTask<String, Void, String>() {
						
						@Override
						protected String doInBackground(String... params) {
							return null;
						}

						@Override
						protected void onPostExecute(String result) {
							try{
								self.goBack();
							}catch(Exception ex){
		               	    ex.printStackTrace();
							}
						}
				 }.execute();

		     }
				
			@JavascriptInterface
			public void openGDMap(String str){
				 Intent  intent = new Intent("android.intent.action.VIEW",    android.net.Uri.parse(str));
				 String packageName="com.autonavi.minimap";
				 intent.setPackage(packageName);
				 context.startActivity(intent);  //启动调用
				
			}
		 
		 
		    @JavascriptInterface
			public void openWin(String url) {
				 Intent intent = new Intent();
				// The URL goes in a Bundle under the key URL; the slide-left animation is set
				// right after startActivity so that it applies to this transition.
				Bundle bundle = new Bundle();
				bundle.putString("URL", url);
				intent.putExtras(bundle);
				intent.setClass(context, PQDReadNewspaperDetailActivity.class);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}
	 
		    @JavascriptInterface
			public void getNotice(String url) {
				 
		
	 }
}
