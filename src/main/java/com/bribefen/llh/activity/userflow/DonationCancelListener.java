/*
 * Cancel action of the donate dialog. It does nothing, so the dialog simply closes and no request
 * is sent.
 */
package com.bribefen.llh.activity.userflow;

import android.content.DialogInterface;

class DonationCancelListener implements DialogInterface.OnClickListener{
	final ActivityFlowJuanInfo activity;
	DonationCancelListener(ActivityFlowJuanInfo activity){
		this.activity=activity; 
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
