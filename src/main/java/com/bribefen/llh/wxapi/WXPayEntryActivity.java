/*
 * Pay result screen. On creation it registers for ACTION_QUERY and asks RequestManager for the
 * order's status. When the reply arrives, onReceive turns its JSON into a message and a result
 * code and hands them to PayResultHandler. Clicking the button opens the list that matches its
 * tag, if any, and always closes this screen.
 */
package com.bribefen.llh.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyMyList;
import com.bribefen.llh.activity.userflow.ActivityFlowJuan;
import com.bribefen.llh.common.RequestManager;

import org.json.JSONObject;

/**
 * 支付结果页: 向服务端查询订单状态并显示结果. extras: orderno, data
 */
public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The same action string is used to register the receiver and is passed with the query, so the
	 * result broadcast reaches onReceive.
	 */
	private static final String ACTION_QUERY = "flow_acct_queryorderstatus_action";

	TextView resultTextView;
	View buttonLayout;
	Button actionButton;
	private final PayResultHandler payHandler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_pay_result);
		initTitleBar();
		titleView.setText(R.string.pay_result_callback_msg);
		resultTextView = (TextView) findViewById(R.id.weixin_message);
		buttonLayout = findViewById(R.id.panicbuy_btn_relayout);
		actionButton = (Button) findViewById(R.id.panicbuy_btn);
		actionButton.setOnClickListener(this);
		// The receiver is registered before the query is sent, so a quick reply is not missed.
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, new IntentFilter(ACTION_QUERY));
		RequestManager.getInstance().queryOrderStatus(context, getIntent().getStringExtra("orderno"),
				getIntent().getStringExtra("data"), ACTION_QUERY);
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		String text;
		// 10 is the default code and becomes 12 only when the reply's code is "0000"; either code
		// goes to payHandler together with the text.
		int what = 10;
		try {
			// A missing msg extra, bad JSON, or a missing msg or code key all fall into the catch,
			// where the text becomes result_error and the code stays 10.
			JSONObject json = new JSONObject(intent.getStringExtra("msg"));
			text = json.getString("msg");
			if ("0000".equals(json.getString("code"))) {
				what = 12;
			}
		} catch (Exception e) {
			e.printStackTrace();
			text = getString(R.string.result_error);
		}
		payHandler.obtainMessage(what, text).sendToTarget();
	}

	@Override
	public void onClick(View v) {
		// Any other tag opens nothing, but finish still closes the screen.
		if ("onebuyactivity".equals(v.getTag())) {
			startActivity(new Intent(context, ActivityOneBuyMyList.class));
		} else if ("rechargeFlowJuan".equals(v.getTag())) {
			startActivity(new Intent(context, ActivityFlowJuan.class));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the base class is torn down, so no broadcast reaches a destroyed
		// activity.
		unregisterKcBroadcast();
		super.onDestroy();
	}
}
