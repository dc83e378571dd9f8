/*
 * Runs the startup screen: onCreate sets up the shared image loader and fonts, then records
 * device, network, location, screen and version details on the application object. It enables push
 * registration with tagging and sends a startup request. Both request callbacks rebuild the static
 * channel tables in PQDConstant (hint, category ID and template maps keyed by channel name, plus
 * the title and all-channel lists) and then open PQDTabHostActivity. On success the tables come
 * from the response, and on first use the channel names are saved to preferences. On failure they
 * come from the cached "startup" JSON, or from six built-in titles when no cache exists.
 */
package com.melnedor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;

import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.HStartUpGet;
import com.melnedor.activity.tasks.IPQDWelcomeAsyncTask;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDActivityManager;
import com.melnedor.activity.utils.PQDBaseActivityTools;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;

public class PQDWelcomeTestActivity extends PQDBaseActivity {
	/**
	 * Assigned in onCreate before any AddTagTask is created; each task reads it from its
	 * background thread.
	 */
	PushAgent mPushAgent;
	/**
	 * Set by whichever startup callback runs and also handed to the application object, so later
	 * screens can read the same response.
	 */
	public PQDStartUpRoot startUpRoot;
	/**
	 * Passed as-is to IPQDWelcomeAsyncTask on the returning-use path.
	 */
	ArrayList<String> channelList = new ArrayList<String>();
	

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stored statically so every screen shares one loader; it is configured here before any
		// layout can request images.
		PQDConstant.finalBitmap = FinalBitmap.create(this);
		// 设置最多同时下载的线程数
		PQDConstant.finalBitmap.configBitmapLoadThreadSize(10);
		PQDConstant.finalBitmap.configLoadingImage(R.drawable.nopic);
		PQDConstant.finalBitmap
				.configDiskCachePath(CacheManager.getPicCacheFileDir(this));
		// 1024 * 1024 * 100 = 104,857,600 bytes, a 100 MB disk cache.
		PQDConstant.finalBitmap.configDiskCacheSize(1024 * 1024 * 100);
		setContentView(R.layout.activity_welcome_layout);

		// Must be assigned before the calls below that read or write the application object.
		application = (PQDApplication) getApplicationContext();
		PQDActivityManager.getInstance().addActivity(this);

		// On API levels above 9, this thread policy permits every operation, so disk and network
		// work on the main thread is not flagged.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		application.recoverUserInfo();

		// A failure to load either font is swallowed, which leaves that static typeface field
		// unchanged.
		try {
			PQDConstant.hFontFace = Typeface.createFromAsset(getAssets(),
					"fonts/Lantinghei.ttc");

			PQDConstant.yFontFace = Typeface.createFromAsset(getAssets(),
					"fonts/msjh.ttc");
		} catch (Exception e) {

		}
	    MobclickAgent.openActivityDurationTrack(false);
	    MobclickAgent.setDebugMode( true );
		mPushAgent = PushAgent.getInstance(this);
		// When registration returns an ID, the device token is stored and tags are added again, so
		// tagging is tried once immediately and once after registration.
		mPushAgent.enable(new IUmengRegisterCallback() {
			@Override
			public void onRegistered(final String registrationId) {
		        Log.v("SHANG-registrationId",registrationId);
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						application.setDevice_token(registrationId);
						new AddTagTask(PQDConstant.UMENG_TAG_V5).execute();
					}
				});
			}
		});

		// This first tag attempt can run before registration has finished.
		new AddTagTask(PQDConstant.UMENG_TAG_V5).execute();
		
		// Maps the network type to a code: wifi→"1", 2g→"2", 3g→"3", 4g→"4". Any other type stores
		// the four-character string "null", not a null reference.
		if ("wifi".equals(PQDBaseActivityTools.getCurrentNetType(this))) {
			application.setNetworkEnvironment("1");
		} else if ("2g".equals(PQDBaseActivityTools.getCurrentNetType(this))) {
			application.setNetworkEnvironment("2");
		} else if ("3g".equals(PQDBaseActivityTools.getCurrentNetType(this))) {
			application.setNetworkEnvironment("3");
		} else if ("4g".equals(PQDBaseActivityTools.getCurrentNetType(this))) {
			application.setNetworkEnvironment("4");
		} else {
			application.setNetworkEnvironment("null");
		}

		PQDBaseActivityTools.getLongLatitude(this, application);
		getDisplay_2();
		initBaseInfo();
		initCache();
		CommonUtils.addHttpSysHeader(this, application, finalHttp);
		// The startup request goes out last, after all device fields are set; each callback ends
		// by starting PQDTabHostActivity.
		new HStartUpGet(this, new HStartUpGet.RInterface() {

			@Override
			public void onsucess(PQDStartUpRoot data) {
				// The title list gets a new object, while the other tables are emptied in place;
				// all of them are refilled below.
				PQDConstant.newsChannelTitleList = new ArrayList<String>();
				PQDConstant.newsChannelHintList.clear();
				PQDConstant.newsChannelCatgoryIDList.clear();
				PQDConstant.newsChannelTemplateList.clear();
				PQDConstant.iTitleMessageHashMap.clear();
				PQDConstant.iPQDAllChanelLists.clear();
				
				// Any exception while filling the tables is only logged, and the activity still
				// moves on to the tab host with whatever was filled so far.
				try {
					startUpRoot = data;
					application.setStartUpRoot(startUpRoot);

					// 将新闻栏目的title放到此处，第一次使用时存储栏目名，第二次使用时从缓存中取栏目名
					// 第一次使用
					if (PQDPreferencesMethod.getUserChannelIDMessage(
							PQDWelcomeTestActivity.this).size() == 0) {
						// First use (no saved channel IDs). For categories A and B, each map gets
						// two entries, the titles become [A, B], and both names map to "1" in
						// iTitleMessageHashMap.
						for (int i = 0; i < startUpRoot.getData()
								.getNews_catgorys().size(); i++) {
							PQDConstant.newsChannelHintList.put(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName(), String.valueOf(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getHint()));
							PQDConstant.newsChannelCatgoryIDList.put(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName(), String.valueOf(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getCatid()));
							PQDConstant.newsChannelTemplateList.put(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName(), startUpRoot.getData()
									.getNews_catgorys().get(i).getTemplate());

							PQDConstant.newsChannelTitleList.add(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName());

							PQDConstant.iTitleMessageHashMap.put(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName(), "1");
							
							PQDConstant.iPQDAllChanelLists.add(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName());
							
							// Each name is saved to preferences one at a time; the full title list
							// is saved after the loop.
							PQDPreferencesMethod.saveUserToCache(
									PQDWelcomeTestActivity.this, startUpRoot
											.getData().getNews_catgorys()
											.get(i).getName());
						}
						PQDPreferencesMethod.saveChannelTitleList(
								PQDWelcomeTestActivity.this,
								PQDConstant.newsChannelTitleList);
					}
					// 第二次使用 栏目的Title存在本地缓存
					else {
						// Returning use: the same maps are filled, but no titles are added to
						// newsChannelTitleList in this branch.
						for (int i = 0; i < startUpRoot.getData()
								.getNews_catgorys().size(); i++) {
							PQDConstant.newsChannelHintList.put(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName(), String.valueOf(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getHint()));
							PQDConstant.newsChannelCatgoryIDList.put(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName(), String.valueOf(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getCatid()));
							PQDConstant.newsChannelTemplateList.put(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName(), startUpRoot.getData()
									.getNews_catgorys().get(i).getTemplate());
							
							PQDConstant.iTitleMessageHashMap.put(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName(), "1");
							
							PQDConstant.iPQDAllChanelLists.add(startUpRoot
									.getData().getNews_catgorys().get(i)
									.getName());
						}

						// Gets the response, channelList, the application and this activity.
						new IPQDWelcomeAsyncTask(startUpRoot, channelList,
								application, PQDWelcomeTestActivity.this);

					}

				} catch (Exception e) {
					Log.v("SHANG-NEWSACTIVITY", "HStartUpGet e:"
							+ e.toString());
				}

				// Reached after both branches and after a caught exception.
				Intent intent = new Intent();
				intent.setClass(PQDWelcomeTestActivity.this,
						PQDTabHostActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.my_alpha_two_action,
						R.anim.my_alpha_two_action);

			}

			@Override
			public void onfault(String errcode, String msg) {

				// Unlike onsucess, the title list is cleared in place here rather than replaced.
				PQDConstant.newsChannelHintList.clear();
				PQDConstant.newsChannelCatgoryIDList.clear();
				PQDConstant.newsChannelTemplateList.clear();
				PQDConstant.newsChannelTitleList.clear();
				Log.v("SHANG-NEWSACTIVITY", "PQDWelcomeTestActivity:clear:221");
				PQDConstant.iTitleMessageHashMap.clear();
				PQDConstant.iPQDAllChanelLists.clear();
				

				// A null result means no startup response has been cached, so fixed titles are
				// used instead.
				if (CacheManager.getJsonData(PQDWelcomeTestActivity.this,
						"startup") == null) {
					PQDConstant.newsChannelTitleList.add("头条");
					PQDConstant.newsChannelTitleList.add("本地");
					PQDConstant.newsChannelTitleList.add("图片");
					PQDConstant.newsChannelTitleList.add("教育");
					PQDConstant.newsChannelTitleList.add("旅游");
					PQDConstant.newsChannelTitleList.add("热门");
					
					// Both static fields now refer to one list object, so a change through either
					// field shows in the other.
					PQDConstant.iPQDAllChanelLists = PQDConstant.newsChannelTitleList;
					
				} else {
					String jsonLoacl = CacheManager.getJsonData(
							PQDWelcomeTestActivity.this, "startup");
					// The parsed result may be null; the loop guards below handle that case, but
					// the null is still stored on the application.
					startUpRoot = GsonEx.fromJson(jsonLoacl,
							PQDStartUpRoot.class);
					application.setStartUpRoot(startUpRoot);

					// The null checks in the loop condition skip the loop when the cached data
					// lacks data or categories; the if body inside the loop is empty.
					for (int i = 0; startUpRoot != null
							&& startUpRoot.getData() != null
							&& startUpRoot.getData().getNews_catgorys() != null
							&& i < startUpRoot.getData()
							.getNews_catgorys().size(); i++) {
						if (startUpRoot!=null
								&&startUpRoot.getData()!=null
								&&startUpRoot.getData()
								.getNews_catgorys()!=null&&startUpRoot.getData()
								.getNews_catgorys().get(i).getName()
								.equals("头条")) {

						}
						// Map entries are keyed by name, so a duplicate name overwrites its
						// earlier entries but is appended to iPQDAllChanelLists twice.
						PQDConstant.newsChannelHintList.put(startUpRoot
								.getData().getNews_catgorys().get(i).getName(),
								String.valueOf(startUpRoot.getData()
										.getNews_catgorys().get(i).getHint()));
						PQDConstant.newsChannelCatgoryIDList
								.put(startUpRoot.getData().getNews_catgorys()
										.get(i).getName(), String
										.valueOf(startUpRoot.getData()
												.getNews_catgorys().get(i)
												.getCatid()));
						PQDConstant.newsChannelTemplateList.put(startUpRoot
								.getData().getNews_catgorys().get(i).getName(),
								startUpRoot.getData().getNews_catgorys().get(i)
										.getTemplate());
						
						PQDConstant.iTitleMessageHashMap.put(startUpRoot
								.getData().getNews_catgorys().get(i)
								.getName(), "1");
						

						PQDConstant.iPQDAllChanelLists.add(startUpRoot
								.getData().getNews_catgorys().get(i)
								.getName());
					}

					// Titles come from preferences, while the maps above come from the cached
					// response.
					PQDConstant.newsChannelTitleList = PQDPreferencesMethod
							.getUserChannelIDMessage(PQDWelcomeTestActivity.this);
				}
				// 跳转到PQDTabHostActivity
				Intent intent = new Intent();
				intent.setClass(PQDWelcomeTestActivity.this,
						PQDTabHostActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.my_alpha_two_action,
						R.anim.my_alpha_two_action);
			}
		}).excute();
	}

	/**
	 * Stores the OS release, the device model with spaces removed (e.g. "Pixel 3 XL" becomes
	 * "Pixel3XL"), the device ID and the app version name. If the package lookup fails, the stack
	 * trace is printed and the version is left unset.
	 */
	public void initBaseInfo() {
		String model = (Build.MODEL).replaceAll(" ", "");
		String SDK = Build.VERSION.SDK;
		String VERSION = Build.VERSION.RELEASE;
		application.setVERSION(VERSION);
		application.setModel(model);
		application.setDEVICE_ID(CommonUtils.getDeviceId(this));
		// 获取app版本号
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			String versionStr = packInfo.versionName;
			application.setVersion(versionStr);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}

	}

	@SuppressWarnings("deprecation")
	public void getDisplay_2() {
		Display display = getWindowManager().getDefaultDisplay();
		if (display.getWidth() <= 540) {
			application.setScreenWidth(540);
		} else if (display.getWidth() > 540 && display.getWidth() <= 720) {
			application.setScreenWidth(720);
		} else if (display.getWidth() > 720 && display.getWidth() <= 1080) {
			application.setScreenWidth(1080);
		} else if (display.getWidth() > 1080) {
			application.setScreenWidth(1440);
		}
		PQDConstant.iScreenWidth = application.getScreenWidth();// 获取到的像素值

		if (display.getHeight() == 1812) {
			application.setScreenHeight(1812);
		} else if (display.getHeight() <= 960) {
			application.setScreenHeight(960);
		} else if (display.getHeight() > 960 && display.getHeight() <= 1280) {
			application.setScreenHeight(1280);
		} else if (display.getHeight() > 1280 && display.getHeight() <= 1920) {
			application.setScreenHeight(1920);
		} else if (display.getHeight() > 1920) {
			application.setScreenHeight(2560);
		}
		PQDConstant.iScreenHeight = application.getScreenHeight();// 获取到的像素值
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with StatService.onPause so the analytics library can time this screen.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);

	}

	/**
	 * Sends push tags in the background. The comma-separated tag string is split, so "a,b" is sent
	 * as ["a", "b"]. The result string is returned but ignored by onPostExecute.
	 */
	class AddTagTask extends AsyncTask<Void, Void, String> {
		String tagString;
		String[] tags;

		/**
		 * The tag must be non-null, because split is called on it here.
		 */
		public AddTagTask(String tag) {
			this.tagString = tag;
			this.tags = tagString.split(",");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Returned unchanged if the tag add throws.
			String s = "Fail";
			try {
				TagManager.Result result = mPushAgent.getTagManager().add(tags);
				s = result.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return s;
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

}
