package com.bribefen.llh.core;

/**
 * UrlParamUtil.executeDefault 提交的任务 (没有调用者, 与 CoreBusiness.StartOtherHttpThread 一样不做事)
 */
class DefaultTask implements Runnable {
	final UrlParamUtil util;

	DefaultTask(UrlParamUtil urlParamUtil) {
		this.util = urlParamUtil;
	}

	@Override
	public void run() {
	}
}
