/*
 * Drives the NumberRunView count-up. On each run message it computes the step on first use,
 * advances once, and reposts the message after the view's delay until advance reports that the
 * target was reached. It then resets step and current to zero, so a later start computes a fresh
 * step.
 */
package com.bribefen.llh.widgets;

import android.os.Handler;
import android.os.Message;

class NumberRunHandler extends Handler {

	final NumberRunView numberView;

	NumberRunHandler(NumberRunView numberView) {
		this.numberView = numberView;
	}

	@Override
	public void handleMessage(Message msg) {
		// 101：继续滚动的消息
		if (msg.what == numberView.runMessage) {
			if (numberView.step == 0.0f) {
				if (numberView.target == 0.0f) {// 如果目标值等于0就无动画了
					return;
				}
				numberView.step = numberView.computeStep();
				numberView.current = numberView.step;
			}
			numberView.running = !numberView.advance();

			if (numberView.running) {
				sendEmptyMessageDelayed(numberView.runMessage,
						numberView.delay);
			} else {
				numberView.step = 0;
				numberView.current = 0;
			}
		}
	}

}
