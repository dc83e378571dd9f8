package com.melnedor.activity.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the activities that registered themselves, so the double-back exit can close them all.
 */
public class PQDActivityManager {

	private static PQDActivityManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	private PQDActivityManager() {
	}

	public static synchronized PQDActivityManager getInstance() {
		if (instance == null) {
			instance = new PQDActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// Finished activities are dropped before adding. The same activity added twice is kept
		// twice.
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity registered = iterator.next();
			if (registered == null || registered.isFinishing()) {
				iterator.remove();
			}
		}
		activities.add(activity);
	}

	/**
	 * Finishes every registered activity and forgets them.
	 */
	public void exit() {
		for (Activity activity : activities) {
			// Activities already finishing are skipped. The list is cleared afterwards either way.
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
