/*
 * Process-wide application object that sets up image loading, the main-thread handler, push
 * messaging and the shop SDK in onCreate, then serves as a shared store of app state for the rest
 * of the program. Push handling decides at start whether to enable or disable the push agent from
 * a stored preference, shows custom notifications, and routes notification taps to detail screens
 * by keywords in the message's custom string. Target ids and share data are passed to screens
 * through static fields of PQDConstant, not Intent extras. User details are kept both in the
 * pqd_user_info preferences file and in an in-memory MoUserInfo that save, recover and clear keep
 * in step.
 */
package com.melnedor.activity.application;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDNewsSpecialListActivity;
import com.melnedor.activity.PQDPicNewsDetialActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.PQDVideoNewsActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.MoUserInfo;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.mqtt.PushLinkActivity;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.youzan.sdk.YouzanSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PQDApplication extends MultiDexApplication {
	/**
	 * Created on first call to getFinalBitmap and reused afterwards.
	 */
	FinalBitmap finalBitmap;
	Typeface iChineseharactersBoldfontFace;
	Typeface iChineseharactersFigurefontFace;
	Typeface iEnglishBoldfontFace;
	Typeface iEnglishFigurefontFace;

	/**
	 * Returns the live map, so changes made by a caller are seen by every other caller.
	 */
	public Map<String, String> getTabhostNameHashMap() {
		return tabhostNameHashMap;
	}

	public void setTabhostNameHashMap(Map<String, String> TabhostNameHashMap) {
		this.tabhostNameHashMap = TabhostNameHashMap;
	}

	/**
	 * Starts as an empty HashMap; setTabhostNameHashMap swaps in the caller's map object.
	 */
	Map<String,String> tabhostNameHashMap = new HashMap<String, String>();
	String iDEVICE_ID = "";
	/**
	 * Default returned by getVersion until setVersion replaces it.
	 */
	String iVersion = "4.0.0";
	String iVERSION = "";
	int iScreenWidth = 0;
	int iScreenHeight = 0;
	String device_token = "";
	/**
	 * Returned unchanged by getSETTING_INFOS unless setSETTING_INFOS replaces it.
	 */
	String iSETTING_INFOS = "pqd_info";
	/**
	 * Shared mutable list; the getter returns this same object, not a copy.
	 */
	ArrayList<String> webViewImageUrlList = new ArrayList<String>();
	int iPOQItemWidth = 0;
	String iNetworkEnvironment;
	ArrayList<String> iPQDTabHostColumnList = new ArrayList<String>();

	/**
	 * In-memory mirror of the pqd_user_info preferences; null until getUserinfo, saveUserInfo,
	 * saveUserInfoSex, recoverUserInfo or clearUserInfo creates it.
	 */
	MoUserInfo userinfo;
	String lat = "";
	String lng = "";
	String model;
	/**
	 * Public field as well as getter and setter, so it can be changed either way.
	 */
	public PQDStartUpRoot startUpRoot;
	RelativeLayout activity_title_layout_RelativeLayout;
	String NewSpecialID;
	
	
	public String getiMyCollectionEdit() {
		return iMyCollectionEdit;
	}

	public void setiMyCollectionEdit(String iMyCollectionEdit) {
		this.iMyCollectionEdit = iMyCollectionEdit;
	}

	/**
	 * Static and assigned in onCreate; stays null until the application has been created.
	 */
	private static Handler mHandler;
	String iMyCollectionEdit = "";

	public String getNewSpecialID() {
		return NewSpecialID;
	}

	public void setNewSpecialID(String newSpecialID) {
		NewSpecialID = newSpecialID;
	}

	public RelativeLayout getActivity_title_layout_RelativeLayout() {
		return activity_title_layout_RelativeLayout;
	}

	public void setActivity_title_layout_RelativeLayout(
			RelativeLayout activity_title_layout_RelativeLayout) {
		this.activity_title_layout_RelativeLayout = activity_title_layout_RelativeLayout;
	}

	public static Handler getMainHandler() {
		return mHandler;
	}

	/**
	 * Posts the runnable to the handler made in onCreate; called before that, getMainHandler
	 * returns null and the call throws NullPointerException.
	 */
	public static void runOnUIThread(Runnable r) {
		getMainHandler().post(r);
	}

	public PQDStartUpRoot getStartUpRoot() {
		return startUpRoot;
	}

	public void setStartUpRoot(PQDStartUpRoot startUpRoot) {
		this.startUpRoot = startUpRoot;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getNetworkEnvironment() {
		return iNetworkEnvironment;
	}

	public void setNetworkEnvironment(String iNetworkEnvironment) {
		this.iNetworkEnvironment = iNetworkEnvironment;
	}
	public ArrayList<String> getPQDTabHostColumnList() {
		return iPQDTabHostColumnList;
	}

	public void setPQDTabHostColumnList(ArrayList<String> iPQDTabHostColumnList) {
		this.iPQDTabHostColumnList = iPQDTabHostColumnList;
	}

	private static final String TAG = PQDApplication.class.getName();

	@Override
	public void onCreate() {
		// Must run first so the platform finishes its own application setup before the libraries
		// below are initialised.
		super.onCreate();
		// The Kotlin screens' library reads its context and settings from XConf (as XApp would set it up).
		android.comment.lib.XConf.init(this).routerHorizontalAnim().initLib(true, false);
		// 初始化Fresco
		// Java-heap byte buffers and no native transcoder: the default native memory chunks need
		// libimagepipeline, and where it does not load every fetch stalls without an error.
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
				.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
				.experiment().setNativeCodeDisabled(true)
				.build());

		// A Handler made with no looper argument binds to the calling thread's looper, here the
		// main thread, since Application.onCreate runs there.
		mHandler = new Handler();

		// Stored in the public static mPushAgent so other code can reach the same agent after
		// start-up.
		mPushAgent = PushAgent.getInstance(this);
		// Turned on at every start, whatever the build.
		LogEx.debug = true;

		//获得消息通知状态
		if ("0".equals(getUserPushData())) {
			//关闭
			PQDConstant.SlideSwitchPushValueString = "0";
			// Stored value "0" means the user switched push off: the switch state is set to "0"
			// and the agent is disabled without calling onAppStart.
			mPushAgent.disable();
		} else if ("1".equals(getUserPushData())) {
			//开启
			PQDConstant.SlideSwitchPushValueString = "";
			// Stored value "1" clears the switch state to "" and starts and enables push;
			// getUserPushData is read again for this check, not cached.
			mPushAgent.onAppStart();
			mPushAgent.enable();
		}else {
			//默认开启
			mPushAgent.onAppStart();
			// Any other value, including the "" returned when nothing was ever stored, enables
			// push as well but leaves SlideSwitchPushValueString unchanged.
			mPushAgent.enable();
		}
		
		// Overrides two push callbacks: custom (non-notification) messages and the building of the
		// notification shown in the status bar.
		UmengMessageHandler messageHandler = new UmengMessageHandler() {

			/**
			 * 自定义消息的回调方法
			 * */
			@Override
			public void dealWithCustomMessage(final Context context, final UMessage msg) {
				// Posts to the main looper so startActivity and the Toast run on the main thread
				// whatever thread delivered the message.
				new Handler(getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						// 对自定义消息的处理方式，点击或者忽略
						boolean isClickOrDismissed = true;
						// The flag is set to true just above, so each custom message opens
						// PushLinkActivity and records a click.
						if(isClickOrDismissed) {

							Intent intent = new Intent();
							// Required when starting an activity from a Context that is not an
							// Activity, such as the one passed to this callback.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setClass(context, PushLinkActivity.class);
							context.startActivity(intent);
							//自定义消息的点击统计
							UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
						} else {
							//自定义消息的忽略统计
							UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
						}
						// Shows the message's custom payload text as a long toast.
						Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
					}
				});
			}

			/**
			 * 自定义通知栏样式的回调方法
			 * */
			@Override
			public Notification getNotification(Context context, UMessage msg) {
				Notification notification;
				// builder_id 1 selects the custom layout below; every other value falls through to
				// the default notification.
				switch (msg.builder_id) {
				case 1:
					//自定义布局的通知栏
					for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
						// Each pass overwrites ShareLinkUrl, so it ends with the value of
						// whichever extra the map iterates last; with no extras it keeps its
						// earlier value.
						PQDConstant.ShareLinkUrl = entry.getValue();
					}
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
					// Fills the notification_view layout with the title, text and the large and
					// small icons supplied by the base handler's getLargeIcon and getSmallIconId.
					RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
							R.layout.notification_view);
					myNotificationView.setTextViewText(R.id.notification_title, msg.title);
					myNotificationView.setTextViewText(R.id.notification_text, msg.text);
					myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
							getLargeIcon(context, msg));
					myNotificationView.setImageViewResource(R.id.notification_small_icon,
							getSmallIconId(context, msg));
					builder.setContent(myNotificationView);
					builder.setAutoCancel(true);
					
					notification = builder.build();
					// The custom view is also set directly on the built Notification's contentView
					// field, after setContent on the builder.
					notification.contentView = myNotificationView;
					break;
				default:
					//默认为0， 若填写的builder_id并不存在，也使用默认。
					for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
						
					}
					// For default notifications, title and text are saved into the static share
					// fields along with a fixed logo URL, before the superclass builds the
					// standard notification.
					PQDConstant.ShareContent = msg.text;
					PQDConstant.ShareTitleString = msg.title;
					PQDConstant.ShareImageUrl = "http://news-app.example:82/img/app_logo.jpg";
					notification = super.getNotification(context, msg);
					break;
				}
				return notification;
			}
		};
		mPushAgent.setMessageHandler(messageHandler);

		/**
		 * 自定义通知打开动作的回调处理，启动Activity时需添加Intent.FLAG_ACTIVITY_NEW_TASK
		 * */
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				// The first keyword found in custom wins, in the order news, picture, video, live,
				// special, reading, surround, webview; for example "x/news/video/7" opens the news
				// screen. For the split cases, index 3 of the "/" parts is the id:
				// "app/news/detail/123" gives "123", and a string with fewer than four parts
				// throws ArrayIndexOutOfBoundsException.
				if (msg != null) {
					if (msg.custom != null) {
						if (msg.custom.contains("news")) {
							String[] customArrayStrings = msg.custom.split("/");
							Intent intent = new Intent(context,PQDNewsDetialActivity.class);
							// The id goes through the static UmengPushValue field, which the
							// target screen must read before another push overwrites it.
							PQDConstant.UmengPushValue = customArrayStrings[3];
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// Unlike the other branches, this starts the activity from the
							// application itself rather than from the callback's context; the
							// NEW_TASK flag covers both.
							startActivity(intent);
						}else if (msg.custom.contains("picture")) {
							String[] customArrayStrings = msg.custom.split("/");
							Intent intentNEWS_ID = new Intent();
							intentNEWS_ID.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							PQDConstant.UmengPushValue = customArrayStrings[3];
							intentNEWS_ID.setClass(context, PQDPicNewsDetialActivity.class);
							context.startActivity(intentNEWS_ID);
						}else if (msg.custom.contains("video")) {
							String[] customArrayStrings = msg.custom.split("/");
							Intent videoIntent = new Intent();
							videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							PQDConstant.UmengPushValue = customArrayStrings[3];
							videoIntent.setClass(context, PQDVideoNewsActivity.class);
							context.startActivity(videoIntent);
						}else if (msg.custom.contains("live")) {
							String[] customArrayStrings = msg.custom.split("/");
							Intent intentLIVE_ID = new Intent();
							intentLIVE_ID.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							PQDConstant.UmengPushValue = customArrayStrings[3];
							intentLIVE_ID.setClass(context, PQDLiveActivity.class);
							context.startActivity(intentLIVE_ID);
						}else if (msg.custom.contains("special")) {
							String[] customArrayStrings = msg.custom.split("/");
							Intent intentSPECIAL_ID = new Intent();
							intentSPECIAL_ID.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							PQDConstant.UmengPushValue = customArrayStrings[3];
							intentSPECIAL_ID.setClass(context, PQDNewsSpecialListActivity.class);
							context.startActivity(intentSPECIAL_ID);
						}else if (msg.custom.contains("reading")) {
							String[] customArrayStrings = msg.custom.split("/");
							Intent intent = new Intent();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							PQDConstant.UmengPushValue = customArrayStrings[3];
							intent.setClass(context, PQDReadingArticleDetailActivity.class);
							context.startActivity(intent);
						}else if (msg.custom.contains("surround")) {
							String[] customArrayStrings = msg.custom.split("/");
							Intent intent = new Intent();
							PQDConstant.UmengPushValue = customArrayStrings[3];
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setClass(context, PQDSurrondDetialActivity.class);
							context.startActivity(intent);
						}else if (msg.custom.contains("webview")) {
							// For webview, everything from character index 15 to the end becomes
							// the value; a 20-character string yields its last 5 characters, and
							// one shorter than 15 throws StringIndexOutOfBoundsException.
							PQDConstant.UmengPushValue = msg.custom.substring(15, msg.custom.length());
							Intent intent = new Intent();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setClass(context, PQDProgressBarWebActivity.class);
							context.startActivity(intent);
						}
					}
				}
			}

		};
		// Click routing takes effect only after this registration, at the end of onCreate.
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
		
		// Initialised last, with the user-agent string kept in PQDConstant.
		YouzanSDK.init(this, PQDConstant.YOUZAN_USERAGENT);
	}
	
	/**
	 * Public and static; null until onCreate assigns it.
	 */
	public static PushAgent mPushAgent;

	/**
	 * Reads the "push" key from the user_push_first preferences, returning "" when the key was
	 * never written, which onCreate treats as push enabled.
	 */
	private String getUserPushData() {
		SharedPreferences sharedPreferences = getSharedPreferences("user_push_first", MODE_PRIVATE);
		String userName = sharedPreferences.getString("push", "");
		return userName;
	}
	public String getDEVICE_ID() {
		return iDEVICE_ID;
	}

	public void setDEVICE_ID(String dEVICE_ID) {
		iDEVICE_ID = dEVICE_ID;
	}

	public String getVersion() {
		return iVersion;
	}

	public void setVersion(String version) {
		iVersion = version;
	}

	public String getVERSION() {
		return iVERSION;
	}

	public void setVERSION(String vERSION) {
		iVERSION = vERSION;
	}

	public int getScreenWidth() {
		return iScreenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		iScreenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return iScreenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		iScreenHeight = screenHeight;
	}
	public String getDevice_token() {
		return device_token;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

	public String getSETTING_INFOS() {
		return iSETTING_INFOS;
	}

	public void setSETTING_INFOS(String sETTING_INFOS) {
		iSETTING_INFOS = sETTING_INFOS;
	}

	
	public ArrayList<String> getWebViewImageUrlList() {
		return webViewImageUrlList;
	}

	public void setWebViewImageUrlList(ArrayList<String> webViewImageUrlList) {
		this.webViewImageUrlList = webViewImageUrlList;
	}

	public int getPOQItemWidth() {
		return iPOQItemWidth;
	}

	public void setPOQItemWidth(int iPOQItemWidth) {
		this.iPOQItemWidth = iPOQItemWidth;
	}

	/**
	 * Built with the application context on first call and reused after that; setting it to null
	 * makes the next call build a new one.
	 */
	public FinalBitmap getFinalBitmap() {
		if (finalBitmap == null) {
			finalBitmap = FinalBitmap.create(getApplicationContext());
		}
		return finalBitmap;
	}

	public void setFinalBitmap(FinalBitmap finalBitmap) {
		this.finalBitmap = finalBitmap;
	}



	/**
	 * Clears the file first, so only the ten keys below remain afterwards. Integer fields are
	 * stored as strings (userid 42 becomes "42") and parsed back by recoverUserInfo. commit writes
	 * synchronously, then the in-memory object is updated to match.
	 */
	public void saveUserInfo(int userid, String user_token, String photo, String username, 
			String phone, String nickname, int sex, String invitation_code, int timeout, String bind_code){
		SharedPreferences sp = getSharedPreferences("pqd_user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		
		editor.putString("userid",String.valueOf(userid) );
		editor.putString("user_token", user_token);
		editor.putString("photo", photo);
		editor.putString("username", username);
		editor.putString("phone", phone);
		editor.putString("sex", String.valueOf(sex));
		editor.putString("nickname",nickname);
		editor.putString("invitation_code",invitation_code);
		editor.putString("timeout",String.valueOf(timeout));
		editor.putString("bind_code",bind_code);
		
		editor.commit();
		
		if(userinfo == null){
			userinfo = new MoUserInfo();
		}
		userinfo.setUserid(userid);
		userinfo.setUser_token(user_token);
		userinfo.setPhoto(photo);
		userinfo.setUsername(username);
		userinfo.setPhone(phone);
		userinfo.setSex(sex);
		userinfo.setNickname(nickname);
		userinfo.setInvitation_code(invitation_code);
		userinfo.setTimeout(timeout);
		userinfo.setBind_code(bind_code);
	}

	/**
	 * Unlike saveUserInfo, no clear is done, so only the "sex" key changes and every other stored
	 * field is kept.
	 */
	public void saveUserInfoSex(int sex){
		SharedPreferences sp = getSharedPreferences("pqd_user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		editor.putString("sex", String.valueOf(sex));
		
		editor.commit();
		
		if(userinfo == null){
			userinfo = new MoUserInfo();
		}
		userinfo.setSex(sex);
	}

	/**
	 * Always replaces userinfo with a fresh object. userid, sex and timeout are parsed only when
	 * their stored string is non-empty; after clearUserInfo each is "", so those setters are
	 * skipped and the fields keep MoUserInfo's own initial values. String fields come back as ""
	 * when absent.
	 */
	public void recoverUserInfo(){
		
		userinfo = new MoUserInfo();
		SharedPreferences sp = getSharedPreferences("pqd_user_info", MODE_PRIVATE);
		if(!sp.getString("userid", "").equals("")){
			userinfo.setUserid(CommonUtils.getInt(sp.getString("userid", "0")));
		}
		userinfo.setUser_token(sp.getString("user_token", ""));
		userinfo.setPhoto(sp.getString("photo", ""));
		userinfo.setUsername(sp.getString("username", ""));
		userinfo.setPhone(sp.getString("phone", ""));
		userinfo.setNickname(sp.getString("nickname", ""));
		if(!sp.getString("sex", "").equals("")){
			userinfo.setSex(CommonUtils.getInt(sp.getString("sex", "")));
		}
		userinfo.setInvitation_code(sp.getString("invitation_code", ""));
		if(!sp.getString("timeout", "").equals("")){
			userinfo.setTimeout(CommonUtils.getInt(sp.getString("timeout", "")));
		}
		userinfo.setBind_code(sp.getString("bind_code", ""));
		
		// Logs only that recovery ran, not the recovered values.
		Log.v("APP-recoverUserInfo", "userinfo recovered");
	}
	
	/**
	 * Keys are written back as empty strings instead of being left removed, and recoverUserInfo
	 * treats "" as no value. The in-memory object is reset to match.
	 */
	public void clearUserInfo(){

		SharedPreferences sp = getSharedPreferences("pqd_user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		editor.clear();
		
		editor.putString("userid","");
		editor.putString("user_token","");
		editor.putString("photo","");
		editor.putString("username","");
		editor.putString("phone","");
		editor.putString("sex","");
		editor.putString("nickname","");
		editor.putString("invitation_code","");
		editor.putString("timeout","");
		editor.putString("bind_code","");
		
		editor.commit();
		
		userinfo = new MoUserInfo();
	}
	
	/**
	 * Never returns null, but a newly created object is empty: it does not read the preferences,
	 * so recoverUserInfo must run first to load stored values.
	 */
	public MoUserInfo getUserinfo() {
		if(userinfo == null){
			userinfo = new MoUserInfo();
		}
		return userinfo;
	}

	public void setUserinfo(MoUserInfo userinfo) {
		this.userinfo = userinfo;
	}
	
}
