package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Pairs a section header with its items. The section type here is PQDNewsSourredSection, not
 * PQDNewsSection.
 */
public class PQDNewSurroundData {

	private PQDNewsSourredSection section; //			专题tag对象
	private ArrayList<PQDNewsSurroundList> list; //			列表
	  
	public PQDNewsSourredSection getSection() {
		return section;
	}

	public void setSection(PQDNewsSourredSection section) {
		this.section = section;
	}

	public ArrayList<PQDNewsSurroundList> getList() {
		return list;
	}

	public void setList(ArrayList<PQDNewsSurroundList> list) {
		this.list = list;
	}

}
