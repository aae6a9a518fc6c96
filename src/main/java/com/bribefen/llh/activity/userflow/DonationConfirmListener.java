/*
 * OK action of the donate dialog. It does the same receiver swap and progress dialog as the redeem
 * path, but sends the juan to activity.donationPhone, which confirmSubmit has just checked to be
 * at least 11 characters.
 */
package com.bribefen.llh.activity.userflow;

import android.content.DialogInterface;
import android.content.IntentFilter;

import com.bribefen.llh.common.RequestManager;

class DonationConfirmListener implements DialogInterface.OnClickListener{
	final ActivityFlowJuanInfo activity;
	DonationConfirmListener(ActivityFlowJuanInfo activity){
		 this.activity=activity; 
	 }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("flow_acct_getflowjuan_action");
		activity.unregisterKcBroadcast();
		activity. receiver = activity.new KcBroadcastReceiver();
		activity.registerReceiver(activity.receiver, filter);
		activity.showProgressDialog("正在提取流量,请稍候...");
		RequestManager.getInstance().gainTicketData(activity.context,activity.donationPhone,activity.goodsId,activity.goodsTid,"flow_acct_getflowjuan_action");
	}
}
