package com.bribefen.llh.service;

import android.os.Handler;
import android.os.Message;

/**
 * A Handler callback that keeps a YifuService; returning false lets the Handler's own
 * handleMessage process each message.
 */
class ServiceHandlerCallback implements Handler.Callback {

	ServiceHandlerCallback(YifuService service) {
		this.service = service;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	final YifuService service;
}
