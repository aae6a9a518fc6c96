package com.bribefen.llh.core;

/**
 * UrlParamUtil.executeDefault 提交的任务 (没有调用者, 与 CoreBusiness.StartOthreHttpThread 一样不做事)
 */
class Task2 implements Runnable {
	final UrlParamUtil util;

	Task2(UrlParamUtil urlParamUtil) {
		this.util = urlParamUtil;
	}

	@Override
	public void run() {
	}
}
