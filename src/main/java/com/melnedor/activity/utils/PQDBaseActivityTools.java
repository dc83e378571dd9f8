package com.melnedor.activity.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.qdxwView.gridView.dgridView.model.NewsChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Network type, last known location, and the channel lists of the channel manager.
 */
public class PQDBaseActivityTools {

	/**
	 * "wifi", "2g", "3g", "4g", or "null" when there is no connection. A wired link counts as
	 * "wifi"; mobile types newer than LTE, or unknown ones, count as "4g".
	 */
	public static String getCurrentNetType(Context context) {
		NetworkInfo info;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = cm == null ? null : cm.getActiveNetworkInfo();
		} catch (SecurityException e) {
			info = null;
		}
		if (info == null || !info.isConnected()) {
			return "null";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
			return "wifi";
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return "null";
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return "2g";
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			return "3g";
		default:
			return "4g";
		}
	}

	/**
	 * Puts the last known location, if any provider has one, into the application's lat and
	 * lng. Without a location (or without the permission) they are left as they are.
	 */
	public static void getLongLatitude(Context context, PQDApplication application) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return;
		}
		Location best = null;
		for (String provider : lm.getProviders(true)) {
			try {
				Location location = lm.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (SecurityException e) {
				// no location permission
			}
		}
		if (best != null) {
			application.setLat(String.valueOf(best.getLatitude()));
			application.setLng(String.valueOf(best.getLongitude()));
		}
	}

	/**
	 * The user's channels in their order (PQDConstant.newsChannelTitleList).
	 */
	public static List<NewsChannelItem> getUserChannel() {
		List<NewsChannelItem> list = new ArrayList<NewsChannelItem>();
		ArrayList<String> titles = PQDConstant.newsChannelTitleList;
		for (int i = 0; i < titles.size(); i++) {
			list.add(newItem(titles.get(i), i, 1));
		}
		return list;
	}

	/**
	 * The channels of PQDConstant.iPQDAllChanelLists that the user has not chosen.
	 */
	public List<NewsChannelItem> getOtherChannel() {
		List<NewsChannelItem> list = new ArrayList<NewsChannelItem>();
		ArrayList<String> all = PQDConstant.iPQDAllChanelLists;
		for (int i = 0; i < all.size(); i++) {
			String name = all.get(i);
			if (!PQDConstant.newsChannelTitleList.contains(name)) {
				list.add(newItem(name, list.size(), 0));
			}
		}
		return list;
	}

	/**
	 * The channel id is the category id of PQDConstant.newsChannelCatgoryIDList (0 if unknown).
	 */
	private static NewsChannelItem newItem(String name, int order, int selected) {
		int id = CommonUtils.getInt(PQDConstant.newsChannelCatgoryIDList.get(name));
		return new NewsChannelItem(id, name, order, selected);
	}

	/** Deletes a folder with everything in it (the old "clear cache"); false when it is not a folder. */
	public static boolean deleteDirectory(String path) {
		java.io.File dir = new java.io.File(path);
		if (!dir.isDirectory()) {
			return false;
		}
		java.io.File[] files = dir.listFiles();
		if (files != null) {
			for (java.io.File f : files) {
				if (f.isDirectory()) {
					deleteDirectory(f.getPath());
				} else {
					f.delete();
				}
			}
		}
		return dir.delete();
	}
}
