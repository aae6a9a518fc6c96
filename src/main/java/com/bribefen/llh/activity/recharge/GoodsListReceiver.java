/*
 * Turns the goods-list query reply into a handler message for ExchangeFlow, which handleMessage
 * then acts on. Code "0000" maps to message 2, so the activity re-reads the mobile type from prefs
 * and rebuilds the grid. Other codes or unparseable JSON map to message 1, which shows a toast
 * with msg or result_error.
 */
package com.bribefen.llh.activity.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.bribefen.llh.R;

import org.json.JSONObject;

/**
 * 商品列表广播接收器
 * 
 * 
 */
class GoodsListReceiver extends BroadcastReceiver {
	final ExchangeFlow flow;

	GoodsListReceiver(ExchangeFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = intent.getStringExtra("msg");
		String action = intent.getAction();
		Message message = flow.handler.obtainMessage();
		Bundle bundle = new Bundle();
		// Only the goods-list action is handled; broadcasts with any other action are ignored.
		if (action.equals("flow_config_goodslist_action")) {
			String m = "";
			try {
				JSONObject json = new JSONObject(msg);
				m = json.getString("msg");
				if (json.getString("code").equals("0000")) {
					message.what = 2;
				} else {
					message.what = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				m = flow.getResources().getString(R.string.result_error);
				message.what = 1;
			}
			bundle.putString("msg", m);
			message.setData(bundle);
			flow.handler.sendMessage(message);
		}
	}
}
