/*
 * Keeps link navigation inside the page's own WebView: each requested URL is loaded into the same
 * view, and returning true tells WebView the app handled it, so no external browser opens.
 */
package com.bribefen.llh.activity.earnflow;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 理财说明页面内的链接在本页打开
 */
class PromptWebViewClient extends WebViewClient {
    final ActivityDepositFlow activity;

    PromptWebViewClient(ActivityDepositFlow activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
