/*
 * Stores and reads string and boolean values in one private SharedPreferences file named by
 * FILENAME, and each method opens that file through the given Context. A value written by save or
 * saveBool is read back by get or getBool with the same key.
 */
package com.melnedor.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读取和保存工具
 * */
public class SharedPrefernecesUtil {

	/**
	 * Strings and booleans share this file's key space, so calling save and saveBool with one key
	 * makes the later write replace the earlier one.
	 */
	public static final String FILENAME = "CACHE_DATA";
	
	public static final String FILE_USER_INFO="pqd_user_info";
	public static final String USER_INFO_TOKEN="user_token";
	public static final String USER_INFO_NAME="username";
	public static final String USER_INFO_PHONE="phone";
	public static final String USER_INFO_TIMEOUT="timeout";
	public static final String USER_INFO_SEX="sex";
	public static final String USER_INFO_NICK_NAME="nickname";
	public static final String USER_INFO_PHOTO= "photo";
	public static final String USER_INFO_ID = "userid";
	public static final String USER_INFO_INVITATION_CODE = "invitation_code";//邀请码
	public static final String USER_INFO_BIND_CODE = "bind_code";//绑定码


	/**
	 * 保存字符串
	 */
	public static boolean save(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread, and save returns true whatever commit
		// reports.
		editor.commit();
		return true;
	}

	/**
	 * 获取字符串内容
	 * 
	 * @param defValue
	 *            如果没找到返回的默认值
	 */
	public static String get(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		// Returns defValue when the key is absent; SharedPreferences throws ClassCastException if
		// the key holds a value of another type, such as one written by saveBool.
		String res = sp.getString(key, defValue);
		return res;
	}

	/**
	 * 保存boolean
	 */
	public static boolean saveBool(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
		return true;
	}

	/**
	 * 获取boolean类型值
	 * 
	 * @param defValue
	 *            如果没找到返回的默认值
	 */
	public static boolean getBool(Context context, String key, boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		// As with get, a key that holds a string value makes getBoolean throw ClassCastException
		// instead of returning defValue.
		boolean res = sp.getBoolean(key, defValue);
		return res;
	}

	

	
}
