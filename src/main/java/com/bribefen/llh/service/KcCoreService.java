/*
 * An Android service that logs its lifecycle events and, when started, reads an "action" string
 * from the start intent's extras and checks whether it ends with the login-success action name. It
 * also holds broadcast action names and extra keys, a binder that hands back the service instance,
 * a content observer, and a broadcast receiver that compares a "packname" extra with the app's own
 * package name.
 */
package com.bribefen.llh.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.bribefen.llh.common.AppLogger;

public class KcCoreService extends Service {
    private final String TAG = "BaseCoreService";// 日志标识
    /**
     * Holds the service itself, so the receiver below can read this app's package name through it.
     */
    public Context mContext = this;// 上下文
    public final String KC_KeyResult = "result";// 通知结果Key
    public static final String KC_KeyMsg = "msg";// 通知信息Key
    /**
     * The callback returns false, so each message falls through to the Handler's own handling.
     */
    public ContentObserver mObserver = new ContentObserver(new Handler(new Handler.Callback() {
        
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        }
         ))
        {
            public void onChange(boolean selfChange)
            {
            
            }
        };

    public static final String KC_ACTION_ALARM_ACTIVITY = "com.guoling.alarm.activity.broadcastreceiver";

    // 与登录相关
    public static final String KC_ACTION_LOGIN = "com.kc.logic.login";// 用户登录广播通知
    public static final String KC_ACTION_LOGIN_SUCC = "kc_action_login_succ";

    public class MyBinder extends Binder {
        /**
         * Returns the enclosing instance, so a bound client can call the service's public members
         * directly.
         */
        public KcCoreService getService() {
            AppLogger.log(TAG, "getService....");
            return KcCoreService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        AppLogger.log(TAG, "onCreate()... this.toString() = " + this.toString());
    }

    public void onStart(Intent intent, int startId)
	{
        AppLogger.log(TAG, "onStart()..." + startId + "this.toString() = " + this.toString());
        super.onStart(intent, startId);
        
        // A null intent or a missing "action" extra throws a NullPointerException here, which is
        // caught and printed so the start does not crash the service.
        try {
        Bundle b = intent.getExtras();
        if (b != null)
        {
            String action = b.getString("action");
            // Matches by suffix, so both "kc_action_login_succ" and "com.kc.kc_action_login_succ"
            // pass.
            if (action.endsWith(KC_ACTION_LOGIN_SUCC ))
			{
				;
			}
        }
    	} catch(Exception e){e.printStackTrace();}
    }

    @Override
    public void onDestroy() {
        AppLogger.log(TAG, "onDestroy()");
        super.onDestroy();
    }

    private BroadcastReceiver succeedLoginReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            Bundle extras = intent.getExtras();
            // Intents with no extras or no "packname" are skipped, and only a packname equal to
            // this app's package matches.
            if (extras != null) {
              String packname = extras.getString("packname");
              if (packname != null) {
                if (packname.equals(mContext.getPackageName())) {
                
                }
              }
            }
	    }
    };

}
