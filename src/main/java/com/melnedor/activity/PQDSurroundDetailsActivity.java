/*
 * Shows a paged list of posts for one channel, chosen by the "channelName" intent extra ("1" to
 * "4"), under a header picked for that channel. iHttpNetworkRequest loads page 1, caches the raw
 * JSON in preferences and installs a new adapter. onLastItemVisible moves pageNumber forward and
 * iHttpNetworkNextPageRequest appends that page to the adapter's list, while pull-down resets to
 * page 1. pageNumber, interfaceString, mAdapter and iPQDNewSurroundRoot are shared by these paths,
 * and interfaceString must be rebuilt before each request because the request methods only read
 * it. When page 1 fails offline, the cached JSON is shown instead.
 */
package com.melnedor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnedor.activity.adapters.PQDSurroundDetailsAdapter;
import com.melnedor.activity.analytic.PQDNewSurroundRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

public class PQDSurroundDetailsActivity extends PQDBaseActivity 
implements PullToRefreshBase.OnRefreshListener2<ListView>,PullToRefreshBase.OnLastItemVisibleListener{
	
	public Gson gson = new Gson();
	/**
	 * Page to request next: starts at 1, pull-down resets it to 1, onLastItemVisible adds 1, and a
	 * failed next-page request subtracts 1 so the same page is asked for again.
	 */
	int pageNumber = 1;
	ImageView activity_surrounddetails_layout_title_logo;
	/** 频道名字 **/
	TextView activity_surrounddetails_layout_title_name;
	/** 返回按钮 **/
	ImageView activity_surrounddetails_layout_title_black;
	ImageView activity_surrounddetails_layout_title_add;
	
	RelativeLayout activity_surrounddetails_layout_title_RelativeLayout;
	Button fragment_local_layout_default_Button;
	ImageView dialog_process_layout_layout_ImageView;
	TextView dialog_process_layout_title_TextView;
	TextView dialog_process_layout_desc_title_TextView;
	TextView activity_surround_layout_network_toast_TextView;
	RelativeLayout fragment_local_layout_default_process;
	AlertDialog dlg;
	/** 接收上个页面的传值 **/
	String channelName;
	/** 频道的ID号 **/
	String channelID;
	/**
	 * Request URL, rebuilt whenever pageNumber changes. For example, channel "2" at page 3 gives
	 * the base interface string plus "2?page=3&pagesize=20".
	 */
	String interfaceString;
	PQDApplication application;
	/**
	 * Last parsed response. Next-page requests overwrite it with only their own page, so the full
	 * list lives in the adapter, not here.
	 */
	PQDNewSurroundRoot iPQDNewSurroundRoot;
	/**
	 * Stays null until page 1 succeeds or the cache is loaded; the next-page handler and onResume
	 * read it.
	 */
	PQDSurroundDetailsAdapter mAdapter;
	WalkCloudsRefreshListView activity_surround_layout_RefreshListView;
	/** 列表头部的图片 **/
	ImageView activity_surrounddetails_layout_title_RelativeLayout_ImageView;
	/**
	 * Drawable id of the header picture for the matched channel; stays 0 when channelName matches
	 * none of "1" to "4".
	 */
	int BackgroudID = 0;

	RotateAnimation animation;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_surrounddetails_layout);
		application = (PQDApplication)getApplicationContext();
		activity_surrounddetails_layout_title_black = (ImageView)findViewById(R.id.activity_surrounddetails_layout_title_black);
		activity_surrounddetails_layout_title_add = (ImageView)findViewById(R.id.activity_surrounddetails_layout_title_add);
		activity_surrounddetails_layout_title_logo = (ImageView)findViewById(R.id.activity_surrounddetails_layout_title_logo);
		activity_surrounddetails_layout_title_name = (TextView)findViewById(R.id.activity_surrounddetails_layout_title_name);
		activity_surrounddetails_layout_title_RelativeLayout = (RelativeLayout)findViewById(R.id.activity_surrounddetails_layout_title_RelativeLayout);
		fragment_local_layout_default_Button = (Button)findViewById(R.id.activity_surround_layout_Button);
		dialog_process_layout_layout_ImageView = (ImageView)findViewById(R.id.activity_subscribe_webview_layout_ImageView);
		dialog_process_layout_title_TextView = (TextView)findViewById(R.id.dialog_process_layout_title_TextView);
		dialog_process_layout_desc_title_TextView = (TextView)findViewById(R.id.dialog_process_layout_desc_title_TextView);
		activity_surround_layout_network_toast_TextView = (TextView)findViewById(R.id.activity_surround_layout_network_toast_TextView);
		fragment_local_layout_default_process = (RelativeLayout)findViewById(R.id.fragment_local_layout_default_process);
		activity_surround_layout_RefreshListView = (WalkCloudsRefreshListView)findViewById(R.id.activity_surround_layout_RefreshListView);
		activity_surrounddetails_layout_title_RelativeLayout_ImageView = (ImageView)findViewById(R.id.activity_surrounddetails_layout_title_RelativeLayout_ImageView);
		activity_surround_layout_RefreshListView.setOnLastItemVisibleListener(this);
		activity_surround_layout_RefreshListView.setOnRefreshListener(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// With no extras, channelName becomes "" and so matches no channel branch below.
		if(bundle!=null){
			channelName = bundle.getString("channelName");
			
		}else{
			channelName = "";
		}
		// Each branch sets the header image, logo, title and font, and copies channelName into
		// channelID. Any other value leaves channelID null, and string concatenation then puts the
		// text null into the URL.
		if("1".equals(channelName)){
			activity_surrounddetails_layout_title_RelativeLayout_ImageView.setImageResource(R.drawable.surround_type_pic_1);
			activity_surrounddetails_layout_title_logo.setBackgroundResource(R.drawable.surround_type_1);
			activity_surrounddetails_layout_title_name.setText("新闻爆料");
			activity_surrounddetails_layout_title_name.setTypeface(PQDConstant.hFontFace);
			BackgroudID = R.drawable.surround_type_pic_1;
			channelID = channelName;
		}else if("2".equals(channelName)){
			activity_surrounddetails_layout_title_RelativeLayout_ImageView.setImageResource(R.drawable.surround_type_pic_2);
			activity_surrounddetails_layout_title_logo.setBackgroundResource(R.drawable.surround_type_2);
			activity_surrounddetails_layout_title_name.setTypeface(PQDConstant.hFontFace);
			activity_surrounddetails_layout_title_name.setText("周边热点");
			BackgroudID = R.drawable.surround_type_pic_2;
			channelID = channelName;
		}else if("3".equals(channelName)){
			activity_surrounddetails_layout_title_RelativeLayout_ImageView.setImageResource(R.drawable.surround_type_pic_3);
			activity_surrounddetails_layout_title_logo.setBackgroundResource(R.drawable.surround_type_3);
			activity_surrounddetails_layout_title_name.setTypeface(PQDConstant.hFontFace);
			activity_surrounddetails_layout_title_name.setText(R.string.surrond_aiticle_type_tag_name_3);
			BackgroudID = R.drawable.surround_type_pic_3;
			channelID = channelName;
		}else if("4".equals(channelName)){
			channelID = channelName;
			activity_surrounddetails_layout_title_RelativeLayout_ImageView.setImageResource(R.drawable.surround_type_pic_4);
			activity_surrounddetails_layout_title_logo.setBackgroundResource(R.drawable.surround_type_4);
			activity_surrounddetails_layout_title_name.setTypeface(PQDConstant.hFontFace);
			activity_surrounddetails_layout_title_name.setText("求助帮办");
			BackgroudID = R.drawable.surround_type_pic_4;
		}
		// The page size of 20 here is the threshold the next-page handler uses to decide whether
		// more pages may exist.
		interfaceString = PQDInterFaceConstant.PQDSurroundDetailsInterface + channelID+"?page="+pageNumber+"&pagesize=20";
		
		activity_surrounddetails_layout_title_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A null or empty user token means the user is not logged in, so the login prompt
				// is shown instead of the publish screen.
				if(application.getUserinfo().getUser_token()==null||
						"".equals(application.getUserinfo().getUser_token())){
					LoginDialog();
				}else{
					Intent intent = new Intent();
					// The publish screen receives channelID under the same "channelName" key this
					// screen reads.
					intent.putExtra("channelName", channelID);
					intent.setClass(PQDSurroundDetailsActivity.this,PQDPublishedActivity.class);
					startActivity(intent);
					// 设置切换动画
					overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				}
			}
		});
		activity_surrounddetails_layout_title_black.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// autoRefresh only shows the refresh indicator; the first page is requested explicitly on
		// the next line.
		activity_surround_layout_RefreshListView.autoRefresh();
		iHttpNetworkRequest();
	}
	
	/**
	 * Fetches the page currently encoded in interfaceString and appends it to the adapter's list.
	 * It relies on mAdapter having been created by a first-page load.
	 */
	private void iHttpNetworkNextPageRequest(){
		CommonUtils.addHttpSysHeader(this,application, finalHttp);
		finalHttp.get(interfaceString,new AjaxCallBack<String>() {
			
			@Override
			public void onSuccess(String t) {
				try {
					// Parsed with the plain Gson field, unlike the first-page path, which uses
					// GsonEx.
					iPQDNewSurroundRoot = gson.fromJson(t, PQDNewSurroundRoot.class);
					// An empty page means the end of the list: the footer loader is hidden and its
					// text switched to the no-more tip.
					if(iPQDNewSurroundRoot.getData().getList().size() == 0){
						mAdapter.getListview_process_loading_layout_LinearLayout().setVisibility(View.GONE);
						mAdapter.getlistview_process_loading_layout_TextView().setText(R.string.list_no_more_tip);
						mAdapter.notifyDataSetChanged();
					}else{
						// A full page (20 items or more) may be followed by more, so the footer
						// keeps showing its loading text. With 13 items, the footer is hidden and
						// the no-more tip is shown.
						if(iPQDNewSurroundRoot.getData().getList().size()>=20){
							mAdapter.getListview_process_loading_layout_LinearLayout().setVisibility(View.VISIBLE);
							mAdapter.getlistview_process_loading_layout_TextView().setText("正在加载");
						}else{
							mAdapter.getListview_process_loading_layout_LinearLayout().setVisibility(View.GONE);
							mAdapter.getlistview_process_loading_layout_TextView().setText(R.string.list_no_more_tip);
						}
						// Appends into the list the adapter itself holds, so earlier pages stay
						// and the new items appear after notifyDataSetChanged.
						mAdapter.getAnalyticClassSurroundRootMethod().getData().getList().addAll(iPQDNewSurroundRoot.getData().getList());
						mAdapter.notifyDataSetChanged();
					}
					activity_surround_layout_RefreshListView.onRefreshComplete();
				} catch (Exception e) {
					mAdapter.getListview_process_loading_layout_LinearLayout().setVisibility(View.GONE);
					mAdapter.getlistview_process_loading_layout_TextView().setText(R.string.list_no_more_tip);
					mAdapter.notifyDataSetChanged();
					activity_surround_layout_RefreshListView.onRefreshComplete();
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Rolls back the increment from onLastItemVisible. For example, page 3 failing
				// returns pageNumber to 2, and the next scroll to the end asks for 3 again.
				pageNumber = pageNumber - 1;
				activity_surround_layout_RefreshListView.onRefreshComplete();
			}
		});
	}
	
	
	/**
	 * Loads the page in interfaceString (page 1 on the paths shown) and replaces the adapter
	 * entirely, dropping earlier appended pages.
	 */
	private void iHttpNetworkRequest(){
		CommonUtils.addHttpSysHeader(this,application, finalHttp);
		finalHttp.get(interfaceString,new AjaxCallBack<String>() {
			
			@Override
			public void onSuccess(String t) {
				try {
					// The raw body is cached under a fixed prefix plus channelName before parsing,
					// so it is stored even if parsing below fails.
					PQDPreferencesMethod.setNetWorkUserData(PQDSurroundDetailsActivity.this, "寻周边:"+channelName,t);
					activity_surround_layout_network_toast_TextView.setVisibility(View.GONE);
					fragment_local_layout_default_Button.setVisibility(View.GONE);
					fragment_local_layout_default_process.setVisibility(View.GONE);
					iPQDNewSurroundRoot = GsonEx.fromJson(t, PQDNewSurroundRoot.class);
					mAdapter = new PQDSurroundDetailsAdapter(PQDSurroundDetailsActivity.this,
							iPQDNewSurroundRoot,activity_surrounddetails_layout_title_RelativeLayout);
					activity_surround_layout_RefreshListView.setAdapter(mAdapter);
					activity_surround_layout_RefreshListView.onRefreshComplete();
				} catch (Exception e) {
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.surround_hollow);
					dialog_process_layout_title_TextView.setText("还没有内容");
					dialog_process_layout_desc_title_TextView.setText("关注生活，分享身边事");
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
					activity_surround_layout_RefreshListView.onRefreshComplete();	
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Three cases. If the cache is non-empty and the network environment is the string
				// "null", the cached list is shown with the offline toast. If the cache is empty
				// and the environment is "null", the placeholder is shown with its current texts.
				// Otherwise, the empty-content placeholder is filled in.
				if(!PQDPreferencesMethod.getNetWorkUserData(PQDSurroundDetailsActivity.this,"寻周边:"+channelName).equals("")&&
						"null".equals(application.getNetworkEnvironment())){
					activity_surround_layout_network_toast_TextView.setVisibility(View.VISIBLE);
					activity_surround_layout_network_toast_TextView.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_default_process.setVisibility(View.GONE);
					try {
						String jsonString =  PQDPreferencesMethod.getNetWorkUserData(PQDSurroundDetailsActivity.this,"寻周边:"+channelName);
						// The cached JSON is parsed like a fresh response. A parse failure falls
						// back to showing the placeholder.
						iPQDNewSurroundRoot = gson.fromJson(jsonString, PQDNewSurroundRoot.class);
						new PQDAsyncTaskSpecific();
						mAdapter = new PQDSurroundDetailsAdapter(PQDSurroundDetailsActivity.this,
								iPQDNewSurroundRoot,activity_surrounddetails_layout_title_RelativeLayout);
						activity_surround_layout_RefreshListView.setAdapter(mAdapter);
					} catch (Exception e) {
						fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					}
					// Called after the try/catch so the refresh indicator stops whether or not the
					// cached data loaded.
					activity_surround_layout_RefreshListView.onRefreshComplete();
				}else if(PQDPreferencesMethod.getNetWorkUserData(PQDSurroundDetailsActivity.this,"寻周边:"+channelName).equals("")&&
						"null".equals(application.getNetworkEnvironment())){
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
					activity_surround_layout_RefreshListView.onRefreshComplete();	
				}else{
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.surround_hollow);
					dialog_process_layout_title_TextView.setText("还没有内容");
					dialog_process_layout_desc_title_TextView.setText("关注生活，分享身边事");
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
					activity_surround_layout_RefreshListView.onRefreshComplete();	
				}
			}
		});
	}
	
	/**
	 * Called by the list when its last item scrolls into view. It advances the page, for example
	 * from 1 to 2, and rebuilds the URL before requesting.
	 */
	@Override
	public void onLastItemVisible() {
		pageNumber = pageNumber + 1;
		interfaceString = PQDInterFaceConstant.PQDSurroundDetailsInterface + channelID+"?page="+pageNumber+"&pagesize=20";
		iHttpNetworkNextPageRequest();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down starts over from page 1 through the first-page path, which builds a fresh
		// adapter.
		pageNumber = 1;
		interfaceString = PQDInterFaceConstant.PQDSurroundDetailsInterface + channelID+"?page="+pageNumber+"&pagesize=20";
		iHttpNetworkRequest();
	}

	/**
	 * Pull-up does nothing; more pages are loaded only through onLastItemVisible.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
	
	/**
	 * Pairs with the analytics resume call in onResume for session tracking.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}
	
	/**
	 * Asks the user to log in. The dialog ignores back presses and outside touches, so only its
	 * two buttons dismiss it. Its custom layout is set on the window after show.
	 */
	@SuppressWarnings("deprecation")
	public void LoginDialog() {
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		window.setContentView(R.layout.dialog_simple_content_yes_and_no_layout);

		// ==dialog标题
		TextView dialog_title_texview = (TextView) window.findViewById(R.id.dialog_content);
		dialog_title_texview.setTypeface(PQDConstant.hFontFace);

		// ===确定
		TextView submit = (TextView) window.findViewById(R.id.dialog_yes);
		submit.setTypeface(PQDConstant.hFontFace);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(PQDSurroundDetailsActivity.this, PQDLoginActivity.class);
				startActivity(intent);
				// 设置切换动画
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				// The dialog is dismissed after the login screen starts, so returning here does
				// not show it again.
				dlg.cancel();
			}
		});

		// ===取消
		TextView cancel = (TextView) window.findViewById(R.id.dialog_no);
		cancel.setTypeface(PQDConstant.hFontFace);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dlg.cancel();
			}
		});
	}
	
	/**
	 * Redraws the list on return so changes to the adapter's data made while away are shown. The
	 * null check covers returning before any load has created the adapter.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
	}
}
