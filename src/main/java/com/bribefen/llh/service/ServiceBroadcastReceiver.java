/*
 * Listens for login broadcasts and logs a success only when the broadcast's packname extra equals
 * the host service's own package name.
 */
package com.bribefen.llh.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribefen.llh.common.AppLogger;

/**
 * 登录成功广播(只处理本应用发出的)
 */
class ServiceBroadcastReceiver extends BroadcastReceiver {
    final YifuService service;

    ServiceBroadcastReceiver(YifuService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packname = intent.getStringExtra("packname");
        // A missing packname extra, or one from another package, is ignored.
        if (packname != null && packname.equals(service.getPackageName())) {
            AppLogger.log("BaseCoreService", "login succeeded");
        }
    }
}
