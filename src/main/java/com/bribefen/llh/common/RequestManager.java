/*
 * Builds the parameters for each server call and hands them, with an action name and a server
 * path, to the shared request method of UrlParamUtil. Each request method fills a new TreeMap, in
 * most cases starting with the user id that PrefsUtil holds under "flow_user", and sends it at
 * once without returning anything. Depending on the call, passwords are MD5-hashed through
 * HashUtil or RC4-encrypted to hex through Rc4Cipher. getDeviceIdentity caches the device identity
 * in PrefsUtil, building it from the Wi-Fi MAC or the subscriber id when none is stored.
 */
package com.bribefen.llh.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.core.UrlParamUtil;

import java.util.TreeMap;

@SuppressLint("SimpleDateFormat")
public class RequestManager {

	public static String logTag = "KcBizUtil";

	/**
	 * Shared instance, created by the first getInstance call and reused after that; it is public,
	 * so other code can also assign it directly.
	 */
	public static RequestManager instance;

	/**
	 * Creates the instance on first use, and every later call returns that same object.
	 */
	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	// 用户发送 验证码 action
	public void sendRegCode(Context context, String phone) {
		// A TreeMap keeps its keys in ascending string order, so UrlParamUtil receives the
		// parameters sorted whatever the order of the put calls.
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("phone", phone);
		UrlParamUtil.getInstance().request(treeMap, "flow_user_reg_code_action", context, "/user/sendregcode");
	}

	// 用户登录 action
	public void login(Context context, String account, String password) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("account", account);
		// Only the MD5 digest from HashUtil is sent, whereas registerWithCode and changePwd send
		// the password RC4-encrypted.
		treeMap.put("pwd", HashUtil.md5(password));// 登录md5
		// The keys end up in the order account, accounttype, pwd, because "account" is a prefix of
		// "accounttype" and so sorts before it.
		treeMap.put("accounttype", "phone");
		UrlParamUtil.getInstance().request(treeMap, "flow_user_login_action", context, "/user/login2");
	}

	// 取已保存的设备标识，没有时依次用 mac、IMSI 生成并保存
	public String[] getDeviceIdentity(Context context) {
		// Tries the cached pair first; in the returned array, index 0 is the id and index 1 the
		// type.
		String[] deviceInfo = { PrefsUtil.getString(context, PrefsUtil.DEVICE_ID), PrefsUtil.getString(context, PrefsUtil.DEVICE_TYPE) };
		// An id of zero or one character counts as unset and triggers the lookup below; for
		// example, a stored "" (length 0) is looked up again, while a two-character id is returned
		// unchanged.
		if (deviceInfo[0].length() <= 1) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// The MAC wins whenever the Wi-Fi connection info reports a non-null, non-empty one,
			// and it is stored with the type "mac".
			if (wifiInfo.getMacAddress() != null && wifiInfo.getMacAddress().length() > 0) {
				PrefsUtil.putString(context, PrefsUtil.DEVICE_ID, wifiInfo.getMacAddress());
				PrefsUtil.putString(context, PrefsUtil.DEVICE_TYPE, "mac");
			} else {
				// The fallback is the subscriber id, which must be longer than one character; it
				// is stored with the type string "imei".
				if (getSubscriberId(context).length() > 1) {
					PrefsUtil.putString(context, PrefsUtil.DEVICE_ID, getSubscriberId(context));
					PrefsUtil.putString(context, PrefsUtil.DEVICE_TYPE, "imei");
				} else {
					// With neither source available, empty strings are stored, so the next call
					// again finds a zero-length id and repeats the lookup.
					PrefsUtil.putString(context, PrefsUtil.DEVICE_ID, "");
					PrefsUtil.putString(context, PrefsUtil.DEVICE_TYPE, "");
				}
			}
			// Reads the pair back from PrefsUtil instead of keeping the local values, so the
			// caller gets exactly what is now stored.
			deviceInfo[0] = PrefsUtil.getString(context, PrefsUtil.DEVICE_ID);
			deviceInfo[1] = PrefsUtil.getString(context, PrefsUtil.DEVICE_TYPE);
		}
		return deviceInfo;
	}
	/**
	 * 获取 IMSI
	 * @param context
	 * @return IMSI，取不到时返回空串
	 */
	public static String getSubscriberId(Context context) {
		// A null subscriber id from TelephonyManager becomes "", so callers can call length() on
		// the result without a null check.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = tm.getSubscriberId();
		return (subscriberId == null) ? "" : subscriberId;
	}

	// 用户验证码注册 action
	public void registerWithCode(Context context, String code, String phone, String password) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		// The fixed values are the registration source "default" and award "true"; the other keys
		// come from the arguments and the device identity.
		treeMap.put("regfrom", "default");
		treeMap.put("code", code);
		treeMap.put("phone", phone);
		treeMap.put("award", "true");// 是否赠送
		// Encrypts the password with Rc4Cipher under the fixed key string and sends it as hex
		// text; changePwd uses the same key, so both paths receive passwords in the same form.
		treeMap.put("pwd", Rc4Cipher.encryptToCharHex(password, "RC4_KEY_PLACEHOLDER"));// 注册rc4
		// When no device id is cached yet, this call may write the id and type to PrefsUtil as a
		// side effect.
		String[] deviceIdentity = getDeviceIdentity(context);
		treeMap.put("deviceid", deviceIdentity[0]);
		treeMap.put("devicetype", deviceIdentity[1]);
		UrlParamUtil.getInstance().request(treeMap, "flow_user_regwithcode_action", context, "/user/regwithcode");
	}

	// 用户获取 token action
	public void fetchToken(Context context) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		// Sends whatever is stored under "flow_user" and "PREFS_PASSWORD_OF_KC", with the password
		// MD5-hashed as in login.
		treeMap.put("pwd", HashUtil.md5(PrefsUtil.getString(context, "PREFS_PASSWORD_OF_KC")));// md5
		UrlParamUtil.getInstance().request(treeMap, "flow_user_gettoken_action", context, "/user/gettoken");

	}

	// 查询用户信息 action
	public void queryAccount(Context context) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		UrlParamUtil.getInstance().request(treeMap, "flow_acct_query_action", context, "/acct/query2");
	}

	// 查询应用版本 action
	public void checkUpgrade(Context context) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		// Adds no parameters of its own, so the map handed over is empty.
		UrlParamUtil.getInstance().request(treeMap, "flow_action.updateapp", context, "/config/upgradeforv");
	}

	// 通过充值卡开通支付通道
	public void openBankAccount(Context context, String streamCard, String password) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("cardno", streamCard);
		// The card number goes out as entered, while the card password is MD5-hashed.
		treeMap.put("cardpwd", HashUtil.md5(password));
		UrlParamUtil.getInstance().request(treeMap, "flow_acct_openbank_action", context, "/acct/openbank");
	}

	// 查询充值产品列表 action
	public void queryGoodsList(Context context, String action, String phone) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("phone", phone);
		// The flag is read from PrefsUtil under GOODS_FLAG and sent as stored, next to the
		// caller's phone number.
		treeMap.put("flag", PrefsUtil.getString(context, PrefsUtil.GOODS_FLAG));
		// The caller supplies the action name here, whereas methods such as sendRegCode and login
		// hard-code theirs.
		UrlParamUtil.getInstance().request(treeMap, action, context, "/config/goodslist3");
	}

	// 领取流量 action
	public void gainData(Context mContext, String phone, String goodsId, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(mContext, "flow_user"));
		treeMap.put("goodsid", goodsId);
		treeMap.put("phone", phone);
		UrlParamUtil.getInstance().request(treeMap, "flow_acct_gainpdata_action", mContext, "/acct/gainpdata");
	}

	// 充值 action
	public void recharge(Context context, String cardPwd, String action, String goodsId, String payType, String number, String sid) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		// The phone number is read from PrefsUtil under "PREFS_PHONE_NUMBER" rather than taken
		// from the arguments, and cardPwd is sent without hashing, unlike in openBankAccount.
		treeMap.put("phone", PrefsUtil.getString(context, "PREFS_PHONE_NUMBER"));
		treeMap.put("cardpwd", cardPwd);
		treeMap.put("goodsid", goodsId);
		treeMap.put("paytype", payType);
		treeMap.put("number", number);
		treeMap.put("sid", sid);
		UrlParamUtil.getInstance().request(treeMap, action, context, "/acct/recharge");
	}

	// 获取静态配置 action
	public void fetchStaticConfig(Context context) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		// Like queryGoodsList, this sends a flag kept in PrefsUtil, here under STATIC_FLAG.
		treeMap.put("flag", PrefsUtil.getString(context, PrefsUtil.STATIC_FLAG));
		UrlParamUtil.getInstance().request(treeMap, "flow_user_static_action", context, "/config/static");
	}

	// 查询公告 action
	public void queryNotice(Context context, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		UrlParamUtil.getInstance().request(treeMap, action, context, "/config/notice");
	}

	// 发送修改密码验证码 action
	public void sendPwdCode(String phone, Context context, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		// Only the phone number is sent, with no uid, as in changePwd and queryIsp.
		treeMap.put("phone", phone);
		UrlParamUtil.getInstance().request(treeMap, action, context, "/user/sendpwdcode");
	}

	// 修改密码 action
	public void changePwd(String phone, String password, String code, Context context, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("phone", phone);
		// Uses the same RC4 encoding and key as registerWithCode, so the new password reaches the
		// server in the same hex form.
		treeMap.put("pwd", Rc4Cipher.encryptToCharHex(password, "RC4_KEY_PLACEHOLDER"));
		treeMap.put("code", code);
		UrlParamUtil.getInstance().request(treeMap, action, context, "/user/changepwd");

	}

	// 判断电话号码 action
	public void queryIsp(String phone, Context context, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("phone", phone);
		UrlParamUtil.getInstance().request(treeMap, action, context, "/acct/isp");

	}

	// 领取流量券 action
	public void gainTicketData(Context context, String phone, String goodsId, String ticketId, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("goodsid", goodsId);
		treeMap.put("phone", phone);
		// Adds the ticket id under tid to the keys gainData sends; the map sorts as goodsid,
		// phone, tid, uid.
		treeMap.put("tid", ticketId);
		UrlParamUtil.getInstance().request(treeMap, "flow_acct_getflowjuan_action", context, "/acct/gainticketpdata");
	}

	// 查询订单状态 action
	public void queryOrderStatus(Context context, String orderNo, String ordernoSig, String action) {
		// Any exception thrown while reading prefs or issuing the request is printed and
		// swallowed, so the caller gets no sign that the query was not sent.
		try {
			TreeMap<String, String> treeMap = new TreeMap<String, String>();
			treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
			treeMap.put("orderno", orderNo);
			// The signature value goes out under the key "data", not under a name of its own.
			treeMap.put("data", ordernoSig);
			UrlParamUtil.getInstance().request(treeMap, action, context, "/acct/queryorderstatus");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 活动选择 action
	public void selectActivity(Context context, String activityId, String stageId, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("aid", activityId);
		treeMap.put("sid", stageId);
		UrlParamUtil.getInstance().request(treeMap, action, context, "/activity/select");
	}

	// 活动列表 action
	public void listStage(Context context, String activityId, String flag, String lastSid, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("aid", activityId);
		treeMap.put("flag", flag);
		// The last stage id goes under "maxorminsid", whereas listStageDetail and myActivityList
		// use "maxormindid" and queryLicaiRecords uses "maxorminid", so each key must match its
		// endpoint.
		treeMap.put("maxorminsid", lastSid);

		UrlParamUtil.getInstance().request(treeMap, action, context, "/activity/liststage");
	}

	// 期数详情 action
	public void listStageDetail(Context context, String stageId, String flag, String lastId, String action, String activityId) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("sid", stageId);
		treeMap.put("aid", activityId);
		treeMap.put("flag", flag);
		treeMap.put("maxormindid", lastId);
		UrlParamUtil.getInstance().request(treeMap, action, context, "/activity/liststagedetail");
	}

	// 下载应用 action
	public void downloadApp(Context context, String appId, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("appid", appId);
		// Reads the MAC straight from the Wi-Fi connection info rather than through
		// getDeviceIdentity.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo.getMacAddress() != null && wifiInfo.getMacAddress().length() > 0) {
			// A non-empty MAC also overwrites the cached DEVICE_ID, while DEVICE_TYPE keeps its
			// earlier value.
			PrefsUtil.putString(context, PrefsUtil.DEVICE_ID, wifiInfo.getMacAddress());
			treeMap.put("mac", wifiInfo.getMacAddress());
		} else {
			// Without a MAC the "mac" key is still sent, with an empty value.
			treeMap.put("mac", "");
		}
		// The subscriber id is sent under "imei", and getSubscriberId turns a null into "".
		treeMap.put("imei", getSubscriberId(context));
		UrlParamUtil.getInstance().request(treeMap, action, context, "/app/down");
	}

	// 理财记录 action
	public void queryLicaiRecords(Context context, String flag, String lastId, String action) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("flag", flag);
		treeMap.put("maxorminid", lastId);
		UrlParamUtil.getInstance().request(treeMap, action, context, "/acct/licairecords");
	}

	// 我的期数 action
	public void myActivityList(Context context, String flag, String lastId, String over, String action, String activityId) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		// The over string and the activity id are passed on unchanged, alongside the flag and last
		// id.
		treeMap.put("over", over);
		treeMap.put("aid", activityId);
		treeMap.put("flag", flag);
		treeMap.put("maxormindid", lastId);

		UrlParamUtil.getInstance().request(treeMap, action, context, "/activity/mylist");
	}

	// 已中奖记录列表 action
	public void selectWinRecord(Context context, boolean booean) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		// Only the stored uid is put into the map.
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		UrlParamUtil.getInstance().request(treeMap, "flow_activity_selectwinrecord_action", context, "/activity/selectwinrecord");
	}

	// 中奖分享 action
	public void shareWinRecord(Context context, String sid, String platform) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("sid", sid);
		// The platform argument is sent under "stype", next to the stage id under "sid".
		treeMap.put("stype", platform);
		UrlParamUtil.getInstance().request(treeMap, "flow_activity_sharewinrecord_action", context, "/activity/sharewinrecord");
	}

	// 上传个推token action
	public void uploadPushToken(Context context, String clientId) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		// The push client id is sent under "cid" together with the stored uid.
		treeMap.put("cid", clientId);
		UrlParamUtil.getInstance().request(treeMap, "flow_push_token_action", context, "/push/uptoken");
	}

	// 个推 接收 到通知 action
	public void receivePush(Context context, String id) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		// Reports receipt of a push message by its id; clickPush sends the same two keys to a
		// different path.
		treeMap.put("id", id);
		UrlParamUtil.getInstance().request(treeMap, "flow_push_receive_action", context, "/push/receive");
	}

	// 个推推送消息 打开回调 action
	public void clickPush(Context context, String id) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("id", id);
		UrlParamUtil.getInstance().request(treeMap, "flow_push_click_action", context, "/push/click");
	}

	/********************************* 推广 ************************************/

	// 推广 查询 总额 已提现 未提现
	public void querySpread(Context context) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		// Only the stored uid is sent.
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		UrlParamUtil.getInstance().request(treeMap, "flow_spread_query_actionl", context, "/agent/acct/all");
	}

	// 推广 更新银行卡信息
	public void updateBank(Context context, String name, String bankName, String bankNo) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		treeMap.put("name", name);
		treeMap.put("bankno", bankNo);
		// The keys sort as bankname, bankno, name, uid, whatever the order of the put calls.
		treeMap.put("bankname", bankName);
		UrlParamUtil.getInstance().request(treeMap, "flow_spread_updatebank_action", context, "/agent/acct/updatebank");
	}

	// 推广 提现
	public void withdraw(Context context, String money) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("uid", PrefsUtil.getString(context, "flow_user"));
		// The amount string is sent unchanged under "jsje", with no parsing or range check here.
		treeMap.put("jsje", money);
		UrlParamUtil.getInstance().request(treeMap, "flow_spread_withdraw_action", context, "/agent/acct/fetch");
	}

}
