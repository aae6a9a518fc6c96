/*
 * Turns every message it receives into one countdown tick on the view, and ignores the message's
 * contents.
 */
package com.bribefen.llh.widgets;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler {

	final RushBuyCountDownTimerView timerView;

	CountDownHandler(RushBuyCountDownTimerView timerView) {
		this.timerView = timerView;
	}

	@Override
	public void handleMessage(Message msg) {
		timerView.onTick();
	}

}
