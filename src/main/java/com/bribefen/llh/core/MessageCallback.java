/*
 * For message what 0, shows a short Toast through the application context and reports the message
 * handled; any other what returns false, so the Handler's own handleMessage gets it.
 */
package com.bribefen.llh.core;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bribefen.llh.application.VsApplication;

/**
 * UrlParamUtil 的 handler: what==0 时把 bundle 中的服务器提示显示为 Toast
 */
class MessageCallback implements Handler.Callback {
	final UrlParamUtil util;

	MessageCallback(UrlParamUtil urlParamUtil) {
		this.util = urlParamUtil;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			Toast.makeText(VsApplication.getContext(), msg.getData().getString(""), Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
}
