/*
 * Background service that listens for the login broadcast and, when started with a push-click
 * action, passes the push id from the start intent to RequestManager.clickPush. The receiver is
 * registered in onCreate and unregistered in onDestroy, so each registration has one matching
 * release over the service's life. Binding returns no binder, so callers reach it only through
 * start intents.
 */
package com.bribefen.llh.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.RequestManager;

public class YifuService extends Service {
	private final String TAG = "BaseCoreService";

	/**
	 * Points at the service itself; onStart hands it to RequestManager as the Context.
	 */
	public Context context = this;
	public static final String KEY_MSG = "msg";
	public final String KEY_RESULT = "result";
	public static final String ACTION_ALARM_BROADCAST = "com.guoling.alarm.activity.broadcastreceiver";
	public static final String ACTION_KC_LOGIN = "com.kc.logic.login";
	public static final String ACTION_LOGIN_SUCCESS = "kc_action_login_succ";

	public ContentObserver contentObserver = new ServiceContentObserver(this,
			new Handler(new ServiceHandlerCallback(this)));
	private BroadcastReceiver receiver = new ServiceBroadcastReceiver(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		AppLogger.log(TAG, "onCreate()... this.toString() = " + this.toString());
		// Paired with the unregisterReceiver call in onDestroy, which releases this same receiver
		// object.
		registerReceiver(receiver, new IntentFilter(ACTION_KC_LOGIN));
	}

	@Override
	public void onStart(Intent intent, int startId) {
		AppLogger.log(TAG, "onStart()..." + startId + "this.toString() = "
				+ this.toString());
		super.onStart(intent, startId);
		try {

			Bundle bundle=intent.getExtras();
			if (bundle!=null) {
				String act = bundle.getString("action");
				// This is a suffix match, so any action string ending in flow_push_click_action
				// counts, whatever its prefix. A missing action extra leaves act null and lands in
				// the catch below, as does a null intent.
				if (act.endsWith("flow_push_click_action")) {
					// pushId comes from the same extras bundle that supplied the action.
					String pushId = intent.getStringExtra("pushId");
					RequestManager.getInstance().clickPush(context, pushId);
				}
				 
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		AppLogger.log(TAG, "onDestroy()");
		// Unregistering before super.onDestroy stops login broadcasts from reaching the receiver
		// while the service is being torn down.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	public class LocalBinder extends Binder {
		public YifuService getService() {
			AppLogger.log(TAG, "getService....");
			return YifuService.this;
		}
	}

}
