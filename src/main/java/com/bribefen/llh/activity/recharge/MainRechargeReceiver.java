/*
 * Forwards every broadcast it receives to the recharge screen's handler as an empty message 100.
 */
package com.bribefen.llh.activity.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainRechargeReceiver extends BroadcastReceiver {
    final ActivityRechargeMain main;

    MainRechargeReceiver(ActivityRechargeMain rechargemain) {
        main = rechargemain;
    }

    @Override
    public void onReceive(Context context1, Intent intent)
    {
        // The intent's action and extras are ignored, so the handler only sees the fixed code.
        main.handler.sendEmptyMessage(100);
    }
}
