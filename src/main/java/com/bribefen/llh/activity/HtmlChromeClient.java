/*
 * Gives the HTML activity's WebView a chrome client that keeps the default progress and title
 * handling, and replaces JavaScript alert() with a native dialog titled with the app name whose
 * single button passes the pending JsResult to JsResultConfirmListener.
 */
package com.bribefen.llh.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bribefen.llh.R;

class HtmlChromeClient extends WebChromeClient {
    final HtmlActivity activity;

    HtmlChromeClient(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(R.string.app_name).setMessage(message).setPositiveButton("ok",
                new JsResultConfirmListener(this, result));
        // Not cancelable, so the page stays blocked until the button resolves the result.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // Returning true tells the WebView the alert is handled here, so it shows no dialog of its
        // own.
        return true;
    }
}
