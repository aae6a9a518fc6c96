/*
 * Builds the parameters for each account and traffic request and hands them to
 * CoreBusiness.sendFlowRequest, together with an action name and a server path. Every request
 * method fills a fresh TreeMap, so its parameters are kept sorted by key. Most requests read the
 * user id stored under "flow_user" in VsUserConfig. Passwords are sent either as an MD5 hash or as
 * RC4 hex text. Registration also attaches a device identity, which getDeviceIdentity works out
 * once and then keeps in VsUserConfig.
 */
package com.bribefen.llh.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.dataprovider.VsUserConfig;
import com.bribefen.llh.process.CoreBusiness;

import java.util.TreeMap;

/**
 * Holds no per-call state, so the one lazily created instance can serve all callers.
 */
@SuppressLint("SimpleDateFormat")
public class VsBizUtil {
	
	

	public static VsBizUtil instance;
	public static String TAG = "KcBizUtil";
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static VsBizUtil getInstance() {
        if (instance == null) {
			instance = new VsBizUtil();
        }
        return instance;
    }
	/**
	 * Asks the server at /user/sendregcode to send a registration code to the given phone number.
	 */
	public void getRegCode(Context mContext, String phone){
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phone", phone);
		CoreBusiness.getInstance().sendFlowRequest(params, "flow_user_reg_code_action", mContext, "/user/sendregcode");
	}
	
	/**
	 * Logs in with the phone number as the account and the MD5 hash of the password, never the
	 * plain password.
	 */
	public void flowLogin(Context mContext, String phone, String pwd){
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("account", phone);
		params.put("pwd", HashUtil.md5(pwd));
		params.put("accounttype", "phone");
		CoreBusiness.getInstance().sendFlowRequest(params, "flow_user_login_action", mContext, "/user/login2");
	}

	// Returns the stored device id and type, falling back to the MAC address or the IMSI
	public String[] getDeviceIdentity(Context context) {
		// A stored id longer than one character is returned at once, with no further lookup.
		String[] deviceid = {VsUserConfig.getDataString(context,VsUserConfig.JKey_deviceid),VsUserConfig.getDataString(context,VsUserConfig.JKey_deviceType)};
		if (deviceid[0].length() > 1) {
			return deviceid;
		}
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// The Wi-Fi MAC address is preferred and is stored with type "mac".
		if (info.getMacAddress() != null && info.getMacAddress().length() > 0) {
			VsUserConfig.setData(context, VsUserConfig.JKey_deviceid, info.getMacAddress());
			VsUserConfig.setData(context, VsUserConfig.JKey_deviceType, "mac");
		}else {
			// Falls back to the subscriber id when no MAC is available. getIMSI turns null into
			// "", so the length check cannot fail on null.
			String imsi = getIMSI(context);
			if (imsi.length() > 1) {
				VsUserConfig.setData(context, VsUserConfig.JKey_deviceid, getIMSI(context));
				VsUserConfig.setData(context, VsUserConfig.JKey_deviceType, "imei");
			}else {
				// When neither source gives a value, empty strings are stored, so the next call
				// tries the lookups again.
				VsUserConfig.setData(context, VsUserConfig.JKey_deviceid, "");
				VsUserConfig.setData(context, VsUserConfig.JKey_deviceType, "");
			}
		}
		// Reads back from VsUserConfig, so the result is whatever was stored, including the empty
		// pair.
		deviceid[0] = VsUserConfig.getDataString(context,VsUserConfig.JKey_deviceid);
		deviceid[1] = VsUserConfig.getDataString(context,VsUserConfig.JKey_deviceType);
		return deviceid;
	}
	
	/**
	 * Turns a null subscriber id into an empty string, so callers can test its length directly.
	 */
	public static String getIMSI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		imsi = (imsi == null) ? "" : imsi;
		return imsi;
	}
	
	/**
	 * Registers with the received code. It asks for the award, encrypts the password with
	 * Rc4Cipher under a fixed key string, and attaches the device id and type from
	 * getDeviceIdentity.
	 */
	public void flowRegCode(Context mContext,String code, String phone, String pwd){
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("regfrom", "default");
		params.put("code", code);
		params.put("phone", phone);
		params.put("award", "true");
		params.put("pwd", Rc4Cipher.encryptToCharHex(pwd, "YOUR_RC4_KEY"));
		String[] device = getDeviceIdentity(mContext);
		params.put("deviceid", device[0]);
		params.put("devicetype", device[1]);
		CoreBusiness.getInstance().sendFlowRequest(params, "flow_user_regwithcode_action", mContext, "/user/regwithcode");
	}
	
	/**
	 * Requests a token using the stored user id and the MD5 hash of the stored password, so both
	 * must already be saved in VsUserConfig.
	 */
	public void flowGetToken(Context mContext){
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", VsUserConfig.getDataString(mContext, "flow_user"));
		params.put("pwd", HashUtil.md5(VsUserConfig.getDataString(mContext, "PREFS_PASSWORD_OF_KC")));
		CoreBusiness.getInstance().sendFlowRequest(params, "flow_user_gettoken_action", mContext, "/user/gettoken");
	}
	
	public void flowSearchBalance(Context context) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", VsUserConfig.getDataString(context, "flow_user"));
		CoreBusiness.getInstance().sendFlowRequest(params, "flow_acct_query_action", context, "/acct/query2");
	}
	
	/**
	 * Sends an empty parameter map; the action name and path alone identify the upgrade query.
	 */
	public void flowUpdateApp(Context context) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		CoreBusiness.getInstance().sendFlowRequest(params, "flow_action.updateapp", context, "/config/upgradeforv");
	}
	
	/**
	 * The card password is sent as its MD5 hash, while the card number is sent unchanged.
	 */
	public void flowOpenBank(Context cxt, String cardid, String cardpwd) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", VsUserConfig.getDataString(cxt, "flow_user"));
		params.put("cardno", cardid);
		params.put("cardpwd", HashUtil.md5(cardpwd));
		CoreBusiness.getInstance().sendFlowRequest(params, "flow_acct_openbank_action", cxt, "/acct/openbank");
	}
	
	/**
	 * The caller picks the action name. The "flag" value is read from a different stored key when
	 * type equals DfineAction.goodsTypeForOther.
	 */
	public void getGoodsList(Context cxt, String type, String action, String phone) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", VsUserConfig.getDataString(cxt, "flow_user"));
		params.put("regex", "");
		params.put("type", type);
		params.put("phone", phone);
		if (type.equals(DfineAction.goodsTypeForOther)) {
			params.put("flag", VsUserConfig.getDataString(cxt, VsUserConfig.JKEY_GOODSLIST_OTHER_FLAG));
		}else {
			params.put("flag", VsUserConfig.getDataString(cxt, VsUserConfig.JKEY_GOODSLIST_FLAG));
		}
		CoreBusiness.getInstance().sendFlowRequest(params, action, cxt, "/config/goodslist");
	}
	
	public void getFlow(Context cxt, String phone, String goodsid, String action) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", VsUserConfig.getDataString(cxt, "flow_user"));
		params.put("goodsid", goodsid);
		params.put("phone", phone);
		CoreBusiness.getInstance().sendFlowRequest(params, action, cxt, "/acct/gainpdata");
	}
	
	/**
	 * Charges the number stored under PREFS_PHONE_NUMBER rather than one passed in, and always
	 * asks for a quantity of 1.
	 */
	public void flowRecharge(Context context, String cardpwd, String action, String goodsid, String paytype) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", VsUserConfig.getDataString(context, "flow_user"));
		params.put("phone", VsUserConfig.getDataString(context, "PREFS_PHONE_NUMBER"));
		params.put("cardpwd", cardpwd);
		params.put("goodsid", goodsid);
		params.put("paytype", paytype);
		params.put("number", "1");
		CoreBusiness.getInstance().sendFlowRequest(params, action, context, "/acct/recharge");
	}
	
	/**
	 * Types 0, 1 and 2 send the same value as "flag"; any other type sends no flag at all.
	 */
	public void searchAccountRecords(Context context, int type, String action) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", VsUserConfig.getDataString(context, "flow_user"));
		if(type == 0){
			params.put("flag", "0");
		}else if(type == 1){
			params.put("flag", "1");
		}else if (type == 2) {
			params.put("flag", "2");
		}
		CoreBusiness.getInstance().sendFlowRequest(params, action, context, "/acct/allrecords");
	}

	/**
	 * Sends the stored static flag together with the user id to /config/static.
	 */
	public void getFlowStatic(Context context) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", VsUserConfig.getDataString(context, "flow_user"));
		params.put("flag", VsUserConfig.getDataString(context, VsUserConfig.JKEY_STATIC_FLAG));
		CoreBusiness.getInstance().sendFlowRequest(params, "flow_user_static_action", context, "/config/static");
	}
	
	public void getSysMsg(Context context, String action) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", VsUserConfig.getDataString(context, "flow_user"));
		CoreBusiness.getInstance().sendFlowRequest(params, action, context, "/config/notice");
	}
	
	/**
	 * Asks the server at /user/sendpwdcode to send a password-change code to the phone number.
	 */
	public void getUpdatePwdCode(String phone, Context context, String action) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phone", phone);
		CoreBusiness.getInstance().sendFlowRequest(params, action, context, "/user/sendpwdcode");
	}
	
	/**
	 * Sends the new password encrypted the same way as in flowRegCode, together with the code
	 * received by phone.
	 */
	public void updatePwd(String phone, String pwd, String code, Context context, String action) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phone", phone);
		params.put("pwd", Rc4Cipher.encryptToCharHex(pwd, "YOUR_RC4_KEY"));
		params.put("code", code);
		CoreBusiness.getInstance().sendFlowRequest(params, action, context, "/user/changepwd");
	}

}
