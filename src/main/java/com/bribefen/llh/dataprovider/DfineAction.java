/*
 * Constants shared across the app: JSON keys and a fallback failure response, broadcast action
 * names, recharge type identifiers and a card goods id, key strings, a storage path, and ids read
 * from string resources. The resource-backed fields are filled when the class is first loaded,
 * through VsApplication.getContext().getResources(). So that context must already be available
 * before any field here is touched; if it returns null, class initialization throws and the class
 * stays unusable.
 */
package com.bribefen.llh.dataprovider;

import android.os.Environment;

import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;

import java.io.File;

public class DfineAction {
	public static final String MSG = "msg";
	public static final String REASON = "reason";
	public static final String RESULT = "result";
	/**
	 * Built with the same "result" and "reason" keys as RESULT and REASON, so it parses like a
	 * server reply, with result -99 and a network-failure message as the reason.
	 */
	public static final String defaultResult = "{\"result\":-99,\"reason\":\""
			+
			"网络连接失败，请检查你的网络!" + "\"}";

	/**
	 * Not final, so any code can overwrite this version string at runtime.
	 */
	public static String v = "1.0.0";
	public static final String ACTION_UPDATENOTICENUM = "com.bribefen.llh.updatenoticenum";

	public static final String Recharge_RC4key = "RC4_KEY_PLACEHOLDER";
	public static final String Recharge_type_alipay = "alipay_mobile_quick";
	public static final String Recharge_type_card = "pdata_card";
	public static final String Recharge_type_weixin = "weixin_app";
	public static final String Recharge_card_goodsid = "40000";

	public static final String pv = "android";
	public static final String brandid = "llh";
	public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCs5cCKb/u1VrWKoWNbmf7PLdj6w2jP1AJ4r70yQw+sX1Xu1eYZFycU1SdtFdGVNWdzU35yQYFL5dejwiFs4B4wBwl66mg+U5NtWd7vDO6mAJCWzeXXfIzOH4my7202oZU5hIYTRzEvEGaucqizy0TFa+ESutOZh+E3+ZmfBQL/AQIDAQAB";
	public static final String product = "流量银行";
	/**
	 * Also not final; read once from resources at class load.
	 */
	public static String projectAUTHORITY = VsApplication.getContext().getResources().getString(R.string.db_providerauthority);

	public static final String md = "MD_KEY_PLACEHOLDER";
	public final static String passwad_key = "PASSWORD_KEY_PLACEHOLDER";

	/**
	 * Computed once at class load and ends with a separator, so a file name can be appended
	 * directly; for example, a storage root of /storage/emulated/0 gives
	 * /storage/emulated/0/data/llh/.
	 */
	public static final String mWldhFilePath = Environment.getExternalStorageDirectory() + File.separator + "data" + File.separator + "llh" + File.separator;

	public final static String QqAppId = VsApplication.getContext().getResources().getString(R.string.qq_appid);
	public final static String QqAppKey = VsApplication.getContext().getResources().getString(R.string.qq_appkey);

	public final static String WEIXIN_APPID = VsApplication.getContext().getResources().getString(R.string.weixin_appid);
	public final static String WEIXIN_APPKEY = VsApplication.getContext().getResources().getString(R.string.weixin_appkey);

	public final static String ACTION_LOAD_NOTICE = "com.bribefen.llh.loadnotice";
	public final static String ACTION_SHOW_NOTICE = "com.bribefen.llh.shownotice";

	/**
	 * Each inner pair is {code, label}; the array reference is final, but its elements can still
	 * be changed.
	 */
	public final static String[][] defaultRegType = { { "1", "支付宝安全支付" }, { "2", "微信支付" } };

	public static final String goodsTypeForUs = "1";
	public static final String goodsTypeForOther = "2";

}
