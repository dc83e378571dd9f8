/*
 * Groups a list of NewSpecialItem under a numeric sort id and a name. The setter keeps the
 * caller's list and the getter returns that same reference, so changes made through either are
 * shared.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDNewSpecialSorts {
	
	private int sortid;
	private String sort_name; //		类别名称
	private ArrayList<NewSpecialItem> list; //		专题列表
	public void setSortid(int sortid) {
		this.sortid = sortid;
	}
	public int getSortid() {
		return sortid;
	}
	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}
	public String getSort_name() {
		return sort_name;
	}
	public void setList(ArrayList<NewSpecialItem> list) {
		this.list = list;
	}
	public ArrayList<NewSpecialItem> getList() {
		return list;
	}
	

	
}
