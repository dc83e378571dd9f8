package com.melnedor.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.melnedor.activity.PQDLoginActivity;
import com.melnedor.activity.PQDTipActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.pelleRio.afinal.http.FinalHttp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers shared by most screens: the request headers, the login check, the guide tips, fonts,
 * time and number formatting, and checks for installed share clients.
 */
public class CommonUtils {

	/**
	 * Sets the device and user headers on the client before a request. The login token goes as
	 * "authorization"; when nobody is logged in the token and user id headers are removed, so the
	 * shared clients do not keep a previous user's values.
	 */
	public static void addHttpSysHeader(Context context, PQDApplication application, FinalHttp finalHttp) {
		if (finalHttp == null) {
			return;
		}
		if (application == null) {
			// Without an application passed in, the one behind the context is used.
			application = (PQDApplication) context.getApplicationContext();
		}
		String token = getToken(application);
		// An empty token means nobody is logged in.
		boolean login = !"".equals(token);
		finalHttp.addHeader(PQDConstant.HEADER_KEY_AUTHORIZATION, login ? token : null);
		// The user id is read only when logged in.
		finalHttp.addHeader(PQDConstant.HEADER_KEY_USER_ID, login ? String.valueOf(application.getUserinfo().getUserid()) : null);
		finalHttp.addHeader(PQDConstant.HEADER_KEY_PLATFORM, "android");
		finalHttp.addHeader(PQDConstant.HEADER_KEY_OSVERSION, application.getVERSION());
		finalHttp.addHeader(PQDConstant.HEADER_KEY_MODEL, application.getModel());
		finalHttp.addHeader(PQDConstant.HEADER_KEY_APP_VERSION, application.getVersion());
		finalHttp.addHeader(PQDConstant.HEADER_KEY_UUID, application.getDEVICE_ID());
		finalHttp.addHeader(PQDConstant.HEADER_KEY_NET_WORK, application.getNetworkEnvironment());
		finalHttp.addHeader(PQDConstant.HEADER_KEY_LAT, application.getLat());
		finalHttp.addHeader(PQDConstant.HEADER_KEY_LONG, application.getLng());
	}

	/**
	 * True when a user token is stored. Otherwise the login screen is opened and false returned.
	 */
	public static boolean checkLogin(Context context) {
		PQDApplication application = (PQDApplication) context.getApplicationContext();
		if (!"".equals(getToken(application))) {
			return true;
		}
		Intent intent = new Intent(context, PQDLoginActivity.class);
		// From an activity, the login screen joins its task and slides up.
		if (context instanceof Activity) {
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		} else {
			// startActivity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		return false;
	}

	/**
	 * The stored login token, or "" when nobody is logged in. Without a token in memory the user
	 * info is read back from preferences first, since this process may not have loaded it yet.
	 */
	private static String getToken(PQDApplication application) {
		String token = application.getUserinfo().getUser_token();
		if (token == null || "".equals(token)) {
			application.recoverUserInfo();
			// Read again after recovery; still null means logged out.
			token = application.getUserinfo().getUser_token();
		}
		return token == null ? "" : token;
	}

	/**
	 * Shows the guide tip of the given type (PQDTipActivity.TIP_*) the first time only.
	 */
	public static void showTip(Context context, int type) {
		SharedPreferences sp = context.getSharedPreferences("pqd_tip_shown", Context.MODE_PRIVATE);
		String key = "tip_" + type;
		if (sp.getBoolean(key, false)) {
			return;
		}
		// Marked shown before the tip starts, with a synchronous commit, so a quick second call
		// cannot show it twice.
		sp.edit().putBoolean(key, true).commit();
		Intent intent = new Intent(context, PQDTipActivity.class);
		intent.putExtra("TIP_ID", type);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Parses a whole number; null, empty or malformed text gives 0.
	 */
	public static int getInt(String value) {
		if (value == null) {
			return 0;
		}
		try {
			// Surrounding spaces are trimmed, so " 12 " gives 12. "1.5" and values beyond the int
			// range throw and give 0.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The device's Android id, or an empty string if there is none.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * Turns a unix time in seconds into "刚刚", "N分钟前", "N小时前" within a day, and a date after
	 * that.
	 */
	public static String formatTime(int unixSeconds) {
		// Multiplying by 1000L keeps the product in a long; int milliseconds would overflow for
		// any current time.
		long time = unixSeconds * 1000L;
		long diff = System.currentTimeMillis() - time;
		// A time in the future gives a negative difference and also shows "刚刚". Units are
		// truncated: 119 minutes gives "1小时前".
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		} else if (diff < 24 * 60 * 60 * 1000L) {
			return diff / (60 * 60 * 1000L) + "小时前";
		}
		// The date uses the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	public static void setHFontFace(TextView... views) {
		setFontFace(PQDConstant.hFontFace, views);
	}

	public static void setYFontFace(TextView... views) {
		setFontFace(PQDConstant.yFontFace, views);
	}

	/**
	 * A font that failed to load (null) leaves the views on the default typeface.
	 */
	private static void setFontFace(Typeface typeface, TextView... views) {
		if (typeface == null) {
			return;
		}
		for (TextView view : views) {
			// Null entries in views are skipped.
			if (view != null) {
				view.setTypeface(typeface);
			}
		}
	}

	public static boolean isWeixinAvilible(Context context) {
		return isInstalled(context, "com.tencent.mm");
	}

	public static boolean isQQClientAvailable(Context context) {
		return isInstalled(context, "com.tencent.mobileqq");
	}

	public static boolean isSinaWeiboAvailable(Context context) {
		return isInstalled(context, "com.sina.weibo");
	}

	private static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * True for an http or https address with a host.
	 */
	public static boolean checkURL(String url) {
		if (url == null || !URLUtil.isNetworkUrl(url)) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && !"".equals(host);
	}
}
