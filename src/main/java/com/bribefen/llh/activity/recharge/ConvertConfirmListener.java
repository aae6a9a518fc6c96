/*
 * Submits the exchange request once the user confirms the dialog. It sets up a receiver for the
 * exchange reply, takes the selected goods item from the activity, shows a progress dialog and
 * sends the request for the phone number captured when the dialog was built. The reply is later
 * handled by ExchangeFlow.onReceive and handleMessage.
 */
package com.bribefen.llh.activity.recharge;

import android.content.DialogInterface;
import android.content.IntentFilter;

import com.bribefen.llh.common.RequestManager;

/**
 * 兑换确认按钮监听器
 * 
 * 
 */
class ConvertConfirmListener implements DialogInterface.OnClickListener {
	final ExchangeFlow flow;
	private final String phone;

	ConvertConfirmListener(ExchangeFlow flow, String phone) {
		this.flow = flow;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("flow_acct_gainpdata_action");
		// The previous receiver is dropped before a new one is stored, so the activity keeps only
		// one registered at a time.
		flow.unregisterKcBroadcast();
		flow.receiver = flow.new KcBroadcastReceiver();
		flow.registerReceiver(flow.receiver, intentfilter);
		for (int i = 0; i < flow.goodsItems.size(); i++) {
			if (flow.goodsItems.get(i).isSelected()) {
				flow.showProgressDialog("正在提交请求,请稍候...");
				// Remembered so that handleMessage can subtract this amount from the balance if
				// the exchange succeeds.
				flow.convertedAmount = flow.goodsItems.get(i).getPdata();
				RequestManager.getInstance().gainData(flow.context, phone,
						flow.goodsItems.get(i).getBid(),
						"flow_acct_gainpdata_action");
			}
		}
	}
}
