/*
 * Callback reporting a page number and a boolean actively flag.
 */
package com.bribefen.llh.common;

/**
 * 引导页翻页回调
 */
public interface ProgressListener {

	void onProgress(int page, boolean actively);
}
