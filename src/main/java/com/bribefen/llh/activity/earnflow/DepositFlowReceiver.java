/*
 * Passes every broadcast it receives on to the deposit activity's handler as an empty message with
 * what 100, without reading the intent's action or extras.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DepositFlowReceiver extends BroadcastReceiver {
	final ActivityDepositFlow flow;

	DepositFlowReceiver(ActivityDepositFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		flow.handler.sendEmptyMessage(100);
	}
}
