/*
 * Drives page loading for the HTML activity's WebView. It shows the activity's loading indicator
 * when a page starts and hides it when the page finishes. Each page start also launches a
 * background thread running PageLoadRunnable. Links are intercepted: a decoded URL using the
 * llhadspace scheme goes to DialogUtil with the activity's adInfo, and any other URL is loaded in
 * the same view.
 */
package com.bribefen.llh.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.DialogUtil;

import java.net.URLDecoder;

class HtmlWebViewClient extends WebViewClient {
    final HtmlActivity activity;

    HtmlWebViewClient(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            this.activity.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLogger.log("KcHtmlActivity", "shouldOverrideUrlLoading方法被执行了参数：url=" + url);
        String decodedUrl = url;
        try {
            // A malformed percent escape throws IllegalArgumentException, which is caught so the
            // undecoded URL is tested instead.
            decodedUrl = URLDecoder.decode(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Ad links are recognized on the decoded form, so an escaped scheme still matches; loading
        // is then stopped so the WebView does not try to open that scheme.
        if (decodedUrl.startsWith("llhadspace://")) {
            DialogUtil.handleAdUrl(decodedUrl, this.activity.adInfo);
            this.activity.webView.stopLoading();
        } else {
            // The original, still-encoded URL is loaded, not the decoded copy.
            view.loadUrl(url);
        }
        // Both branches load or handle the URL themselves, so the WebView is always told not to
        // load it on its own.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AppLogger.log("KcHtmlActivity", url);
        try {
            this.activity.showLoading("正在加载页面，请稍候...");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new thread is started on every page start, including each redirect that triggers
        // onPageStarted.
        new Thread(new PageLoadRunnable(this)).start();
    }
}
