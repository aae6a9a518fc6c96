/*
 * Sends signed requests to a flow-account server on a shared thread pool, stores reply fields in
 * VsUserConfig and broadcasts each reply under its action name. sendFlowRequest adds fixed
 * parameters, startFlowThreadConnectHttp queues httpConnectThreadForFlow, and that method builds
 * the query with enmurParseFlow, fetches JSON and hands the reply to a save helper chosen by
 * action. The token exchange is spread over several methods. getFlowTokenSign creates a stored key
 * and sends it RSA-encrypted, setFlowToken decrypts the returned token with that key, and later
 * requests are signed with getFlowSign using the token. Replies coded 0006 or 0007 replace the key
 * and ask for a new token, limited by errorSign.
 */
package com.bribefen.llh.process;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bribefen.llh.activity.ActivityFlowMain;
import com.bribefen.llh.activity.ActivityFlowRegister;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.BaseRunable;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.HashUtil;
import com.bribefen.llh.common.Rc4Cipher;
import com.bribefen.llh.common.RsaUtil;
import com.bribefen.llh.common.VsBizUtil;
import com.bribefen.llh.common.UpgradeDownloader;
import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.dataprovider.GlobalVariables;
import com.bribefen.llh.dataprovider.VsUserConfig;
import com.bribefen.llh.http.HttpTools;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat") 
public class CoreBusiness {

	/**
	 * Shared by both key builders; nextInt(9001)+1000 yields a suffix from 1000 to 10000
	 * inclusive.
	 */
	private static final SecureRandom SEED_RANDOM = new SecureRandom();
	private String TAG = "CoreBusiness";
	private static CoreBusiness instance;
	
	/**
	 * Created on the first call and reused by every later call; the null check takes no lock.
	 */
	public static CoreBusiness getInstance() {
		if(instance == null) {
			instance = new CoreBusiness();
		}
		return instance;
	}
	
	
	
	/**
	 * Runs UpgradeDownloader.download on the shared pool so the caller is not blocked;
	 * getStaticInfo calls this once per banner and account-type image.
	 */
	public void StartCallDownLoadThread(final Context mContext, final String url) {
		BaseRunable newRunable = new BaseRunable() {//后台下载
			public void run() {
				UpgradeDownloader.download(mContext, url);
			}
		};
		GlobalVariables.fixedThreadPool.execute(newRunable);
	}
	
	
	
	
	public void StartOtherHttpThread(final Context mContext, final String url, final String paramStr, final String actionName) {
		BaseRunable newRunable = new BaseRunable() {
			public void run() {
				try {
					int netmode = GlobalVariables.netmode;
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		};
		GlobalVariables.fixedThreadPool.execute(newRunable);
	}
	
	
	
	
	
	/**
	 * 流量联盟业务
	 * @param bizparams
	 * @param action
	 * @param mContext
	 * @param uri
	 */
	public void sendFlowRequest(TreeMap<String,String> bizparams, String action, Context mContext, String uri) {
		// These entries go into the caller's map, so they become part of both the query string and
		// the signature computed by enmurParseFlow.
		bizparams.put("v",VsUserConfig.getDataString(mContext, "DfineV"));
		bizparams.put("pv", "android");
		bizparams.put("bid", "llh");
		startFlowThreadConnectHttp(bizparams,uri,action,mContext);
	}
	
	
	
	
	
	/**
	 * The map is passed by reference to a pool thread, so the caller should not change it after
	 * this call.
	 */
	public void startFlowThreadConnectHttp(final TreeMap<String,String> params, final String uri, final String action, final Context mContext) {
		BaseRunable newRunable = new BaseRunable() {
			public void run() {
				httpConnectThreadForFlow(params,uri,action,mContext);
			}
		};
		GlobalVariables.fixedThreadPool.execute(newRunable);
	}
	
	/**
	 * Counts token refreshes triggered by codes 0006 and 0007. A refresh happens only while the
	 * value is 5 or less, so six refreshes can run in a row. A 0000 reply to any action other than
	 * the token request sets it back to 0.
	 */
	private int errorSign = 0;
	
	/**
	 * Runs on a pool thread. All result handling sits in the finally block, so it runs even after
	 * the early return or an exception. In those cases json keeps the default code -99 message,
	 * and the broadcast carries that message.
	 */
	public void httpConnectThreadForFlow(TreeMap<String,String> params, String uri, String action, Context mContext) {
		String json = "{\"code\":-99,\"msg\":\"服务器异常,请稍后再试!\"}";
		JSONObject getObj = null;
		String url = null;
		try {
			// The llh.server system property, when set, replaces the default base address; the
			// query is the sorted parameters followed by a sign.
			url = System.getProperty("llh.server", "https://flowapi.example") + uri + "?" + enmurParseFlow(params,action,mContext);
			AppLogger.log(TAG, "url=" + url);
			getObj = HttpTools.getInstance(mContext).requestJson(url,isWifi(mContext));
			// Returning here still runs the finally block; a null getObj makes the save helpers
			// fail inside their own catch blocks.
			if(getObj == null) return;
			json = getObj.toString();
			if(getObj.getString("code").equals("0006") || getObj.getString("code").equals("0007")) {//token过期
				// Locks on the singleton so the check and increment of errorSign by concurrent
				// replies do not interleave.
				synchronized (this) {
				if(errorSign <= 5) {
					// Builds the new key from milliseconds divided by 100000 followed by the
					// random suffix, for example 1700000000000 gives 17000000, and with 4321 the
					// key is "170000004321". getFlowTokenSign sends this key on the next token
					// request, and setFlowToken decrypts with it.
					VsUserConfig.setData(mContext, VsUserConfig.JKEY_FLOWKEY, "" + System.currentTimeMillis()/100000 +

							(SEED_RANDOM.nextInt(9001)+1000));
					VsBizUtil.getInstance().flowGetToken(mContext);
					errorSign += 1;
				}
				}
			} else if(getObj.getString("code").equals("0000") && !action.equals("flow_user_gettoken_action")) {
				errorSign = 0;//请求已通过, 重新计数
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// A token reply stores the token and then requests the goods list. The return inside
			// finally skips the broadcast below for this action only.
			if(action.equals("flow_user_gettoken_action")) {//下载配置信息
				setFlowToken(mContext,getObj);
				VsBizUtil.getInstance().getGoodsList(mContext,DfineAction.goodsTypeForUs,"flow_config_goodslist_action",VsUserConfig.getDataString(mContext, "PREFS_PHONE_NUMBER")); 
				return;
			}
			if(action.equals("flow_user_login_action")) {//登陆结果处理
				try {
					if(getObj.getString("code").equals("0000")) {
						VsUserConfig.setData(mContext, "flow_user", getObj.getString("uid"));
						VsUserConfig.setData(mContext, "jkey_share_sign", JsonUtil.getString(getObj, "sharesign"));
						VsUserConfig.setData(mContext, "PREFS_PHONE_NUMBER", getObj.getString("phone"));
						saveUserFlowInfo(mContext,getObj);
						// A new token is requested only when the stored password is longer than
						// one character.
						if(VsUserConfig.getDataString(mContext, "PREFS_PASSWORD_OF_KC").length() > 1) {
							VsBizUtil.getInstance().flowGetToken(mContext);
						}
						VsBizUtil.getInstance().getFlowStatic(mContext);
					} else if(getObj.getString("code").equals("0003") || getObj.getString("code").equals("0004")) {
						// On codes 0003 or 0004 this pool thread waits three seconds, clears the
						// stored account, exits the app and opens the register screen with
						// accountError set.
						Thread.sleep(3000);
						VsUserConfig.setData(mContext, "flow_user", "");
						VsUserConfig.setData(mContext, "PREFS_PASSWORD_OF_KC", "");
						VsUserConfig.setData(mContext, "PREFS_PHONE_NUMBER", "");
						VsApplication.getInstance().exitApp();
						Intent intent = new Intent(mContext, ActivityFlowRegister.class);
						intent.putExtra("accountError", true);
						mContext.startActivity(intent);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else if(action.equals("flow_config_goodslist_action")) {
				saveGoodsList(mContext,getObj);
			} else if(action.equals("flow_config_goodslist_other_action")) {
				saveGoodsOtherList(mContext,getObj);
			} else if(action.equals("flow_acct_query_action")) {
				com.bribefen.llh.tabmain.TabMainActivity.isFirstLaunch = false;
				saveUserFlowInfo(mContext,getObj);
			}
			// This is a separate if rather than part of the chain above, and a static reply still
			// reaches the broadcast below.
			if(action.equals("flow_user_static_action")) {
				getStaticInfo(getObj,mContext);
			}
			// Every action except the token request ends here, with msg holding the server reply
			// or the default error JSON.
			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra("msg", json);//广播返回服务端报文
			mContext.sendBroadcast(intent);
		}
	}
	
	
	/**
	 * Saves banner and account-type image data under indexed keys and starts a download for each
	 * image. Only the file name after the last slash is stored, so "a/b/pic.png" is saved as
	 * "pic.png". A missing field throws and skips every later store, including the update
	 * broadcast.
	 */
	private void getStaticInfo(JSONObject getObj, Context mContext) {
		try {
			if(getObj != null && getObj.getString("code").equals("0000")) {
				JSONArray bannerpic = getObj.getJSONArray("morepic");
				// The count is stored before the loop so readers know how many indexed banner keys
				// to read.
				VsUserConfig.setData(mContext, "jkey_adbanner_num", bannerpic.length());
				if(bannerpic != null && bannerpic.length()>0) {
    				for(int i=0; i<bannerpic.length(); i++) {
    					JSONObject startJson = (JSONObject) bannerpic.get(i);
    					VsUserConfig.setData(mContext, "jkey_adbannerlink" + i, startJson.getString("link"));
    					VsUserConfig.setData(mContext, "jkey_adbannerdes" + i, startJson.getString("des"));
    					VsUserConfig.setData(mContext, "jkey_adbannerurl" + i, startJson.getString("url").substring(startJson.getString("url").lastIndexOf("/")+1));
    					StartCallDownLoadThread(mContext,startJson.getString("url"));
    				}
    			}
				
				JSONArray acctpic = getObj.getJSONArray("acctpic");
				if(acctpic != null && acctpic.length()>0) {
					for(int i=0; i<acctpic.length(); i++) {
    					JSONObject startJson = (JSONObject) acctpic.get(i);
    					VsUserConfig.setData(mContext, "jkey_account_type" + i, startJson.getString("type"));
    					VsUserConfig.setData(mContext, "jkey_account_type_url_img" + i, startJson.getString("url").substring(startJson.getString("url").lastIndexOf("/")+1));
    					StartCallDownLoadThread(mContext,startJson.getString("url"));
					}
				}
				
				JSONObject aboatus = JsonUtil.getJSONObject(getObj, "aboatus");
				VsUserConfig.setData(mContext, "jkey_abount_qq", JsonUtil.getString(aboatus, "kfqq"));
				VsUserConfig.setData(mContext, "jkey_abount_phone", JsonUtil.getString(aboatus, "kfphone"));
				VsUserConfig.setData(mContext, "jkey_abount_weixin", JsonUtil.getString(aboatus, "wxgzh"));
				VsUserConfig.setData(mContext, "jkey_abount_zsphone", JsonUtil.getString(aboatus, "zsphone"));
				VsUserConfig.setData(mContext, "jkey_abount_wapurl", JsonUtil.getString(aboatus, "gwurl"));
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_MORE_SCROLLSTR, JsonUtil.getString(aboatus, "morescroll"));
				
				// These come from the reply's top level rather than from the aboatus object.
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_STATIC_FLAG, JsonUtil.getString(getObj, "flag"));
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_STATIC_HELP, JsonUtil.getString(getObj, "help"));
				String recordsUrl = JsonUtil.getString(getObj, "acctrecordurl");
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_STATIC_RECORDS,recordsUrl);
				
				JSONObject share = JsonUtil.getJSONObject(getObj, "share");
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_SHARE_CONTENT, JsonUtil.getString(share, "content"));
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_SHARE_URL, JsonUtil.getString(share, "link"));
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_SHARE_IMAGE, JsonUtil.getString(share, "picurl"));
				
				// Tells listeners that account and static data have changed; it is sent only when
				// every store above succeeded.
				Intent intent = new Intent();
				intent.setAction("update_account_type");
				mContext.sendBroadcast(intent);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
	}

	
	private void saveGoodsList(Context mContext, JSONObject getObj) {
		try {
			// A missing flag field throws after the three lists are already stored, so the flag is
			// left unchanged.
			if(getObj.getString("code").equals("0000")) {
				VsUserConfig.setData(mContext, "jkey_goodslist_forus", JsonUtil.getString(getObj, "goodslist"));
				VsUserConfig.setData(mContext, "jkey_recharge_openbank", JsonUtil.getString(getObj, "openbankgoodslist"));
				VsUserConfig.setData(mContext, "jkey_recharge_money", JsonUtil.getString(getObj, "onlinepaygoodslist"));
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_GOODSLIST_FLAG, getObj.getString("flag"));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void saveGoodsOtherList(Context mContext, JSONObject getObj) {
		try {
			if(getObj.getString("code").equals("0000")) {
				VsUserConfig.setData(mContext, "jkey_goodslist_other_forus", JsonUtil.getString(getObj, "goodslist"));
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_GOODSLIST_OTHER_FLAG, getObj.getString("flag"));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The update broadcast is sent even when the code is not 0000, but a null reply throws first,
	 * so no broadcast is sent.
	 */
	private void saveUserFlowInfo(Context mContext,JSONObject getObj) {//获取流量帐户信息 和流量登陆成功后的信息信息
		try {
			if(getObj.getString("code").equals("0000")) {
				VsUserConfig.setData(mContext, "JKey_pdata", JsonUtil.getString(getObj, "pdata"));
				VsUserConfig.setData(mContext, "JKey_lastbill", JsonUtil.getString(getObj, "lastbill"));
				VsUserConfig.setData(mContext, "JKey_totalbill", JsonUtil.getString(getObj, "totalbill"));
				VsUserConfig.setData(mContext, "JKey_ratemsg", JsonUtil.getString(getObj, "ratemsg"));
				VsUserConfig.setData(mContext, "JKey_rate", JsonUtil.getString(getObj, "rate"));
				VsUserConfig.setData(mContext, "JKey_dailyrate", JsonUtil.getString(getObj, "dailyrate"));
				VsUserConfig.setData(mContext, "JKey_acctbanktype", JsonUtil.getString(getObj, "acctbanktype"));
			}
			Intent intent = new Intent();
			intent.setAction("update_account_type");
			mContext.sendBroadcast(intent);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public boolean isWifi(Context mcontext){
		boolean isWifi = false;
		ConnectivityManager connMng= (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInf = connMng.getActiveNetworkInfo();
		// Reports false when there is no active network; otherwise it compares the type name with
		// "WIFI".
		if(netInf != null && "WIFI".equals(netInf.getTypeName())) {
			isWifi = true;
		}
		return isWifi;
	}
	
	
	/******************************流量联盟库流量操作***************************************************************************************/
	private static void setFlowToken(Context mContext, JSONObject getObj) {
		// Decryption order matters: the server token is first RSA-decrypted with the public key
		// and then RC4-decrypted with the stored key. If either step fails, the stored token is
		// left as it was.
		try {
			if(getObj.getString("code").equals("0000")) {
				String token = getObj.getString("token");
				String key = VsUserConfig.getDataString(mContext, VsUserConfig.JKEY_FLOWKEY);
				try {
					token = RsaUtil.decrypt(token, DfineAction.publicKey);
					token = Rc4Cipher.decrypt(token,key);
					VsUserConfig.setData(mContext, VsUserConfig.JKEY_FLOWTOKEN, token);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * rsa加密
	 */
	public static String getFlowTokenSign(Context mContext) {//第一次TOKEN请求时带上
		// Reuses the stored key or creates and saves one in the same format as the refresh path.
		// It returns the URL-encoded RSA ciphertext, or null on failure, which enmurParseFlow then
		// appends as "sign=null".
		String rsaStr = null; 
		try {
			String key = VsUserConfig.getDataString(mContext, VsUserConfig.JKEY_FLOWKEY);
			if(key.length() == 0) {
				key = "" + System.currentTimeMillis()/100000 +
						
						(SEED_RANDOM.nextInt(9001)+1000);
				VsUserConfig.setData(mContext, VsUserConfig.JKEY_FLOWKEY, key);
			}
			rsaStr = RsaUtil.encrypt(key, DfineAction.publicKey);
			rsaStr = URLEncoder.encode(rsaStr, "utf-8");
		} catch(Exception e) {
			e.printStackTrace();
		}
		return rsaStr;
	}
	
	/**
	 * Concatenates each key and value in ascending key order, skipping null or empty values,
	 * appends the token and takes the MD5 hash. For example, {a=1, b=, c=3} with token T hashes
	 * "a1c3T".
	 */
	public static String getFlowSign(TreeMap<String,String> map,String Token) {
		StringBuffer src = new StringBuffer();
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			if(val!=null && val.toString().length() > 0 && key != null) {
				src.append(key).append(val);
			}
		}
		src.append(Token);
		return HashUtil.md5(src.toString());
	}
	
	/**
	 * Values are appended without URL encoding. An empty map leaves cmd null, so the first append
	 * throws NullPointerException; sendFlowRequest always adds three entries, so maps from that
	 * path are never empty.
	 */
	public static String enmurParseFlow(TreeMap<String,String> ht, String action, Context mContext) {
		StringBuffer cmd = null;
		Iterator<Map.Entry<String, String>> iter = ht.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			if(cmd == null) {
				cmd = new StringBuffer();
				cmd.append(key).append("=").append(val);
			} else {
				cmd.append("&").append(key).append("=").append(val);
			}
		}
		/*****************流量联盟****************************************/
		String sign = null;
		// The sign is chosen by state. A token request sends the RSA-wrapped key. A stored user on
		// any action except login uses the stored token. Any other request uses the fixed secret.
		// The sign covers only the map entries and never includes itself.
		if(action.equals("flow_user_gettoken_action")) {
			sign = getFlowTokenSign(mContext);
			cmd.append("&").append("sign").append("=").append(sign);
		} else if((VsUserConfig.getDataString(mContext, "flow_user").length()>1) && !action.equals("flow_user_login_action")) {
			sign = getFlowSign(ht,VsUserConfig.getDataString(mContext,VsUserConfig.JKEY_FLOWTOKEN));
			cmd.append("&").append("sign").append("=").append(sign);
		} else {
			sign = getFlowSign(ht,"FLOW_SIGN_SECRET_PLACEHOLDER");
			cmd.append("&").append("sign").append("=").append(sign);
		}
		return cmd.toString();
	}

	/**
	 * Hashtable key order is unspecified, so parameter order can vary between runs; an empty table
	 * leaves cmd null and throws NullPointerException at the return.
	 */
	public static String enmurParse(Hashtable<String,String> ht) {
		StringBuffer cmd = null;
		String k = null;
		Enumeration<String> enu = ht.keys();
		while (enu.hasMoreElements()) {
			k = enu.nextElement();
			if(cmd == null) {
				cmd = new StringBuffer();
				cmd.append(k).append("=").append(ht.get(k));
			} else {
				cmd.append("&").append(k).append("=").append(ht.get(k));
			}
		}
		return cmd.toString();
	}
	
}
