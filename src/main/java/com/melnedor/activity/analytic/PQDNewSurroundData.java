package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Pairs a section header with its items. The section type here is PQDNewsSection, not
 * PQDNewsSection.
 */
public class PQDNewSurroundData {

	private PQDNewsSection section; //			专题tag对象
	private ArrayList<PQDNewsSurroundList> list; //			列表
	  
	public PQDNewsSection getSection() {
		return section;
	}

	public void setSection(PQDNewsSection section) {
		this.section = section;
	}

	public ArrayList<PQDNewsSurroundList> getList() {
		return list;
	}

	public void setList(ArrayList<PQDNewsSurroundList> list) {
		this.list = list;
	}

}
