/*
 * Sleeps for TIMEOUT milliseconds (10 s) and then sends message 0 to the handler of the client's
 * activity, so it must run on a worker thread; an interrupt is logged and the message goes out
 * early.
 */
package com.bribefen.llh.activity;

/**
 * 页面加载超时后关闭加载框
 */
class PageLoadRunnable implements Runnable {
    private static final long TIMEOUT = 10000;
    final HtmlWebViewClient client;

    PageLoadRunnable(HtmlWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(TIMEOUT);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.client.activity.handler.sendEmptyMessage(0);
    }
}
