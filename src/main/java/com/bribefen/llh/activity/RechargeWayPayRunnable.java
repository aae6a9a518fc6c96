/*
 * Runs an Alipay PayTask for one order string on whatever thread executes it, then sends the
 * returned result string to RechargeWay's handler in a message with what set to 1. The handler
 * reads the outcome from that message's obj.
 */
package com.bribefen.llh.activity;

import android.os.Message;

class RechargeWayPayRunnable implements Runnable {
    final RechargeWay rechargeWay;
    private final String orderInfo;

    RechargeWayPayRunnable(RechargeWay rechargeWay, String orderInfo) {
        this.rechargeWay = rechargeWay;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        String result = new com.alipay.sdk.app.PayTask(this.rechargeWay).pay(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.rechargeWay.handler.sendMessage(msg);
    }
}
