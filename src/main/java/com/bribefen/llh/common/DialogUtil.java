/*
 * Static helpers shared across screens: a double-tap guard on one shared timestamp, input and
 * login checks, dialogs, and link routing. openLink, handleScheme, handleAdUrl and showPushNotice
 * all call linkIntent, so one table decides where their links lead. notificationBuilder is
 * package-visible so UpgradeDownloader posts on the same channel.
 */
package com.bribefen.llh.common;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.SplashActivity;
import com.bribefen.llh.activity.HtmlActivity;
import com.bribefen.llh.activity.earnflow.ActivityDepositFlow;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyFlow;
import com.bribefen.llh.activity.more.VsMakeMoneyActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.dataprovider.GlobalVariables;
import com.bribefen.llh.receiver.ClickReceiver;
import com.bribefen.llh.widgets.CustomDialogActivity;
import com.bribefen.llh.widgets.DialogHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 通用工具：防重复点击、登录判断、对话框、通知、链接跳转
 */
public class DialogUtil {

	private static final String CHANNEL_ID = "llh";
	/**
	 * Shared by all callers, so a tap on one screen within 500 ms of a tap on another also counts
	 * as fast.
	 */
	private static long lastClickTime;

	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		// The stamp updates even on a fast tap. Taps at 0, 300 and 600 ms are therefore fast after
		// the first, while 0 then 600 ms is not.
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}

	public static boolean isValidPhone(String phone) {
		// matches needs the whole string to fit: a 1 followed by exactly ten digits. Spaces, a
		// country prefix or a twelfth digit fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isLoggedIn(Context context) {
		// Logged in means both a stored phone and a stored password. length() expects
		// PrefsUtil.getString to return a string, not null.
		return PrefsUtil.getString(context, "PREFS_PHONE_NUMBER").length() > 0
				&& PrefsUtil.getString(context, "PREFS_PASSWORD_OF_KC").length() > 0;
	}

	/**
	 * 已登录返回 true，否则提示 tip 并返回 false
	 */
	public static boolean showLoginTip(String tip, Context context) {
		if (isLoggedIn(context)) {
			return true;
		}
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
		return false;
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 当天的消息只显示时分，其余显示日期
	 */
	public static String formatTime(String day, String hm) {
		// day must use the same yyyy-MM-dd pattern to match, and must not be null. For today it
		// returns hm; otherwise it returns day unchanged.
		return day.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) ? hm : day;
	}

	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// A missing versionName and any lookup failure both fall back to DfineAction.v.
			return name != null ? name : DfineAction.v;
		} catch (Exception e) {
			return DfineAction.v;
		}
	}

	public static void initialize(Activity activity) {
		initScreenSize(activity);
		GlobalVariables.fixedThreadPool.execute(new DeleteOldFilesTask(new File(DfineAction.mWldhFilePath)));
	}

	public static void initScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		GlobalVariables.width = dm.widthPixels;
		GlobalVariables.height = dm.heightPixels;
		GlobalVariables.density = dm.density;
	}

	public static void deleteFile(File file) {
		// listFiles returns null for a plain file, which ends the recursion. Children go first
		// because File.delete fails on a directory that still has entries.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	/**
	 * 手机直连（wifi）时不走运营商代理
	 */
	public static boolean shouldSkipProxy(Context context) {
		return NetworkUtil.getNetworkType(context) == NetworkUtil.TYPE_WIFI;
	}

	public static void showDialog(Context context, String title, String msg, String okText, String cancelText,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		new DialogHelper.AlertBuilder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener)
				.create().show();
	}

	/**
	 * Passing type 1 means any link that is not one of the three codes opens in HtmlActivity.
	 */
	public static void startWebView(Context context, String url, String title, boolean newPage) {
		openLink(url, title, context, "1", "", "");
	}

	/**
	 * 按链接打开页面：1011 存流量、1013 一元夺宝、1015 分享赚流量，网址用内置浏览器
	 */
	public static void openLink(String link, String title, Context context, String linkType, String extra, String aid) {
		Intent intent = linkIntent(context, link, title, linkType, extra, aid);
		if (intent == null) {
			return;
		}
		// Starting an activity from a non-activity context, such as the application, requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * The code table wins over linkType, so 1011 with linkType 1 still opens ActivityDepositFlow.
	 * Otherwise linkType 1, or a link starting with http, opens HtmlActivity. Anything else yields
	 * null, which callers treat as nothing to open.
	 */
	private static Intent linkIntent(Context context, String link, String title, String linkType, String extra,
			String aid) {
		Class<?> target = null;
		if ("1011".equals(link)) {
			target = ActivityDepositFlow.class;
		} else if ("1013".equals(link)) {
			target = ActivityOneBuyFlow.class;
		} else if ("1015".equals(link)) {
			target = VsMakeMoneyActivity.class;
		}
		Intent intent;
		if (target != null) {
			intent = new Intent(context, target);
			intent.putExtra("imgurl", extra);
			intent.putExtra("aid", aid);
		} else if ("1".equals(linkType) || (link != null && link.startsWith("http"))) {
			intent = new Intent(context, HtmlActivity.class);
			intent.putExtra("url", link);
			intent.putExtra("title", title);
		} else {
			return null;
		}
		return intent;
	}

	/**
	 * llhadspace://open?link=..&linktype=..&title=..&aid=..&imgurl=..
	 */
	public static void handleScheme(String uri, Context context) {
		// Absent query parameters come back as null, so a missing link with a linkType other than
		// 1 opens nothing.
		Uri data = Uri.parse(uri);
		openLink(data.getQueryParameter("link"), data.getQueryParameter("title"), context,
				data.getQueryParameter("linktype"), data.getQueryParameter("imgurl"), data.getQueryParameter("aid"));
	}

	/**
	 * 网页里的 llhadspace:// 链接，没有 title 时用页面的 adInfo
	 */
	public static void handleAdUrl(String uri, String adInfo) {
		Uri data = Uri.parse(uri);
		String title = data.getQueryParameter("title");
		// Uses the application context, so openLink adds FLAG_ACTIVITY_NEW_TASK.
		openLink(data.getQueryParameter("link"), title != null ? title : adInfo, VsApplication.getContext(),
				data.getQueryParameter("linktype"), data.getQueryParameter("imgurl"), data.getQueryParameter("aid"));
	}

	/**
	 * 推送通知，点击经 ClickReceiver 打开 jumpTo 指向的页面并上报
	 */
	public static void showPushNotice(Context context, String title, String content, int pushId, String showType,
			String jumpType, String jumpTo, String logo, String ok, String cancel, String infoType, JSONObject ext) {
		if ("2".equals(showType)) { // a pop-up with the ok/cancel texts; its buttons report the click
			context.startActivity(new Intent(context, CustomDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra("messagetitle", title).putExtra("messagebody", content).putExtra("messagebuttontext", ok)
					.putExtra("negativeButtontext", cancel).putExtra("messagelink", jumpTo)
					.putExtra("messagelinktype", jumpType).putExtra("ispush", true).putExtra("pushid", String.valueOf(pushId)));
			return;
		}
		Intent realIntent = linkIntent(context, jumpTo, title, jumpType, JsonUtil.getString(ext, "imgurl"),
				JsonUtil.getString(ext, "aid"));
		if (realIntent == null) {
			// A link that routes nowhere still opens the app at SplashActivity.
			realIntent = new Intent(context, SplashActivity.class);
		}
		realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The tap first reaches ClickReceiver, which gets the real intent and pushId as extras.
		Intent click = new Intent(context, ClickReceiver.class);
		click.putExtra("realIntent", realIntent);
		click.putExtra("pushId", String.valueOf(pushId));
		// Using pushId as the request code gives each push its own PendingIntent.
		// FLAG_UPDATE_CURRENT makes a repeat of the same id replace the earlier extras.
		PendingIntent pending = PendingIntent.getBroadcast(context, pushId, click,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = notificationBuilder(context).setContentTitle(title).setContentText(content)
				.setContentIntent(pending).setAutoCancel(true).getNotification();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(pushId, notification);
	}

	static Notification.Builder notificationBuilder(Context context) {
		// From API 26 a notification needs a channel, so the channel is created before each build.
		// Creating an existing id again does not add a second channel.
		if (Build.VERSION.SDK_INT >= 26) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name),
							NotificationManager.IMPORTANCE_DEFAULT));
			return new Notification.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.icon);
		}
		return new Notification.Builder(context).setSmallIcon(R.drawable.icon);
	}
}
