/*
 * Opens the activity carried in the broadcast's "realIntent" extra, then starts YifuService with
 * the push id and "flow_push_click_action" so the service can report the click.
 */
package com.bribefen.llh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bribefen.llh.service.YifuService;

public class ClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent realIntent = intent.getParcelableExtra("realIntent");
		context.startActivity(realIntent);
		// 通知服务上报推送点击
		Intent ies = new Intent(context, YifuService.class);
		Bundle b = new Bundle();
		// The id is copied from the broadcast as is, so a missing extra puts null into the bundle.
		b.putString("pushId", intent.getStringExtra("pushId"));
		b.putString("action", "flow_push_click_action");
		ies.putExtras(b);
		context.startService(ies);
	}
}
