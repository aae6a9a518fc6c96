/*
 * Reloads ActivityFlowJuan's list on every broadcast it receives. The Intent's content is ignored.
 */
package com.bribefen.llh.activity.userflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 流量劵广播
 * 
 */
class FlowJuanReceiver extends BroadcastReceiver {
	final ActivityFlowJuan activity;

	FlowJuanReceiver(ActivityFlowJuan activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadJuans();
	}
}
