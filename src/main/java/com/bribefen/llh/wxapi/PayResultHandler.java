/*
 * Applies payment-result messages to the views of a WXPayEntryActivity, on the thread of the
 * looper this handler is bound to. Code 10 shows the text carried in obj. Codes 11 and 12 branch
 * on RechargeWay's static flags: either reveal the button row with fixed text, or retag the action
 * button. Code 12 first shows obj's text.
 */
package com.bribefen.llh.wxapi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bribefen.llh.activity.RechargeWay;

// Updates the payment result screen of WXPayEntryActivity.
class PayResultHandler extends Handler {
	PayResultHandler(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 10:
			activity.resultTextView.setText((String) message.obj);
			break;
		case 11:
			// Both flags are static fields read when the message is handled, so later changes to
			// them still apply; if neither branch matches, the tag is untouched.
			if (RechargeWay.isOneBuy) {
				activity.buttonLayout.setVisibility(View.VISIBLE);
				activity.resultTextView.setText("\u606d\u559c\u60a8!\u53c2\u4e0e\u6210\u529f!\u8bf7\u7b49\u5f85\u7cfb\u7edf\u4e3a\u4f60\u63ed\u6653!");
				activity.actionButton.setTag("onebuyactivity");
				activity.actionButton.setText("\u67e5\u770b\u62a2\u8d2d\u8bb0\u5f55");
			} else if (!RechargeWay.keepButtonTag) {
				activity.actionButton.setTag("rechargeFlowJuan");
			}
			break;
		case 12:
			// When isOneBuy is set, the fixed text below replaces this.
			activity.resultTextView.setText((String) message.obj);
			if (RechargeWay.isOneBuy) {
				activity.buttonLayout.setVisibility(View.VISIBLE);
				activity.resultTextView.setText("\u606d\u559c\u60a8!\u53c2\u4e0e\u6210\u529f!\u8bf7\u7b49\u5f85\u7cfb\u7edf\u4e3a\u4f60\u63ed\u6653!");
				activity.actionButton.setTag("onebuyactivity");
				activity.actionButton.setText("\u67e5\u770b\u62a2\u8d2d\u8bb0\u5f55");
			} else if (!RechargeWay.keepButtonTag) {
				activity.actionButton.setTag("rechargeFlowJuan");
			}
		}

	}

	final WXPayEntryActivity activity;
}
