/*
 * Shows the page from the "url" extra in a WebView titled with the "title" extra, with JavaScript
 * and DOM storage enabled. The web and chrome clients receive this activity, so they can call
 * showLoading and hideLoading. Back walks the page history before leaving the screen.
 */
package com.bribefen.llh.activity;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import com.bribefen.llh.R;

/**
 * 网页界面, extras: url, title
 */
public class HtmlActivity extends BaseActivity {
	String adInfo;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kc_html);
		initTitleBar();
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		titleView.setText(getIntent().getStringExtra("title"));
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new HtmlWebViewClient(this));
		webView.setWebChromeClient(new HtmlChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	public void showLoading(String msg) {
		showProgressDialog(msg);
	}

	public void hideLoading() {
		dismissProgressDialog();
	}

	/**
	 * Every message closes the loading dialog, whatever its what value, including the timeout
	 * message from PageLoadRunnable.
	 */
	@Override
	protected void handleMessage(Message msg) {
		hideLoading();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
