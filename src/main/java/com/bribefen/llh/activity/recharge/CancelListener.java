/*
 * Answers the negative button of the exchange confirmation dialog by doing nothing, so the dialog
 * simply closes.
 */
package com.bribefen.llh.activity.recharge;

import android.content.DialogInterface;

/**
 * 兑换取消按钮监听器
 * 
 * 
 */
class CancelListener implements DialogInterface.OnClickListener {
	final ExchangeFlow flow;
	CancelListener(ExchangeFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing happened
	}
}
