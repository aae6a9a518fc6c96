/*
 * Reads and writes string, int and boolean values in the default SharedPreferences through static
 * methods and declares the key names. Many constants alias one another, so both names reach the
 * same entry. Each write commits on the calling thread.
 */
package com.bribefen.llh.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 本地配置存取（SharedPreferences），取不到的字符串返回 ""
 */
public class PrefsUtil {

	public static final String DEVICE_ID = "JKey_deviceid";
	public static final String DEVICE_TYPE = "JKey_deviceType";
	public static final String KEY_SEED = "jkey_flowkey";
	public static final String KEY_SIGN_KEY = "jkey_flowtoken";
	public static final String GOODS_FLAG = "jkey_goodslist_flag";
	/**
	 * Same key as GOODS_FLAG; every later constant whose value is another constant works the same
	 * way.
	 */
	public static final String KEY_GOODS_FLAG = GOODS_FLAG;
	public static final String STATIC_FLAG = "jkey_static_flag";
	public static final String KEY_FLAG = STATIC_FLAG;
	public static final String KEY_HELP = "jkey_static_help";
	public static final String KEY_USER_HELP_URL = KEY_HELP;
	public static final String KEY_ACCT_RECORD_URL = "jkey_static_records";
	public static final String KEY_KC_WAP_STORE_HIS_URL = KEY_ACCT_RECORD_URL;
	public static final String KEY_WHY_SHARE = "jkey_why_share";
	public static final String KEY_SHARE_WHY_URL = KEY_WHY_SHARE;
	public static final String KEY_HOW_SHARE = "jkey_how_share";
	public static final String KEY_SHARE_HOW_URL = KEY_HOW_SHARE;
	public static final String KEY_SHARE_CONTENT = "jkey_share_content";
	public static final String KEY_SHARE_TEXT = KEY_SHARE_CONTENT;
	public static final String KEY_SHARE_LINK = "jkey_share_url";
	public static final String KEY_SHARE_URL = KEY_SHARE_LINK;
	public static final String shareUrlKey = KEY_ACCT_RECORD_URL;
	public static final String KEY_SHARE_PICURL = "jkey_share_image";
	public static final String KEY_SHARE_IMAGE_URL = KEY_SHARE_PICURL;
	public static final String KEY_SHARE_CONTENT_JK = "jkey_share_content_jk";
	public static final String KEY_SHARE_TEXT_JK = KEY_SHARE_CONTENT_JK;
	public static final String KEY_SHARE_LINK_JK = "jkey_share_url_jk";
	public static final String KEY_SHARE_URL_JK = KEY_SHARE_LINK_JK;
	public static final String KEY_SHARE_PICURL_JK = "jkey_share_image_jk";
	public static final String KEY_SHARE_IMAGE_URL_JK = KEY_SHARE_PICURL_JK;
	public static final String KEY_UPGRADE_VERSION = "JKey_UpgradeVersion";
	public static final String KEY_UPGRADE_CONTENT = "JKey_UpgradeInfo";
	public static final String KEY_UPGRADE_URL = "JKey_UpgradeUrl";
	public static final String KEY_UPDATE_URL = KEY_UPGRADE_URL;
	public static final String KEY_UPGRADE_TYPE = "JKey_UpgradeMandatory";
	public static final String KEY_FORCE_UPDATE = KEY_UPGRADE_TYPE;
	public static final String KEY_SYS_MSG_FLAG = "jkey_sysmsg_flag";
	public static final String HOME_DATA_KEY = "jkey_home_data";
	public static final String HOME_LIST_KEY = "jkey_home_list";
	public static final String HOME_EXTRA_KEY = "jkey_home_extra";

	/**
	 * Every call fetches the default preferences for the context, so all methods here share one
	 * file with any other code that uses getDefaultSharedPreferences.
	 */
	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * A missing key reads as "", so callers cannot tell an absent value from a stored empty
	 * string.
	 */
	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}

	public static String getString(Context context, String key, String defValue) {
		// If the key was stored with another type, for example through putInt, getString throws
		// ClassCastException; getInt and getBoolean behave the same way.
		return prefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes to disk before it returns, and its boolean success result is not used.
		prefs(context).edit().putString(key, value).commit();
	}

	/**
	 * defValue is returned only when the key is absent.
	 */
	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}
}
