/*
 * Runnable holding a UrlParamUtil, an action name and a Context, all fixed at construction.
 */
package com.bribefen.llh.core;

import android.content.Context;

/**
 * UrlParamUtil.execute 提交的任务 (没有调用者, 功能块已不存在)
 */
class Task implements Runnable {
	final UrlParamUtil util;
	private final String action;
	private final Context ctx;

	Task(UrlParamUtil urlParamUtil, String action, Context ctx) {
		this.util = urlParamUtil;
		this.action = action;
		this.ctx = ctx;
	}

	@Override
	public void run() {
	}
}
