/*
 * Reloads ActivityConvertMain's list on every broadcast it receives. The Intent's content is
 * ignored.
 */
package com.bribefen.llh.activity.userflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 转流量劵广播
 * 
 */
class ConvertMainReceiver extends BroadcastReceiver {
	final ActivityConvertMain activity;

	ConvertMainReceiver(ActivityConvertMain activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadJuans();
	}
}
