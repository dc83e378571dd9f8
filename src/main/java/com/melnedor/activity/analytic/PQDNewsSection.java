/*
 * Holds a section header: an int id, a type string and one data object, each set and read
 * unchecked. The id reads 0 when never set, which cannot be told apart from an explicit 0.
 */
package com.melnedor.activity.analytic;

/**
 * The data field uses the PQDNewsSourrendSersionData type.
 */
public class PQDNewsSection {
	//section：栏目信息对象
	private int sectionid; //			要展示导航tag的栏目的id
	private String type; //			类型
	private PQDNewsSourrendSersionData data; //			data对象
	public void setSectionid(int sectionid) {
		this.sectionid = sectionid;
	}
	public int getSectionid() {
		return sectionid;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setData(PQDNewsSourrendSersionData data) {
		this.data = data;
	}
	public PQDNewsSourrendSersionData getData() {
		return data;
	}
	
	

}
