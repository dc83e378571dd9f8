/*
 * Application subclass that, when the process starts, stores itself as a static instance and loads
 * the text of the assets config.txt and city.txt into the static URL and CITY fields. Other code
 * reads those fields, the display and push flags and the news lists through static access. It uses
 * getInstance to reach the per-instance activity list and counter. Activities registered with
 * addActivity are all finished by ExitApplication, and getInstance returns null until onCreate has
 * run.
 */
package com.melnedor.activity.utils;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CommonApplication extends Application {
	private static CommonApplication mApplication;
	/**
	 * Holds all of config.txt joined without line breaks, or an empty string if the asset could
	 * not be read.
	 */
	public static String URL;
	public static String CITY;
	/**
	 *判断浏览模式，是否是无图，夜间模式
	 */
	public static boolean isHidenImage = false;
	public static boolean isNightModel = false;
	
	/*
	 * 判断是否悬浮显示图标
	 */
	public static boolean isShowIcon = true;
	
	public static int mNetWorkState;
	// 定义新闻相关信息
	public static ArrayList<HashMap<String, String>> news_info;
	public static ArrayList<HashMap<String, String>> discount_news_info;

	public static final int SERVICE_ICON_NOTIFICATION_ID = 19810502;
	
	private static final int CITY_LIST_SCUESS = 0;
	
	private static final String FORMAT = "^[a-z,A-Z].*$";
	
	public static boolean isPush=true;
	public static boolean isPush_s=true;
	public static boolean isPush_v=true;
	public static boolean isPush_a=true;
	/**
	 * Because this list is static, registered handlers stay referenced for the life of the process
	 * unless they are removed.
	 */
	public static ArrayList<EventHandler> mListeners = new ArrayList<EventHandler>();
	
	
	private static String NET_CHANGE_ACTION = ConnectivityManager.CONNECTIVITY_ACTION;
	
	public static synchronized CommonApplication getInstance() {
		return mApplication;
	}  
	  
	
	public interface EventHandler {
		void onCityComplite();
		void onNetChange();
		
	}
	public boolean isAutoLoad = false;// 是否自动加载
	
	/**
	 * Filled only by addActivity; ExitApplication finishes the entries but leaves them in the
	 * list.
	 */
	private List<Activity> activities = new LinkedList<Activity>();
	private int nowActivitysCount = 0;
	private String TAG = "Marlow";


	@Override
	public void onCreate() { 
		super.onCreate();
		initData();
	}
	
	/**
	 * 计算当前界面已经开启的activity数目
	 */
	public void NowActivityCountPlus(){
		nowActivitysCount++;
	}
	/**
	 * There is no lower bound, so unbalanced calls can drive the count below zero.
	 */
	public void NowActivityCountMuil(){
		nowActivitysCount--;
	}
	public int getNowActivitysCount() {
		return nowActivitysCount;
	}
	public void setNowActivitysCount(int nowActivitysCount) {
		this.nowActivitysCount = nowActivitysCount;
	}
	
	/**
	 * 添加activity到activities
	 */
	public void addActivity(Activity activity){
		activities.add(activity);
	}
	
	/**
	 * 关闭添加进的所有Activity界面
	 */
    public void ExitApplication()
    {
    	for (int i = 0; i < activities.size(); i++) 
    	{
			// Each finish has its own try, so one failing activity does not stop the rest from
			// closing.
			try 
			{
				Activity activity = activities.get(i);
				activity.finish();
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
    }


	private void initData() {
		mApplication = this;
		SharedPreferences mSharedPreferences;
		String urlString;
		String cityString;
		mSharedPreferences = this.getSharedPreferences(
				"user_url", Activity.MODE_PRIVATE);
		// The saved value is only logged; URL is taken from the asset file below.
		String savedUrl=mSharedPreferences.getString("url", "");
		Log.i(TAG, "读取的数据为:"+savedUrl);
		
		urlString = getFromAssets("config.txt");
		cityString = getFromAssets("city.txt");
		Log.i(TAG, "从配置文件中读取的数据为:"+urlString);
		Log.i(TAG, "从城市配置文件中读取的数据为:"+cityString);
		URL = urlString;
		CITY = cityString;
	}
	
	public String getFromAssets(String fileName){
		String Result = "";
		try {
			InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open(fileName) );
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line="";
			// Lines are joined with no separator, so lines a and b become ab; on an exception the
			// text read so far, possibly empty, is returned.
			while((line = bufReader.readLine()) != null)
				Result += line;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Result;
	}
}
