/*
 * Turns any broadcast it receives into message 100 on the open-bank activity's handler and ignores
 * the intent's contents.
 */
package com.bribefen.llh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 商品列表更新后重新加载开户套餐
 */
class FlowOpenBankReceiver extends BroadcastReceiver {
    final ActivityFlowOpenBank activity;

    FlowOpenBankReceiver(ActivityFlowOpenBank activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handler.sendEmptyMessage(100);
    }
}
