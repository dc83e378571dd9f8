package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * New entries of a live broadcast since the last poll.
 */
public class PQDLiveUpdateData {
	/**
	 * Only new entries, not the whole list; add them to the entries already shown.
	 */
	private ArrayList<PQDLiveListItem> list;

	public ArrayList<PQDLiveListItem> getList() {
		return list;
	}
}
