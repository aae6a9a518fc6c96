/*
 * Carries one request's params, path, action and context from the submitting thread to a pool
 * thread. There, run hands them unchanged to UrlParamUtil.doRequest.
 */
package com.bribefen.llh.core;

import android.content.Context;

import java.util.TreeMap;

/**
 * 线程池中执行的一次服务器请求。
 * sendAsync 按 (params, path, action, ctx) 的顺序传入
 */
class RequestTask implements Runnable {
	final UrlParamUtil util;
	private final TreeMap<String, String> params;
	private final String path;
	private final String action;
	private final Context ctx;

	RequestTask(UrlParamUtil urlParamUtil, TreeMap<String, String> params, String path, String action, Context ctx) {
		this.util = urlParamUtil;
		this.params = params;
		this.path = path;
		this.action = action;
		this.ctx = ctx;
	}

	@Override
	public void run() {
		util.doRequest(params, path, action, ctx);
	}
}
