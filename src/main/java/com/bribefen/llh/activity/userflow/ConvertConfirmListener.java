/*
 * OK action of the redeem dialog: it swaps in a new broadcast receiver for the reply action, shows
 * a progress dialog, then asks RequestManager to deliver the juan to the stored phone number.
 */
package com.bribefen.llh.activity.userflow;

import android.content.DialogInterface;
import android.content.IntentFilter;

import com.bribefen.llh.common.RequestManager;

class ConvertConfirmListener implements DialogInterface.OnClickListener{
	final ActivityFlowJuanInfo activity;
	private final String phone;
	ConvertConfirmListener(ActivityFlowJuanInfo activity,String phone){
		this.activity=activity;
		this.phone=phone;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("flow_acct_getflowjuan_action");
		activity.unregisterKcBroadcast();
		activity. receiver = activity.new KcBroadcastReceiver();
		// The receiver is registered before the request is sent, so a reply cannot arrive while no
		// receiver is listening.
		activity.registerReceiver(activity.receiver, filter);
		activity.showProgressDialog("正在提取流量劵,请稍候...");
		RequestManager.getInstance().gainTicketData(activity.context,phone,activity.goodsId,activity.goodsTid,"flow_acct_getflowjuan_action");
	}
}
