/*
 * Holds the payload that PQDNewsRoot wraps: a type tag, the slider list, a section header, the
 * list of PQDNewsInfo rows and an advertisement block. Each getter returns what its setter stored.
 * Parts never set stay null, so readers must check them before use.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDNewsData {

	private String type; //			首条需要特殊展示时为rolling

	private ArrayList<PQDNewsSliders> sliders; //			rolling标签下的sliders对象，普通标签下的文章
	private PQDNewsSection section; //			栏目tag对象
	private ArrayList<PQDNewsInfo> list; //			列表
	private PQDNewsAdvertisement advertisement; //			advertisement对象
	
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setSliders(ArrayList<PQDNewsSliders> sliders) {
		this.sliders = sliders;
	}
	public ArrayList<PQDNewsSliders> getSliders() {
		return sliders;
	}
	public void setSection(PQDNewsSection section) {
		this.section = section;
	}
	public PQDNewsSection getSection() {
		return section;
	}
	public void setList(ArrayList<PQDNewsInfo> list) {
		this.list = list;
	}
	public ArrayList<PQDNewsInfo> getList() {
		return list;
	}
	public void setAdvertisement(PQDNewsAdvertisement advertisement) {
		this.advertisement = advertisement;
	}
	public PQDNewsAdvertisement getAdvertisement() {
		return advertisement;
	}
	
	
}
