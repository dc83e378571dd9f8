/*
 * Describes a rotating image group: a list of PQDImageUnit entries with an animation name and a
 * scroll direction string. Setters store values unchecked, so direction may hold text other than
 * top or left.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDNewsImage {
	//images: 轮播信息对象
	private ArrayList<PQDImageUnit> list; //			image列表
	private String animation; //		轮播动画名称
	private String direction; //		top / left 纵向或水平滚动
	 
	public void setList(ArrayList<PQDImageUnit> list) {
		this.list = list;
	}
	public ArrayList<PQDImageUnit> getList() {
		return list;
	}
	public void setAnimation(String animation) {
		this.animation = animation;
	}
	public String getAnimation() {
		return animation;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getDirection() {
		return direction;
	}
	
	
}
