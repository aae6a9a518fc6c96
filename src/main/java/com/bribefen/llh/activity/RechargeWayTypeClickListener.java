/*
 * Click handler for a payment-type row. It reads the first element of its payment array; for "1"
 * or "2" it stores that number as RechargeWay's payType and refreshes the list adapter so the
 * selection redraws. Any other value, including null, is ignored because the literal is on the
 * left of equals.
 */
package com.bribefen.llh.activity;

import android.view.View;

class RechargeWayTypeClickListener implements View.OnClickListener {
    final RechargeWay.RechargeAdapter adapter;
    private final String[] payment;

    RechargeWayTypeClickListener(RechargeWay.RechargeAdapter adapter, String[] payment) {
        this.adapter = adapter;
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(this.payment[0])) {
            this.adapter.rechargeWay.payType = 1;
            this.adapter.rechargeWay.adapter.notifyDataSetChanged();
        } else if ("2".equals(this.payment[0])) {
            this.adapter.rechargeWay.payType = 2;
            this.adapter.rechargeWay.adapter.notifyDataSetChanged();
        }
    }
}
