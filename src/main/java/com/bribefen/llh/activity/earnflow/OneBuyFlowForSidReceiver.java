/*
 * Turns server replies delivered by broadcast into handler messages for ActivityOneBuyFlowForSid.
 * The select reply becomes what 0 and the stage-detail reply becomes what 2 when its code is
 * "0000"; either becomes what 1 otherwise. The bundle always carries msg, and it also carries the
 * raw JSON as jStr on success. Other actions are ignored.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.bribefen.llh.R;

import org.json.JSONObject;

class OneBuyFlowForSidReceiver extends BroadcastReceiver {
	final ActivityOneBuyFlowForSid activity;

	OneBuyFlowForSidReceiver(ActivityOneBuyFlowForSid activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String result = intent.getStringExtra("msg");
		String action = intent.getAction();
		// The message is obtained before the action check, so an action that matches neither
		// branch leaves it unsent.
		Message message = activity.handler.obtainMessage();
		Bundle bData = new Bundle();
		if(action.equals("flow_activity_selectforsid_action")) {
			String msg;
			try {
				JSONObject jObject = new JSONObject(result);
				msg = jObject.getString("msg");
				// Only code "0000" counts as success; any other code keeps the server's msg so it
				// can be shown.
				if(jObject.getString("code").equals("0000")) {
					bData.putString("jStr", result);
					message.what = 0;
				} else {
					message.what = 1;	
				}
			} catch(Exception e) {
				// Malformed JSON, or a missing msg or code field, ends up here, and msg is
				// replaced by the local result_error text.
				e.printStackTrace();
				msg = activity.getResources().getString(R.string.result_error);
				message.what = 1;
			}
			bData.putString("msg", msg);
			message.setData(bData);
			activity.handler.sendMessage(message);
		} else if(action.equals("flow_activity_liststagedetailforsid_action")) {
			String msg;
			try {
				JSONObject jObject = new JSONObject(result);
				msg = jObject.getString("msg");
				if(jObject.getString("code").equals("0000")) {
					bData.putString("jStr", result);
					message.what = 2;
				} else {
					message.what = 1;
				}
			} catch(Exception e) {
				e.printStackTrace();
				msg = activity.getResources().getString(R.string.result_error);
				message.what = 1;
			}
			bData.putString("msg", msg);
			message.setData(bData);
			activity.handler.sendMessage(message);
		}
	}
}
