/*
 * Static helpers that read and write a single string value in a named, private SharedPreferences
 * file obtained from the given Activity.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.SharedPreferences;

/*****************
 * 
 * @function:SharedPreferences逻辑
 *
 *****************/
public class PQDSharedPreferencesLogical {
	
	/*****************
	 * 
	 * @function:获取当前SharedPreferences数据
	 *****************/
	public static String getSharedPreferenceData(Activity mActivity,String sharedPreferenceFilename,String getSharedPreferenceKey){
        SharedPreferences userInfo = mActivity.getSharedPreferences(sharedPreferenceFilename, Activity.MODE_PRIVATE);//获取SharedPreferences对象
        // An absent key reads as an empty string, so callers cannot tell it apart from a stored
        // empty value.
        String userName = userInfo.getString(getSharedPreferenceKey,"");//获取配置文件中对应键的数据
        return userName;
	}
	
	/*****************
	 * 
	 * @function:插入数据到SharedPreferences
	 *****************/
	public static void setSharedPreferenceData(Activity mActivity,String sharedPreferenceFilename,String getSharedPreferenceKey,String getSharedPreferenceValue){
		SharedPreferences userInfo = mActivity.getSharedPreferences(sharedPreferenceFilename, Activity.MODE_PRIVATE);
        // commit() writes before returning; its success result is not checked.
        userInfo.edit().putString(getSharedPreferenceKey,getSharedPreferenceValue).commit();
	}
}
