/*
 * Wraps several SharedPreferences files that cache JSON strings and channel lists by key, with
 * each file named inside its own methods. Getters return an empty string when a key is absent, and
 * setters write with commit, which saves synchronously.
 */
package com.melnedor.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PQDPreferencesMethod {

	/**
	 * Stores the JSON for a request under its URL. Any exception is swallowed, so a failed save
	 * leaves no trace.
	 */
	public static void setNetWorkUserData(Context context, String url, String json) {
		try {
			SharedPreferences.Editor spf = context.getSharedPreferences("NetWorkJSON", Context.MODE_PRIVATE).edit();
			spf.putString(url, json);
			spf.commit();
		} catch (Exception e) {

		}

	}

	/**
	 * An empty result means nothing was cached for this URL.
	 */
	public static String getNetWorkUserData(Context context, String url) {
		String channel = context.getSharedPreferences("NetWorkJSON", Context.MODE_PRIVATE).getString(url, "");
		return channel;
	}
	
	/**
	 * Sliders, sections, advertisements and lists each use a separate file keyed by maxId, so the
	 * same maxId can hold different JSON in each.
	 */
	public static String getSaveSlidersData(Context context, String maxId) {
		String channel = context.getSharedPreferences("NetWorkSaveSlidersJSON", Context.MODE_PRIVATE).getString(maxId, "");
		return channel;
	}
	
	public static void setSaveSlidersData(Context context, String maxId, String json) {
		try {
			SharedPreferences.Editor spf = context.getSharedPreferences("NetWorkSaveSlidersJSON", Context.MODE_PRIVATE).edit();
			spf.putString(maxId, json);
			spf.commit();
		} catch (Exception e) {

		}
	}
	
	public static String getSaveSectionData(Context context, String maxId) {
		String channel = context.getSharedPreferences("NetWorkSaveSectionJSON", Context.MODE_PRIVATE).getString(maxId, "");
		return channel;
	}
	
	/**
	 * Unlike the network and slider setters, this setter and the ones after it have no try block,
	 * so an exception reaches the caller.
	 */
	public static void setSaveSectionData(Context context, String maxId, String json) {
		SharedPreferences.Editor spf = context.getSharedPreferences("NetWorkSaveSectionJSON", Context.MODE_PRIVATE).edit();
		spf.putString(maxId, json);
		spf.commit();
	}
	
	public static String getSaveAdvertisementData(Context context, String maxId) {
		String channel = context.getSharedPreferences("NetWorkSaveAdvertisementJSON", Context.MODE_PRIVATE).getString(maxId, "");
		return channel;
	}
	
	public static void setSaveAdvertisementData(Context context, String maxId, String json) {
		SharedPreferences.Editor spf = context.getSharedPreferences("NetWorkSaveAdvertisementJSON", Context.MODE_PRIVATE).edit();
		spf.putString(maxId, json);
		spf.commit();
	}
	
	public static String getSaveListData(Context context, String maxId) {
		String channel = context.getSharedPreferences("NetWorkSaveListJSON", Context.MODE_PRIVATE).getString(maxId, "");
		return channel;
	}
	
	public static void setSaveListData(Context context, String maxId, String json) {
		SharedPreferences.Editor spf = context.getSharedPreferences("NetWorkSaveListJSON", Context.MODE_PRIVATE).edit();
		spf.putString(maxId, json);
		spf.commit();
	}

	/**
	 * The parameter name differs from the setter's, but both methods read and write the same keys
	 * of the WebUser file.
	 */
	public static String getWebUserData(Context context, String subscribeName) {
		String channel = context.getSharedPreferences("WebUser", Context.MODE_PRIVATE).getString(subscribeName, "");
		return channel;
	}

	public static void setWebUserData(Context context, String url, String json) {
		SharedPreferences.Editor spf = context.getSharedPreferences("WebUser", Context.MODE_PRIVATE).edit();
		spf.putString(url, json);
		spf.commit();
	}
	

	/**
	 * Clears the file first, then stores each item under its index as a string key, so afterwards
	 * the file holds exactly this list. Example: [a, b, c] becomes keys "0"→a, "1"→b, "2"→c.
	 */
	public static void saveChannelTitleList(Context context, ArrayList<String> maxIdList) {
		SharedPreferences.Editor sp = context.getSharedPreferences("UserChannelID:", Context.MODE_PRIVATE).edit();
		sp.clear().commit();
		for (int i = 0; i < maxIdList.size(); i++) {
			sp.putString(String.valueOf(i), maxIdList.get(i));
		}
		sp.commit();
	
	}

	public static ArrayList<String> getUserChannelIDMessage(Context context) {

		SharedPreferences sp = context.getSharedPreferences("UserChannelID:", Context.MODE_PRIVATE);
		ArrayList<String> list = new ArrayList<String>();

		// Only keys 0 to 79 are read, so items past index 79 are never returned, and empty values
		// are skipped. A missing key reads as empty, so a gap does not end the loop early.
		for (int i = 0; i < 80; i++) {
			String subIdString = sp.getString(String.valueOf(i), "");

			if (!subIdString.equals("")) {
				list.add(subIdString);
			}

		}
		return list;
	}

	/**
	 * Returns "true" when id equals the stored value at any of keys 0 to 79, and an empty string
	 * otherwise; id must be non-null.
	 */
	public static String getUserOneChannelIDMessage(Context context, String id) {

		SharedPreferences sp = context.getSharedPreferences("UserChannelID:", Context.MODE_PRIVATE);

		String tureString = "";
		for (int i = 0; i < 80; i++) {
			String subIdString = sp.getString(String.valueOf(i), "");
			if (id.equals(subIdString)) {
				tureString = "true";
				break;
			}

		}
		return tureString;
	}


  /**
   * The channel name is both key and value, so the file acts as a set of saved names, and saving
   * the same name again changes nothing.
   */
  public static void saveUserToCache(Context context,String channelName){
    SharedPreferences.Editor spf = context.getSharedPreferences("UserOneChannel:", Context.MODE_PRIVATE).edit();
    spf.putString(channelName, channelName);
    spf.commit();
  }

  /**
   * Returns channelName itself when it was saved, and an empty string otherwise.
   */
  public static String getUserOneChannel(Context context,String channelName) {

    String  result = context.getSharedPreferences("UserOneChannel:", Context.MODE_PRIVATE).getString(channelName, "");
    return result;
  }

}
