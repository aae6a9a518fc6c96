/*
 * Logs at info level only while debug is true, which holds until setDebug(false); null messages
 * print as "null".
 */
package com.bribefen.llh.common;

import android.util.Log;

/**
 * 日志输出，测试版（config.properties 的 istestv=yes）才打印
 */
public class AppLogger {

	private static boolean debug = true;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void log(String tag, String msg) {
		if (debug) {
			Log.i(tag, String.valueOf(msg));
		}
	}
}
