package com.melnedor.activity.analytic;

import java.util.ArrayList;

/**
 * Reply of api/member/photoList: the preset avatars (only image is read).
 */
public class PQDUserRoot {
	/**
	 * No status_code is kept; a null list means no avatars came back.
	 */
	private ArrayList<PQDImageUnit> data;

	public ArrayList<PQDImageUnit> getData() {
		return data;
	}
}
