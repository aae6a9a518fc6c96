/*
 * Each timer run posts an empty message to the view's handler, so the tick runs off the timer
 * thread.
 */
package com.bribefen.llh.widgets;

import java.util.TimerTask;

/**
 * 倒计时时间触发器
 * 
 */
class CountDownTask extends TimerTask {
	final RushBuyCountDownTimerView timerView;

	CountDownTask(RushBuyCountDownTimerView timerView) {
		this.timerView = timerView;
	}

	@Override
	public void run() {
		timerView.handler.sendEmptyMessage(0);
	}
}
