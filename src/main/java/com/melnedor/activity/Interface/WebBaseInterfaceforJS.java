/*
 * Exposes native actions to JavaScript running in a WebView. Each @JavascriptInterface method
 * opens an activity, starts a share, reports installed map apps, hands out the login token or
 * stores share data. WebView calls these methods on a background thread, so openBoardDetial,
 * openNewsCommentWin and closeWin post their work through an AsyncTask; its empty doInBackground
 * only serves to run onPostExecute on the UI thread. Image browsing relies on call order across
 * the application-wide URL list: clearWebImage first, then addWebImage for each image, then
 * openImage.
 */
package com.melnedor.activity.Interface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDPicDetailActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.analytic.PQDShareModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebBaseInterfaceforJS {

	/**
	 * Must be an Activity for the methods that cast it, and its application context must be a
	 * PQDApplication.
	 */
	private Context context;
	private WebView self;
	private TextView txtView;
	private RelativeLayout relpanel;
	private String Url = "";
	private String newsURLString;
	private String newsID;

	public WebBaseInterfaceforJS(Context context) {
		this.context = context;
	}

	/**
	 * Only this constructor or setSelf supplies the WebView that closeWin hides; with the other
	 * constructors closeWin does nothing.
	 */
	public WebBaseInterfaceforJS(Context context, WebView view) {
		this.context = context;
		self = view;
	}

	public RelativeLayout getRelpanel() {
		return relpanel;
	}

	public void setRelpanel(RelativeLayout relpanel) {
		this.relpanel = relpanel;
	}

	public WebBaseInterfaceforJS(Context context, TextView view) {
		this.context = context;
		txtView = view;

	}

	public WebBaseInterfaceforJS(Context context, String newsURLString, String newsID) {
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

	@JavascriptInterface
	public void openBoardDetial(final String id) {
		// doInBackground returns at once; the task exists only so the activity starts from
		// onPostExecute on the UI thread.
		new AsyncTask<String, Void, String>() {

			protected String doInBackground(String... params) {
				return null;
			}

			protected void onPostExecute(String result) {
				try {
					Intent intent = new Intent(context, PQDReadingListDetailActivity.class);
					intent.putExtra("dataBoardid", CommonUtils.getInt(id));
					((Activity) context).startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(new String[0]);
	}

	// 添加JS方法
	@JavascriptInterface
	public void showSource(String html) {
	}

	@JavascriptInterface
	public void openaddressbook() {
		// The picked contact comes back to the activity's onActivityResult with request code
		// PICK_CONTACT.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		((Activity) context).startActivityForResult(intent, PICK_CONTACT);
	}

	public static final int PICK_CONTACT = 1001;

	@JavascriptInterface
	public void openNewsCommentWin(final String id) {
		new AsyncTask<String, Void, String>() {

			protected String doInBackground(String... params) {
				return null;
			}

			protected void onPostExecute(String result) {
				try {
					// Switches the detail activity to page 1 when the context is a
					// PQDNewsDetialActivity; id is not used.
					if ((PQDNewsDetialActivity) ((WebBaseInterfaceforJS) WebBaseInterfaceforJS.this).context instanceof PQDNewsDetialActivity) {
						((PQDNewsDetialActivity) ((WebBaseInterfaceforJS) WebBaseInterfaceforJS.this).context).setpager(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(new String[0]);
	}

	@JavascriptInterface
	public void openWin(final String id) {
	}

	@JavascriptInterface
	public void doShare(String type) {
		// type must be non-null because equals is called on it. Values other than the four names
		// do nothing, and constructing PQDUmengRecommendFriendShare is the whole share action.
		if (type.equals("WEIXIN_CIRCLE")) {
			new PQDUmengRecommendFriendShare(context, SHARE_MEDIA.WEIXIN_CIRCLE);
		} else if (type.equals("WEIXIN")) {
			new PQDUmengRecommendFriendShare(context, SHARE_MEDIA.WEIXIN);
		} else if (type.equals("QQ")) {
			new PQDUmengRecommendFriendShare(context, SHARE_MEDIA.QQ);
		} else if (type.equals("SINA")) {
			new PQDUmengRecommendFriendShare(context, SHARE_MEDIA.SINA);
		}
	}

	// web图片浏览
	@JavascriptInterface
	public void clearWebImage() { // 每次打开新闻详情页清空图片列表
		// Empties the shared list so that a new page's images are not mixed with the previous
		// page's.
		PQDApplication app = (PQDApplication) context.getApplicationContext();
		app.getWebViewImageUrlList().clear();
	}

	@JavascriptInterface
	public void addWebImage(final String url) { // 每次打开新闻详情页加载全部的图片
		PQDApplication app = (PQDApplication) context.getApplicationContext();
		// Appends without checking for duplicates, so list order follows the order the page
		// reports its images; that order fixes the positions openImage sends.
		app.getWebViewImageUrlList().add(url);
	}

	@JavascriptInterface
	public void openImage(final String img) { // 初始化展示的图片
		String imagePosition = "";

		PQDApplication app = (PQDApplication) context.getApplicationContext();
		// Scans the whole list, so with duplicates the last match wins; for example, list [a, b,
		// a] and img a give position 2.
		for (int i = 0; i < app.getWebViewImageUrlList().size(); i++) {
			if (img.equals(app.getWebViewImageUrlList().get(i))) { // 当前图片
				imagePosition = String.valueOf(i);
			}
		}
		// With no match the position stays empty and nothing opens; the index is passed as a
		// String extra.
		if (imagePosition != null && !"".equals(imagePosition)) {
			Intent intent = new Intent();
			intent.putExtra("imagePosition", imagePosition);
			intent.setClass(context, PQDPicDetailActivity.class);
			context.startActivity(intent);
		}
	}

	@JavascriptInterface
	public String getToken() {
		PQDApplication app = (PQDApplication) context.getApplicationContext();
		// Never returns null to JavaScript: no user and no token both give an empty string.
		if (app.getUserinfo() != null && app.getUserinfo().getUser_token() != null) {
			return app.getUserinfo().getUser_token();
		} else {
			return "";
		}
	}

	@JavascriptInterface
	public void closeWin(final String id) {
		// Acts only for the literal id self and only when a WebView was supplied.
		if ("self".equals(id) && self != null) {
			new AsyncTask<String, Void, String>() {

				protected String doInBackground(String... params) {
					return null;
				}

				protected void onPostExecute(String result) {
					self.setVisibility(View.GONE);
				}
			}.execute(new String[0]);
		}
	}

	@JavascriptInterface
	public String getMap() {

		// Builds a four-character flag string: a fixed leading 0, then 1 or 0 for
		// com.autonavi.minimap, com.baidu.BaiduMap and com.tencent.map in that order. With only
		// the second installed, the result is 0010.
		String result = "";
		result += "0";
		if (PQDCommonUtils.isAppInstalled(context, "com.autonavi.minimap")) { // 判断是否安装高德地图
			result += "1";
		} else {
			result += "0";
		}
		if (PQDCommonUtils.isAppInstalled(context, "com.baidu.BaiduMap")) { // 判断是否安装百度地图
			result += "1";
		} else {
			result += "0";
		}

		if (PQDCommonUtils.isAppInstalled(context, "com.tencent.map")) { // 判断是否安装
																			// 腾讯
			result += "1";
		} else {
			result += "0";
		}
		return result;
	}

	@JavascriptInterface
	public void openBDMap(String str) {
		// setPackage limits the intent to that one app, so startActivity throws
		// ActivityNotFoundException if it is missing; JavaScript can check getMap first.
		Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(str));
		intent.setPackage("com.baidu.BaiduMap");
		context.startActivity(intent); // 启动调用

	}

	@JavascriptInterface
	public void callNumber(String number) {
		// DIAL only fills in the dialer and places no call; fromParts encodes the number, so a
		// character such as # stays part of it.
		Intent intent = new Intent("android.intent.action.DIAL", android.net.Uri.fromParts("tel", number, null));
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void openGDMap(String str) {
		Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(str));
		String packageName = "com.autonavi.minimap";
		intent.setPackage(packageName);
		context.startActivity(intent); // 启动调用

	}

	@JavascriptInterface
	public void setShareArgs(final String data) {
		// Copies only non-empty fields into PQDConstant's static share settings, so absent fields
		// keep earlier values; any exception is swallowed.
		try {

			PQDShareModel mData = GsonEx.fromJson(data, PQDShareModel.class);
			if (mData.getTitle() != null && !"".equals(mData.getTitle())) {
				PQDConstant.ShareTitleString = mData.getTitle();
			}
			if (mData.getImage() != null && !"".equals(mData.getImage())) {
				PQDConstant.ShareImageUrl = mData.getImage();
			}

			if (mData.getDescription() != null && !"".equals(mData.getDescription())) {
				PQDConstant.ShareContent = mData.getDescription();
			}
			if (mData.getUrl() != null && !"".equals(mData.getUrl())) {
				PQDConstant.ShareLinkUrl = mData.getUrl();
			}

		} catch (Exception ex) {
		}
	}

	@JavascriptInterface
	public boolean openNewsDetial(final String id) {
		Intent intent = new Intent();
		// Passes the id as an int extra under NEWS_ID and always returns true.
		intent.putExtra("NEWS_ID", CommonUtils.getInt(id));
		intent.setClass(context, PQDNewsDetialActivity.class);
		((Activity) context).startActivity(intent);
		return true;
	}

	@JavascriptInterface
	public void openWebView(String str) {

		    Log.v("SHANG", "openwebview:url:"+str);
		    // Opens the URL in PQDProgressBarWebActivity with a fixed title and sharing turned
		    // off.
		    Intent intent = new Intent(context, PQDProgressBarWebActivity.class);
			intent.putExtra("URL", str);
		    intent.putExtra("TITLE","掌上青岛");
		    intent.putExtra("CANSHARE",false);
		    context.startActivity(intent);

	}
	
	
	@JavascriptInterface
	public void getNotice(String id) {
	}
}
