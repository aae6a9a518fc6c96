/*
 * Passes every broadcast it receives on to the flow package activity's handler as an empty message
 * with what 100; the intent's action and extras are not read.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FlowPackageReceiver extends BroadcastReceiver {
	final ActivityFlowPackage activity;

	FlowPackageReceiver(ActivityFlowPackage activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handler.sendEmptyMessage(100);
	}
}
