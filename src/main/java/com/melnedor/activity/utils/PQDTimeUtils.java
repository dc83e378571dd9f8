package com.melnedor.activity.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat") public class PQDTimeUtils {
	
	/**
	 * The input must match "yyyy-M-d HH:mm:ss". If it fails to parse, an empty string is
	 * returned.
	 */
	public static String convertToTimeStr(String fatieTime) {
		String createTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
		String time_now = sdf.format(new Date());
		Log.i("问吧", "time_now:"+time_now
				+"\n"+"fatieTime:"+fatieTime);
		Date date1 = null;
		Date date2 = null;
		try {
			try {
				date1 = sdf.parse(fatieTime);
				date2 = sdf.parse(time_now);
			} catch (ParseException e) {
				e.printStackTrace();
				return createTime;
			}
			long diff = date2.getTime() - date1.getTime();// 这样得到的差值是毫秒级别
																						
			// Splits the gap into whole days, hours, minutes and seconds. For example, 3,725,000
			// ms gives 0 days, 1 hour, 2 minutes and 5 seconds.
			long day = diff / (24 * 60 * 60 * 1000);
			long hour = (diff / (60 * 60 * 1000) - day * 24);
			long minitue = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long seconds = (diff / 1000 - day * 24 * 60 * 60- hour * 60 * 60 - minitue * 60);
			if (day < 1) {
				if (hour == 0) {
					if (minitue == 0) {
						if (seconds < 5) {
							createTime = "刚刚";
						} else {
							createTime = seconds + "秒前";
						}
					} else {
						createTime = minitue + "分钟前";
					}
				} else {
					createTime = hour + "小时前";
				}
			} else {
				// Gaps of a day or more show the date part before the space, e.g. "2020-1-5"
				// from "2020-1-5 10:00:00".
				createTime = fatieTime.substring(0, fatieTime.indexOf(' '));
			}

		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		return createTime;
	}
}
