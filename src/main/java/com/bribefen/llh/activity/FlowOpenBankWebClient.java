/*
 * Keeps link navigation inside the page's own WebView: each requested URL is loaded into the same
 * view, and returning true tells WebView the app handled it, so no external browser opens.
 */
package com.bribefen.llh.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 金卡特权页面内的链接在本页打开
 */
class FlowOpenBankWebClient extends WebViewClient {
    final ActivityFlowOpenBank activity;

    FlowOpenBankWebClient(ActivityFlowOpenBank activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
