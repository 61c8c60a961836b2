package com.belralio.filemanager.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screens of the album picker, so one can close another.
 */
public class ActivityStack {

	private static ActivityStack instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void push(Activity activity) {
		activities.add(activity);
	}

	public void pop(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every live screen of the given class. */
	public void finishActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}
}
