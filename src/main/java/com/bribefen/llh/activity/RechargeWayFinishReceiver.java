/*
 * Broadcast receiver that closes the RechargeWay screen when a broadcast arrives.
 */
package com.bribefen.llh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RechargeWayFinishReceiver extends BroadcastReceiver {
    final RechargeWay rechargeWay;

    RechargeWayFinishReceiver(RechargeWay rechargeWay) {
        this.rechargeWay = rechargeWay;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Neither the context nor the intent is inspected, so the filter used at registration
        // decides which broadcasts close the screen.
        this.rechargeWay.finish();
    }
}
