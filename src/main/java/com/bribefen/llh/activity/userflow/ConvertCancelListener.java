/*
 * Cancel action of the redeem dialog. It does nothing, so the dialog simply closes and no request
 * is sent.
 */
package com.bribefen.llh.activity.userflow;

import android.content.DialogInterface;

class ConvertCancelListener implements DialogInterface.OnClickListener{
	final ActivityFlowJuanInfo activity;
	ConvertCancelListener(ActivityFlowJuanInfo activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
