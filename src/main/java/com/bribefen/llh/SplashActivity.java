/*
 * The launch screen. onCreate sets up global state, then picks exactly one way out: a downloaded
 * upgrade package, a deep link with the llhadspace scheme, or a delayed message. That message
 * leads to the guide on first start, the register flow if not logged in, or the main tabs.
 * initConfig loads config.properties, records the install date once and clears cached home data
 * when the app version changes. When a stored login exists, autoLogin sends the login request
 * before the screen is left.
 */
package com.bribefen.llh;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;

import com.igexin.sdk.PushManager;
import com.bribefen.llh.activity.ActivityFlowRegister;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.activity.KcUpgradeActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.dataprovider.GlobalVariables;
import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.NetworkUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.common.UpgradeDownloader;
import com.bribefen.llh.service.YifuService;
import com.bribefen.llh.tabmain.TabMainActivity;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

	private String TAG = "SplashActivity";

	private Context mContext = this;

	/* 消息类型：进入主页、进入注册页、进入引导页 */
	private final char mainCode = 1;

	private final char registerCode = 2;

	private final char slideCode = 3;

	@Override
	protected void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case mainCode:
			openActivity(SplashActivity.this, TabMainActivity.class);
			SplashActivity.this.finish();
			break;

		case registerCode:
			openActivity(SplashActivity.this, ActivityFlowRegister.class);
			SplashActivity.this.finish();
			break;

		case slideCode:
			startActivity(new Intent(mContext, SlideActivity.class));
      // The first-start flag is cleared only when the guide is actually opened, so leaving the
      // splash before the delay ends shows the guide again next launch.
      PrefsUtil.putBoolean(mContext, "jeky_fisrt_start", false);
      finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashregister);


        DialogUtil.initialize(this);

		GlobalVariables.PHONE_MODEL = Build.MODEL;
		AppLogger.log(TAG, "手机型号:" + GlobalVariables.PHONE_MODEL);

		initConfig();

		// 注册个推
		PushManager.getInstance().initialize(this.getApplicationContext());
		Intent service = new Intent(this, YifuService.class);
		startService(service);

		// Fires the login request right away, so it runs while the splash delay elapses.
		autoLogin(DialogUtil.isLoggedIn(mContext));

        /*
         * 升级包已下载时跳转到更新界面
         */
		if (PrefsUtil.getString(mContext, "JKey_UpgradeUrl").length() > 5
				&& !PrefsUtil.getString(mContext, "JKey_UpgradeMandatory").equals("manual")) {

			String url = PrefsUtil.getString(mContext, "JKey_UpgradeUrl");
			int position = url.lastIndexOf("/");
			// Skips URLs with no slash or ending in one, since no file name could be taken from
			// them.
			if (position >= 0 && position != url.length() - 1) {
				String filename = url.substring(position + 1);
				String filePath = "";
				if (UpgradeDownloader.isExternalStorageMounted()) {
					filePath = DfineAction.mWldhFilePath;
				} else
					filePath = mContext.getFilesDir().getPath() + File.separator;

				File path = new File(filePath);
				if (!(path.exists())) {
					path.mkdir();
				}

				File file = new File(filePath + filename);
				// The upgrade screen is opened only if the package file already exists in external
				// or internal storage. The return skips the deep-link check and the delayed
				// navigation.
				if (file.exists()) {
					Intent it = new Intent(this, KcUpgradeActivity.class);
					it.putExtra("imgUrl", file.getPath());
					startActivity(it);
					SplashActivity.this.finish();
					return;
				}
			}
		}

		Intent intent = this.getIntent();
		if (intent != null) {
			Uri data = intent.getData();
			// Deep links with this scheme are handed off and the splash finishes without any
			// navigation message.
			if (data != null && data.toString().startsWith("llhadspace://")) {
				DialogUtil.handleScheme(data.toString(), mContext);
				SplashActivity.this.finish();
				return;
			}
		}

        // Defaults to true, so a fresh install sees the guide after 2 seconds.
        if (PrefsUtil.getBoolean(mContext, "jeky_fisrt_start", true)) {
            handler.sendEmptyMessageDelayed(slideCode, 2000);
        } else {

            if (!DialogUtil.isLoggedIn(mContext))
                handler.sendEmptyMessageDelayed(registerCode, 2000);
            else
                navigateAfterDelay();
        }

		VsApplication.getInstance().addActivity(this);
	}

	/**
	 * 版本升级完成后、清空首页用到的所有数据文件。
	 */
	public void clearPrefs() {
		PrefsUtil.putString(mContext, PrefsUtil.HOME_DATA_KEY, "");
		PrefsUtil.putString(mContext, PrefsUtil.HOME_LIST_KEY, "");
		PrefsUtil.putString(mContext, PrefsUtil.HOME_EXTRA_KEY, "");
	}

	public void initConfig() {
		// The network type is stored before the try, so it is set even if reading the properties
		// fails.
		GlobalVariables.netmode = NetworkUtil.getNetworkType(mContext);
		try {

			Properties props = new Properties();
			// Any exception here, including a missing config.properties, skips everything after
			// it: the version check, the install date and the debug flag.
			try (InputStream in = getAssets().open("config.properties")) {
				props.load(in);
			}

			DfineAction.v = DialogUtil.getVersionName(mContext);
			String storedInstallTime = PrefsUtil.getString(SplashActivity.this, "InstallTime");
			// The install date is written once, as yyyy-MM-dd, and then kept on later launches.
			if (storedInstallTime == null || storedInstallTime.equals("")) {
				Date dt = new Date(System.currentTimeMillis());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String installTime = sdf.format(dt);
				PrefsUtil.putString(SplashActivity.this, "InstallTime", installTime);
			}

			// When the version name differs from the one stored, it is saved and clearPrefs wipes
			// the cached home data, so a new version rebuilds it.
			if (!DfineAction.v.equals(PrefsUtil.getString(mContext, "DfineV", ""))) {
				PrefsUtil.putString(mContext, "DfineV", DfineAction.v);
				clearPrefs();
			}

			// Debug logging is on only when istestv is exactly "yes"; a missing key counts as
			// "no".
			AppLogger.setDebug(props.getProperty("istestv", "no").equals("yes"));
			props.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void autoLogin(boolean loggedIn) {
		if (loggedIn) {
			// Uses the account and password stored under these keys. The call does not wait for a
			// result, so navigation goes ahead either way.
			final String account = PrefsUtil.getString(mContext, "PREFS_PHONE_NUMBER");
			final String password = PrefsUtil.getString(mContext, "PREFS_PASSWORD_OF_KC");
			RequestManager.getInstance().login(mContext, account, password);
		}
	}

	public void navigateAfterDelay() {
		sendNavigationDelayed(3000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public void sendNavigationDelayed(int milli) {
		// The mainCode message opens the main tabs after milli milliseconds.
		handler.sendEmptyMessageDelayed(mainCode, milli);
	}
}
