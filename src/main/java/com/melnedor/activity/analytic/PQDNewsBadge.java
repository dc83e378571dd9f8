/*
 * Holds a badge's id, name and color, all set and read without checks. The color stays a raw
 * String, so any parsing into a color value is left to callers.
 */
package com.melnedor.activity.analytic;

public class PQDNewsBadge {

	private int badgeid; //			badge唯一标识
	private String badge_name; //			badge名称
	private String badge_color; //			badge对应颜色
	public void setBadgeid(int badgeid) {
		this.badgeid = badgeid;
	}
	public int getBadgeid() {
		return badgeid;
	}
	public void setBadge_name(String badge_name) {
		this.badge_name = badge_name;
	}
	public String getBadge_name() {
		return badge_name;
	}
	public void setBadge_color(String badge_color) {
		this.badge_color = badge_color;
	}
	public String getBadge_color() {
		return badge_color;
	}
	

}
