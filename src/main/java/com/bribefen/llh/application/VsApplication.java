/*
 * Keeps the application reachable statically and holds a list of open activities without
 * duplicates. exitApp finishes the listed activities in order and then empties the list.
 */
package com.bribefen.llh.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VsApplication extends Application {
	private static VsApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// set before content providers start, which is before onCreate
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static VsApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * BaseActivity screens still call removeActivity later in their onDestroy; by then the list is
	 * already cleared, so the call finds nothing.
	 */
	public void exitApp() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
