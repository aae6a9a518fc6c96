/*
 * Posts an ongoing notification, downloads the URL on a new thread, and then replaces that
 * notification under the same id. The replacement reports done or failed, and on success a tap
 * opens the saved package for install. download and getSavePath also work alone; download blocks,
 * so it belongs off the main thread.
 */
package com.bribefen.llh.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bribefen.llh.R;
import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.http.HttpTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载文件（升级包、图片），下载完成后在通知栏提示
 */
public class UpgradeDownloader {

	private static final int NOTIFY_ID = 0x1f00;
	private final Context context;

	public UpgradeDownloader(Context context) {
		// With the application context, the background thread keeps no screen alive.
		this.context = context.getApplicationContext();
	}

	public void showNotification(final String url, boolean force, Object icon, Object title) {
		final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFY_ID, DialogUtil.notificationBuilder(context)
				.setContentTitle(context.getString(R.string.app_name)).setContentText("正在下载…")
				.setOngoing(true).getNotification());
		new Thread(new Runnable() {
			public void run() {
				File file = download(context, url);
				Intent open = new Intent(Intent.ACTION_VIEW);
				if (file != null) {
					open.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				}
				open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pending = PendingIntent.getActivity(context, 0, open,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				// Uses the same NOTIFY_ID, so this replaces the ongoing notice. On failure it has
				// no tap action and can be dismissed.
				manager.notify(NOTIFY_ID, DialogUtil.notificationBuilder(context)
						.setContentTitle(context.getString(R.string.app_name))
						.setContentText(file != null ? "下载完成，点击安装" : "下载失败")
						.setContentIntent(file != null ? pending : null).setAutoCancel(true).getNotification());
			}
		}).start();
	}

	/**
	 * 同步下载 url 到 getSavePath，失败返回 null
	 */
	public static File download(Context ctx, String url) {
		File file = new File(getSavePath(ctx, url));
		file.getParentFile().mkdirs();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Any status other than 200 counts as failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			// Bytes go to a .tmp sibling and are renamed only after the whole body is read, so
			// this method never leaves a partial file at the final path.
			File tmp = new File(file.getPath() + ".tmp");
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			} finally {
				conn.disconnect();
			}
			return tmp.renameTo(file) ? file : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getSavePath(Context ctx, String url) {
		String dir = isExternalStorageMounted() ? DfineAction.mWldhFilePath
				: ctx.getFilesDir().getPath() + File.separator;
		// The file name is the text after the last slash, so a path ending in a/b/app.apk is saved
		// as app.apk in the chosen directory.
		return dir + url.substring(url.lastIndexOf("/") + 1);
	}

	public static boolean isExternalStorageMounted() {
		return HttpTools.isSdCardMounted();
	}
}
