package com.bribefen.llh.service;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Keeps a YifuService reference and delivers change callbacks on the given Handler, where onChange
 * does nothing.
 */
class ServiceContentObserver extends ContentObserver {

	ServiceContentObserver(YifuService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public void onChange(boolean selfChange) {
	}

	final YifuService service;
}
