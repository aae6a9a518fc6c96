/*
 * Dialog button listener that confirms a pending JavaScript dialog result, so the page script
 * waiting on it can continue.
 */
package com.bribefen.llh.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultConfirmListener implements DialogInterface.OnClickListener {
    final HtmlChromeClient owner;
    private final JsResult result;

    JsResultConfirmListener(HtmlChromeClient htmlChromeClient, JsResult jsResult) {
        this.owner = htmlChromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // confirm() reports acceptance to the WebView; the button index is ignored, so any button
        // confirms.
        this.result.confirm();
    }
}
