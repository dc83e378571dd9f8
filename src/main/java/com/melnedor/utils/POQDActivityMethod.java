package com.melnedor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the old screens. The web screen reads "urlValue", "titleName", "Visibility", "collect"
 * and "contype"; the list screens read "urlValue".
 */
public class POQDActivityMethod {

	/**
	 * Starts the screen with no extras, so a screen that needs "urlValue" gets nothing from this
	 * call.
	 */
	public static void doActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	/** Starts a screen by an id (a live room: PQDLiveActivity reads the number as "LIVE_ID"). */
	public static void startActivityIntent(Context context, Class<?> cls, String url) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("urlValue", url);
		// A numeric id also goes out as the int "LIVE_ID", and trim() lets " 106 " give 106. A
		// text such as "a12" stays only in "urlValue". A null url throws NullPointerException
		// here, before any screen starts.
		try {
			intent.putExtra("LIVE_ID", Integer.parseInt(url.trim()));
		} catch (NumberFormatException e) {
		}
		context.startActivity(intent);
	}

	/** Starts a screen on a URL and a title (a picture set: PQDPicDetailActivity reads "imagePosition"). */
	public static void startActivityIntent(Context context, Class<?> cls, String url, String title) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("urlValue", url);
		intent.putExtra("titleName", title);
		// "imagePosition" carries the same string as "urlValue". For the picture screen the url
		// argument is therefore the position, e.g. "1".
		intent.putExtra("imagePosition", url);
		context.startActivity(intent);
	}

	/** As above, with the bottom bar hidden ("Visibility"). */
	public static void startActivityIntent(Context context, Class<?> cls, String url, String title, String flag) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("urlValue", url);
		intent.putExtra("titleName", title);
		intent.putExtra("Visibility", flag);
		context.startActivity(intent);
	}

	/** A subscription article: "contype" picks its layout. */
	public static void startSubscribebIntent(Context context, Class<?> cls, String url, String title, String contype) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("urlValue", url);
		intent.putExtra("titleName", title);
		intent.putExtra("contype", contype);
		context.startActivity(intent);
	}

	/** An article opened from the favourites: "collect" shows it as collected. */
	public static void startCollectActivityIntent(Context context, Class<?> cls, String url, String title, String flag) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("urlValue", url);
		intent.putExtra("titleName", title);
		intent.putExtra("collect", flag);
		context.startActivity(intent);
	}

}
