/*
 * Keeps the subscribed author ids as one comma-joined string under a single settings key;
 * getMySubIDItem splits it into a list, and setMySubIDItem joins and commits a whole list in place
 * of the stored one.
 */
package com.melnedor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnedor.constant.POQDConstant;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ids of the authors the user subscribes to, kept comma-joined in the app's settings.
 */
public class POQDPreferencesMethod {

	private static final String MY_SUB_ID = "mySubIDItem";

	public static ArrayList<String> getMySubIDItem(Context context) {
		SharedPreferences sp = context.getSharedPreferences(POQDConstant.SETTING_INFOS, 0);
		String ids = sp.getString(MY_SUB_ID, "");
		ArrayList<String> list = new ArrayList<String>();
		// With nothing stored, the result is an empty list, not a list holding one empty id.
		if (!ids.equals("")) {
			list.addAll(Arrays.asList(ids.split(",")));
		}
		return list;
	}

	public static void setMySubIDItem(Context context, ArrayList<String> ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids) {
			// A comma goes only between ids, so ["3","7"] is stored as "3,7".
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(id);
		}
		context.getSharedPreferences(POQDConstant.SETTING_INFOS, 0).edit().putString(MY_SUB_ID, sb.toString()).commit();
	}
}
