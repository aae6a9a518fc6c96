/*
 * Handles push broadcasts keyed by the integer "action" extra. Action 10001 carries a URL-encoded
 * JSON payload, which is reported as received and then shown as a notice through DialogUtil.
 * Action 10002 carries a client id, which is uploaded through RequestManager. Other actions are
 * ignored.
 */
package com.bribefen.llh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.RequestManager;

import java.net.URLDecoder;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		AppLogger.log("push", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				// The bytes become a string in the platform default charset before being
				// URL-decoded as UTF-8.
				String data = new String(payload);
				try {
					JSONObject json = new JSONObject(URLDecoder
							.decode(data, "utf-8"));
					AppLogger.log("push", "receiver payload : " + json.toString());

					// The id, jumptype, topage and showtype fields use throwing getters, so a
					// payload lacking any of them ends in the catch and no notice is shown.
					int pushID = json.getInt("id");
					String infoType = JsonUtil.getString(json, "infotype");
					String jumpType = json.getString("jumptype");
					String jumpTo = json.getString("topage");
					String showType = json.getString("showtype");
					String content = JsonUtil.getString(json, "content");
					String title = JsonUtil.getString(json, "title");
					String logo = JsonUtil.getString(json, "logo");
					String ok = JsonUtil.getString(json, "ok");
					String cancel = JsonUtil.getString(json, "cancel");

					// Receipt is reported before the notice, so it is sent even if showing the
					// notice fails.
					RequestManager.getInstance().receivePush(context, json.getString("id"));

					DialogUtil.showPushNotice(context, title, content,
							pushID, showType, jumpType,
							jumpTo, logo, ok, cancel, infoType,
							JsonUtil.getJSONObject(json, "ext"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 10002:
			String cid = bundle.getString("clientid");
			RequestManager.getInstance().uploadPushToken(context, cid);
			break;
		default:
			break;
		}
	}
}
