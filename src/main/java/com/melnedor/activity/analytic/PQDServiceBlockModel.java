/*
 * Holds one block of service items: an integer sortid, a display sort_name and the list of items
 * in it, each stored and returned as given by plain getters and setters.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDServiceBlockModel {
	int sortid;
	String sort_name;
	ArrayList<PQDServiceItemInfoModel> list;
	
	public int getSortid() {
		return sortid;
	}
	public void setSortid(int sortid) {
		this.sortid = sortid;
	}
	public String getSort_name() {
		return sort_name;
	}
	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}
	public ArrayList<PQDServiceItemInfoModel> getList() {
		return list;
	}
	public void setList(ArrayList<PQDServiceItemInfoModel> list) {
		this.list = list;
	}
	
	
}
