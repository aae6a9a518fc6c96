/*
 * Reloads ActivityDonationMain's list on every broadcast it receives. The Intent's content is
 * ignored.
 */
package com.bribefen.llh.activity.userflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 赠送流量劵广播
 * 
 */
class DonationMainReceiver extends BroadcastReceiver {
	final ActivityDonationMain activity;

	DonationMainReceiver(ActivityDonationMain activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadJuans();
	}
}
