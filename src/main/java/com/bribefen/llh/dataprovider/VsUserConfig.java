/*
 * Maps legacy constant names onto PrefsUtil keys and forwards reads and writes to PrefsUtil;
 * JKEY_GOODSLIST_OTHER_FLAG and JKEY_MORE_SCROLLSTR are the only keys defined here rather than
 * taken from PrefsUtil.
 */
package com.bribefen.llh.dataprovider;

import android.content.Context;

import com.bribefen.llh.config.PrefsUtil;

/**
 * 旧版配置入口，全部转给 PrefsUtil（同一份存储、同一组键）
 */
public class VsUserConfig {

	public static final String JKey_deviceid = PrefsUtil.DEVICE_ID;
	public static final String JKey_deviceType = PrefsUtil.DEVICE_TYPE;
	public static final String JKEY_FLOWKEY = PrefsUtil.KEY_SEED;
	public static final String JKEY_FLOWTOKEN = PrefsUtil.KEY_SIGN_KEY;
	public static final String JKEY_GOODSLIST_FLAG = PrefsUtil.GOODS_FLAG;
	public static final String JKEY_GOODSLIST_OTHER_FLAG = "jkey_goodslist_other_flag";
	public static final String JKEY_STATIC_FLAG = PrefsUtil.STATIC_FLAG;
	public static final String JKEY_STATIC_HELP = PrefsUtil.KEY_HELP;
	public static final String JKEY_STATIC_RECORDS = PrefsUtil.KEY_ACCT_RECORD_URL;
	public static final String JKEY_MORE_SCROLLSTR = "jkey_more_scrollstr";
	public static final String JKEY_SHARE_CONTENT = PrefsUtil.KEY_SHARE_CONTENT;
	public static final String JKEY_SHARE_URL = PrefsUtil.KEY_SHARE_LINK;
	public static final String JKEY_SHARE_IMAGE = PrefsUtil.KEY_SHARE_PICURL;
	public static final String UpgradeUrl = PrefsUtil.KEY_UPGRADE_URL;
	public static final String UpgradeInfo = PrefsUtil.KEY_UPGRADE_CONTENT;

	public static String getDataString(Context context, String key) {
		// A missing key returns "".
		return PrefsUtil.getString(context, key);
	}

	public static void setData(Context context, String key, String value) {
		PrefsUtil.putString(context, key, value);
	}

	/**
	 * Stores an int, so reading this key back through getDataString throws ClassCastException;
	 * read it with PrefsUtil.getInt.
	 */
	public static void setData(Context context, String key, int value) {
		PrefsUtil.putInt(context, key, value);
	}
}
