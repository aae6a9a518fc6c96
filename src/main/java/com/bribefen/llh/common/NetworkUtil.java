/*
 * Reads the active network from ConnectivityManager; the network counts as available only when one
 * exists and is connected. getNetworkType returns TYPE_NONE when nothing is available, TYPE_WIFI
 * for Wi-Fi, and TYPE_MOBILE for any other connected type, Ethernet included.
 */
package com.bribefen.llh.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_MOBILE = 2;

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static int getNetworkType(Context context) {
		if (!isNetworkAvailable(context)) {
			return TYPE_NONE;
		}
		return activeNetwork(context).getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
