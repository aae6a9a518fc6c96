/*
 * Builds signed query strings for server calls, runs them on GlobalVariables.fixedThreadPool, and
 * routes each JSON reply by its action string into PrefsUtil storage, follow-up RequestManager
 * calls or dialog activities, then broadcasts the raw reply under that action name. request adds
 * the common parameters, sendAsync hands the map to a RequestTask on the pool, and doRequest
 * builds the URL through buildQuery, sends it and dispatches the reply. The singleton shares its
 * two retry counters and its handler with every caller. The seed and sign key kept in PrefsUtil
 * tie the calls together: encryptedSeed stores the seed sent with the token request, saveToken
 * uses that same seed to recover the sign key, and buildQuery signs later calls with that key.
 */
package com.bribefen.llh.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bribefen.llh.activity.login.ActivityFlowLogin;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.dataprovider.GlobalVariables;
import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.HashUtil;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.Rc4Cipher;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.common.RsaUtil;
import com.bribefen.llh.http.HttpTools;
import com.bribefen.llh.tabmain.TabMainActivity;
import com.bribefen.llh.widgets.CustomDialogActivity;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class UrlParamUtil {
	
	/**
	 * Supplies the random suffix of every seed, from 1000 to 10000 inclusive, since nextInt(9001)
	 * yields 0 to 9000.
	 */
	private static final SecureRandom SEED_RANDOM = new SecureRandom();
	private String logTag = "CoreBusiness";
	private static UrlParamUtil instance;
	/**
	 * The value both retry counters are reset to.
	 */
	private final int baseRetry=0;
	/**
	 * Counts consecutive replies with code 0006 or 0007. Any 0000 reply to an action other than
	 * the token action resets it. It is only touched inside synchronized(this) in doRequest.
	 */
	private int tokenRetryCount;
	/**
	 * Counts re-sends of "/app/down" after an exception while reading its reply. A successful pass
	 * resets it.
	 */
	private int downRetryCount;
	/**
	 * Receives the what=0 message carrying the server's msg text for a failed "/app/down" reply
	 * and passes it to MessageCallback.
	 */
	Handler handler = new Handler(new MessageCallback(this));
	

	/**
	 * 单例模式
	 * 
	 * @return 返回静态对象 instance
	 */
	public static UrlParamUtil getInstance() {
		// The instance is created on first call and reused afterwards, so every caller shares the
		// same counters and handler.
		if (instance == null) {
			instance = new UrlParamUtil();
		}
		return instance;

	}
	

	/**
	 * 在线程池中执行指定功能块的任务
	 * 
	 * @param ctx
	 * @param action
	 *            用不同的功能块
	 */
	public void execute(Context ctx, final String action) {
		Task task = new Task(this, action, ctx);
		// The task runs on the shared fixed pool, so it may wait behind other queued requests.
		GlobalVariables.fixedThreadPool.execute(task);
	}
	
	public void executeDefault(Context ctx,final String action,final String params,final String url){
		DefaultTask task=new DefaultTask(this);
		GlobalVariables.fixedThreadPool.execute(task);
	}
	
	/**
	 * 补充公共参数后异步请求服务器
	 * 
	 * @param params
	 *            组装好的参数
	 * @param ctx
	 *            上下文环境
	 */
	public void request(final TreeMap<String, String> params, String action,
			final Context ctx, String path) {
		// These entries go into the caller's TreeMap itself, so they are both sent and covered by
		// the signature that buildQuery computes over the same map.
		params.put("v", PrefsUtil.getString(ctx,"DfineV"));
		params.put("pv", "android");
		params.put("bid", "llh");
		sendAsync(params, path, action, ctx);
	}
	
	/**
	 * sendAsync，异步操作请求服务器
	 * 
	 * @param params
	 *            组装的参数
	 * @param ctx
	 *            上下文环境
	 */
	public void sendAsync(final TreeMap<String, String> params,
			final String path,final String action,final Context ctx) {
		// The map, path, action and context are all carried to the pool thread. The caller must
		// not change the map after this call.
		RequestTask task = new RequestTask(this, params, path,action,ctx);
		GlobalVariables.fixedThreadPool.execute(task);
	}
	
	/**
	 * 请求服务器，按功能块处理返回结果，最后广播结果
	 */
	public void doRequest(TreeMap<String, String> params, String url,
			String action, Context ctx) {
		// json stays null and answer stays empty when the request or parsing fails. The finally
		// block below still dispatches on the action in that case.
		JSONObject json = null;
		String answer = "";
		try {
			// The host comes from the llh.server system property, or the default when it is unset.
			// The path and the signed, encoded query are appended after it.
			String request = System.getProperty("llh.server", "https://api.example") + url + "?" + UrlParamUtil.buildQuery(params, action,ctx);
			AppLogger.log(logTag, "url=" + request);
			// The current Wi-Fi state is passed to HttpTools with each request.
			json = HttpTools.getInstance(ctx).requestJson(request, isWifi(ctx));
			if (json != null) {
				answer=json.toString();
				String code=json.getString("code");
				// Requests finish on several pool threads at once, so the shared counter is read
				// and changed under this lock.
				synchronized (this) {
				// A 0006 or 0007 reply makes a new seed and fetches a new token. Starting from 0,
				// fetches happen at counts 0 through 5. On the seventh such reply the count is 6,
				// 6>5 holds, and nothing more is fetched. The return still runs the finally block.
				if(code.equals("0006") || code.equals("0007")){
					if(tokenRetryCount>5){
						return;
					}else{
						// The new seed is currentTimeMillis()/100000 followed by the random
						// suffix. For example, 123456789 ms gives 1234, and a suffix of 4321 gives
						// "12344321". It overwrites the stored seed before fetchToken, so the next
						// token request sends this seed.
						PrefsUtil.putString(ctx,PrefsUtil.KEY_SEED, System.currentTimeMillis() / 100000+""+(SEED_RANDOM.nextInt(9001)+1000));
						RequestManager.getInstance().fetchToken(ctx);
						tokenRetryCount++;
					}
				}else if(code.equals("0000") && !action.equals("flow_user_gettoken_action")){
					tokenRetryCount=baseRetry;// 请求已通过, token 有效, 重新计数
				}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			// The token reply is stored as the sign key, and then the goods list is requested with
			// the stored phone number. Returning from finally here means no broadcast is sent for
			// this action.
			if (action.equals("flow_user_gettoken_action")) {
				saveToken(ctx, json);
				RequestManager.getInstance().queryGoodsList(ctx, "flow_config_goodslist_action", PrefsUtil.getString(ctx,"PREFS_PHONE_NUMBER"));
				return;
			}else if(action.equals("flow_user_login_action")){
				try {
					// On 0000 the user id, share sign and phone are saved. A new token is fetched
					// only if a stored password longer than one character exists. Static config
					// and the account are requested either way.
					if (json.getString("code").equals("0000")) {
						PrefsUtil.putString(ctx, "flow_user", json.getString("uid"));
						PrefsUtil.putString(ctx, "jkey_share_sign", JsonUtil.getString(json, "sharesign"));
						PrefsUtil.putString(ctx, "PREFS_PHONE_NUMBER", json.getString("phone"));
						PrefsUtil.putString(ctx, "jkey_flow_mobiletype_us",JsonUtil.getString(json, ""));
						saveAccountQuery(ctx, json);
						if (PrefsUtil.getString(ctx,"PREFS_PASSWORD_OF_KC").length()>1) {
							RequestManager.getInstance().fetchToken(ctx);
						}
						RequestManager.getInstance().fetchStaticConfig(ctx);
						RequestManager.getInstance().queryAccount(ctx);
					} else if (json.getString("code").equals("0003")
							|| json.getString("code").equals("0004")) {
						// Codes 0003 and 0004 clear the stored user, password and phone, close the
						// app and open the login screen with accountError set.
						PrefsUtil.putString(ctx, "flow_user", "");
						PrefsUtil.putString(ctx, "PREFS_PASSWORD_OF_KC", "");
						PrefsUtil.putString(ctx, "PREFS_PHONE_NUMBER", "");
						VsApplication.getInstance().exitApp();
						Intent intent = new Intent(ctx, ActivityFlowLogin.class);
						intent.putExtra("accountError", true);
						ctx.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (action.equals("flow_config_goodslist_action")) {
				handleGoodsList(ctx, json);
			}else if (action.equals("flow_acct_query_action")){
				// Both account-query actions clear the first-launch flag before storing the
				// account fields.
				TabMainActivity.isFirstLaunch = false;
				saveAccountQuery(ctx, json);
			}else if (action.equals("flow_acct_queryorderstatus_action")){
				TabMainActivity.isFirstLaunch = false;
				saveAccountQuery(ctx, json);
			}else if (action.equals("flow_user_static_action")) {
				saveAccountInfo(json, ctx);
			}else if (action.equals("flow_acct_isp_action")) {
				saveMobileType(ctx, json);
			}else if (action.equals("/app/down")) {
				try {
					// A reply other than 0000 posts its msg text to the handler under an empty
					// bundle key. A null reply skips this and counts as success.
					if (json!=null&&!json.getString("code").equals("0000")
							&&ctx!=null) {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putString(
								"",
								json.getString("msg"));
						msg.what = 0;
						msg.setData(bundle);
						handler.sendMessage(msg);
					}
					downRetryCount=baseRetry;
				} catch (Exception e) {
					e.printStackTrace();
					// Starting at 0, a failing pass re-sends at counts 0, 1 and 2, giving three
					// extra requests. At count 3 it resets and returns without broadcasting. Each
					// nested call runs its own finally block and broadcasts.
					if (downRetryCount>2) {
						downRetryCount=baseRetry;
						return;
					}
					downRetryCount++;
					doRequest(params, url, action, ctx);		
				}
			}else if (action.equals("flow_activity_selectwinrecord_action")){
				try {
					// The dialog opens only when the reply is 0000 and carries a non-empty tips
					// text. Share fields and the winrecord object are passed to it as extras.
					if (json==null||json.getString("code").equals("0000")) {
						String str=JsonUtil.getString(json, "tips");
						if(str==null || str.length()==0){
						}else{
							Intent intent = new Intent(ctx,CustomDialogActivity.class);
							intent.putExtra("messagetitle", "");
							intent.putExtra("messagebody",
									JsonUtil.getString(json, "tips"));
							intent.putExtra("messagebuttontext","");
							intent.putExtra("negativeButtontext", "");
							intent.putExtra("share",JsonUtil.getString(json, "share"));
							intent.putExtra("shareurl",JsonUtil.getString(json, "shareurl"));
							intent.putExtra("shareimageurl",JsonUtil.getString(json, "shareimageurl"));
							intent.putExtra("winshare",true);
							intent.putExtra("",JsonUtil.getString(json.getJSONObject("winrecord"), ""));
							// FLAG_ACTIVITY_NEW_TASK is needed because ctx may not be an Activity
							// when it is used to start one.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ctx.startActivity(intent);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (action.equals("flow_activity_sharewinrecord_action")){
				try {
					if (json==null||json.getString("code").equals("0000")) {
						String str=JsonUtil.getString(json, "msg");
						// The dialog opens only when msg is non-empty.
						if(str==null || str.length()==0){
						}else{
							Intent intent = new Intent(ctx,CustomDialogActivity.class);
							intent.putExtra("messagetitle", "");
							intent.putExtra("messagebody",
									JsonUtil.getString(json, "msg"));
							intent.putExtra("messagebuttontext","");
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ctx.startActivity(intent);
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Every action that reaches here is broadcast with the action as the intent action and
			// the raw reply text under "msg". The text is empty when no reply was parsed.
			Intent in = new Intent();
			in.setAction(action);
			in.putExtra("msg", answer);
			ctx.sendBroadcast(in);
		}
	}
	
	/**
	 * 保存静态配置信息
	 * @param info
	 * @param ctx  
	 * void  
	 */
	private void saveAccountInfo(JSONObject info,Context ctx){
		try {
			// Only a 0000 reply is stored. getJSONArray throws when morepic or acctpic is missing,
			// and the catch then skips every later save in this method.
			if (info!=null&&info.getString("code").equals("0000")) {
				JSONArray array= info.getJSONArray("morepic");
				// The count is saved before the loop, because readers look only at indexes below
				// it. For a two-item list that means indexes 0 and 1. Higher-index keys left over
				// from an earlier, longer list are not removed.
				PrefsUtil.putInt(ctx, "jkey_adbanner_num", array.length());
				if(array!=null && array.length()>0){
					JSONObject item=null;
					for(int i=0;i<array.length();i++){
						item=(JSONObject) array.get(i);
						PrefsUtil.putString(ctx, "jkey_adbannerlink"+i,
								item.getString("link"));
						PrefsUtil.putString(ctx, "jkey_adbannerdes"+i,
								item.getString("des"));
						PrefsUtil.putString(ctx, "jkey_adbannerurl"+i, item.getString("url"));
					}
				}								
				// Account type images are stored under indexed keys, but no count is stored for
				// them.
				array=info. getJSONArray("acctpic");				
				if(array!=null && array.length()>0){
					for(int i=0;i<array.length();i++){
						JSONObject item=(JSONObject) array.get(i);
						PrefsUtil.putString(ctx, "jkey_account_type"+i,
								item.getString("type"));
						PrefsUtil.putString(ctx, "jkey_account_type_url_img"+i, item.getString("url"));
					}
				}
							
				// These fields are read through JsonUtil rather than getString, so a missing field
				// does not throw here.
				JSONObject aboatus=JsonUtil. getJSONObject(info,
						"aboatus");
				PrefsUtil.putString(ctx, "jkey_abount_qq",JsonUtil. getString(aboatus, "kfqq"));
				PrefsUtil.putString(ctx, "jkey_abount_phone",
						JsonUtil.getString(aboatus, "kfphone"));
				PrefsUtil.putString(ctx, "jkey_abount_weixin",
						JsonUtil.getString(aboatus, "wxgzh"));
				PrefsUtil.putString(ctx, "jkey_abount_zsphone",
						JsonUtil.getString(aboatus, "zsphone"));
				PrefsUtil.putString(ctx, "jkey_abount_wapurl", JsonUtil.getString(aboatus, "gwurl"));
				PrefsUtil.putString(ctx, PrefsUtil.KEY_WHY_SHARE,
						JsonUtil.getString(aboatus, "why_share"));
				PrefsUtil.putString(ctx, PrefsUtil.KEY_HOW_SHARE,
						JsonUtil.getString(aboatus, "how_share"));
				PrefsUtil.putString(ctx, PrefsUtil.KEY_FLAG,
						JsonUtil.getString(info, "flag"));
				
				PrefsUtil.putString(ctx, PrefsUtil.KEY_HELP,
						JsonUtil.getString(info, "help"));
				PrefsUtil.putString(ctx, PrefsUtil.KEY_ACCT_RECORD_URL,JsonUtil.getString(info, "acctrecordurl"));
				JSONObject share=JsonUtil.getJSONObject(info, "share");
				
				PrefsUtil.putString(ctx, PrefsUtil.KEY_SHARE_CONTENT, JsonUtil.getString(share, "content"));
				PrefsUtil.putString(ctx, "jkey_share_info",JsonUtil.getString(share, "shareinfo"));
				
				PrefsUtil.putString(ctx, "jkey_share_smcontent",
						JsonUtil.getString(share, "smcontent"));
				PrefsUtil.putString(ctx, "jkey_share_title",
						JsonUtil.getString(share, "title"));
				PrefsUtil.putString(ctx, PrefsUtil.KEY_SHARE_LINK, JsonUtil.getString(share, "link"));
				PrefsUtil.putString(ctx, PrefsUtil.KEY_SHARE_PICURL, JsonUtil.getString(share, "picurl"));
				// The same share fields are read from share_jk and saved under the _JK keys.
				share=JsonUtil.getJSONObject(info, "share_jk");
			    PrefsUtil.putString(ctx, PrefsUtil.KEY_SHARE_CONTENT_JK, JsonUtil.getString(share, "content"));
			    PrefsUtil.putString(ctx, "jkey_share_info_jk", JsonUtil.getString(share, "shareinfo"));
			    PrefsUtil.putString(ctx, "jkey_share_smcontent_jk", JsonUtil.getString(share, "smcontent"));
				PrefsUtil.putString(ctx, "jkey_share_title_jk", JsonUtil.getString(share, "title"));
			    PrefsUtil.putString(ctx, PrefsUtil.KEY_SHARE_LINK_JK, JsonUtil.getString(share, "link"));
			    PrefsUtil.putString(ctx, PrefsUtil.KEY_SHARE_PICURL_JK, JsonUtil.getString(share, "picurl"));
			    
			    // This broadcast goes out before the remaining fields below are saved.
			    Intent intent_account_type = new Intent("update_account_type");
				ctx.sendBroadcast(intent_account_type);
				PrefsUtil.putString(ctx, "jkey_flow_yidoubaodian", JsonUtil.getString(info, "yidoubaodian"));
				PrefsUtil.putString(ctx, "jkey_flow_homepage_recommend", JsonUtil.getString(info, "homepage_recommend"));
				PrefsUtil.putString(ctx, "jkey_flow_winpage", JsonUtil.getString(info, "winpage"));
				
				PrefsUtil.putString(ctx, "jkey_downapp", JsonUtil.getString(info, "downapps"));
				PrefsUtil.putString(ctx, "jeky_licai_prompt", JsonUtil.getString(info, "licaijieshao"));
				PrefsUtil.putString(ctx, "jeky_gold_privilege", JsonUtil.getString(info, "jinkatequan"));
			}
		} catch (Exception e) {
				e.printStackTrace();
			
		}
		
	}
	
	/**
	 * 保存商品信息
	 * @param goodslist
	 * @param ctx void
	 */
	private void handleGoodsList(Context ctx,JSONObject goodslist){
		try {
			// The reply nests object "1" and object "2", and each holds sub-objects "1", "2" and
			// "3". Their fields are saved under keys ending yd, lt and dx, with _2 added for the
			// second group. getJSONObject throws when any level is missing, so later saves,
			// including the flag saved last, are skipped.
			if (goodslist.getString("code").equals("0000")) {
				
              JSONObject goods_mobiletype_1=goodslist.getJSONObject("1").getJSONObject("1");
			  JSONObject goods_mobiletype_2=goodslist.getJSONObject("1").getJSONObject("2");
			  JSONObject goods_mobiletype_3=goodslist.getJSONObject("1").getJSONObject("3");
				
				PrefsUtil.putString(ctx, "jkey_goodslist_forus_yd",
						JsonUtil.getString(goods_mobiletype_1, "goodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_openbank_yd",
						JsonUtil.getString(goods_mobiletype_1, "openbankgoodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_money_yd",
						JsonUtil.getString(goods_mobiletype_1, "onlinepaygoodslist"));
				
				PrefsUtil.putString(ctx, "jkey_goodslist_licai_yd",
						JsonUtil.getString(goods_mobiletype_1, "licaigoodslist"));
				PrefsUtil.putString(ctx, "jkey_goodlist_flowpackage_halfyear_yd",
						JsonUtil.getString(goods_mobiletype_1, "licaionlyachygoodslist"));
				PrefsUtil.putString(ctx, "jkey_goodlist_flowpackage_year_yd",
						JsonUtil.getString(goods_mobiletype_1, "licaionlyacaygoodslist"));
				
				PrefsUtil.putString(ctx, "jkey_goodslist_forus_lt",
						JsonUtil.getString(goods_mobiletype_2, "goodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_openbank_lt",
						JsonUtil.getString(goods_mobiletype_2, "openbankgoodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_money_lt",
						JsonUtil.getString(goods_mobiletype_2, "onlinepaygoodslist"));

				PrefsUtil.putString(ctx, "jkey_goodslist_licai_lt",
						JsonUtil.getString(goods_mobiletype_2, "licaigoodslist"));
				PrefsUtil.putString(ctx, "jkey_goodlist_flowpackage_halfyear_lt",
						JsonUtil.getString(goods_mobiletype_2, "licaionlyachygoodslist"));
				PrefsUtil.putString(ctx, "jkey_goodlist_flowpackage_year_lt",
						JsonUtil.getString(goods_mobiletype_2, "licaionlyacaygoodslist"));
				
				PrefsUtil.putString(ctx, "jkey_goodslist_forus_dx",
						JsonUtil.getString(goods_mobiletype_3, "goodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_openbank_dx",
						JsonUtil.getString(goods_mobiletype_3, "openbankgoodslist"));
				
				PrefsUtil.putString(ctx, "jkey_recharge_money_dx",
						JsonUtil.getString(goods_mobiletype_3, "onlinepaygoodslist"));
				
				PrefsUtil.putString(ctx, "jkey_goodslist_licai_dx",
						JsonUtil.getString(goods_mobiletype_3, "licaigoodslist"));
				PrefsUtil.putString(ctx, "jkey_goodlist_flowpackage_halfyear_dx",
						JsonUtil.getString(goods_mobiletype_3, "licaionlyachygoodslist"));
				PrefsUtil.putString(ctx, "jkey_goodlist_flowpackage_year_dx",
						JsonUtil.getString(goods_mobiletype_3, "licaionlyacaygoodslist"));
				
				
				
				// The second group saves only four fields per type. It has no half-year or year
				// package keys.
				JSONObject goods_mobiletype_1_2=goodslist.getJSONObject("2").getJSONObject("1");
				JSONObject goods_mobiletype_2_2=goodslist.getJSONObject("2").getJSONObject("2");
				JSONObject goods_mobiletype_3_2=goodslist.getJSONObject("2").getJSONObject("3");
				
				
				PrefsUtil.putString(ctx, "jkey_goodslist_forus_yd_2",
						JsonUtil.getString(goods_mobiletype_1_2, "goodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_openbank_yd_2",
						JsonUtil.getString(goods_mobiletype_1_2, "openbankgoodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_money_yd_2",
						JsonUtil.getString(goods_mobiletype_1_2, "onlinepaygoodslist"));
				
				PrefsUtil.putString(ctx, "jkey_goodslist_licai_yd_2",
						JsonUtil.getString(goods_mobiletype_1_2, "licaigoodslist"));
				
				
				PrefsUtil.putString(ctx, "jkey_goodslist_forus_lt_2",
						JsonUtil.getString(goods_mobiletype_2_2, "goodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_openbank_lt_2",
						JsonUtil.getString(goods_mobiletype_2_2, "openbankgoodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_money_lt_2",
						JsonUtil.getString(goods_mobiletype_2_2, "onlinepaygoodslist"));

				PrefsUtil.putString(ctx, "jkey_goodslist_licai_lt_2",
						JsonUtil.getString(goods_mobiletype_2_2, "licaigoodslist"));
				
				
				PrefsUtil.putString(ctx, "jkey_goodslist_forus_dx_2",
						JsonUtil.getString(goods_mobiletype_3_2, "goodslist"));
				PrefsUtil.putString(ctx, "jkey_recharge_openbank_dx_2",
						JsonUtil.getString(goods_mobiletype_3_2, "openbankgoodslist"));
				
				PrefsUtil.putString(ctx, "jkey_recharge_money_dx_2",
						JsonUtil.getString(goods_mobiletype_3_2, "onlinepaygoodslist"));

				PrefsUtil.putString(ctx, "jkey_goodslist_licai_dx_2",
						JsonUtil.getString(goods_mobiletype_3_2, "licaigoodslist"));
				
				PrefsUtil.putString(ctx, PrefsUtil.KEY_GOODS_FLAG,
						goodslist.getString("flag"));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveMobileType(Context ctx,JSONObject json){
		try {
			// A reply other than 0000 leaves the stored value unchanged.
			if (json.getString("code").equals("0000")) {
				PrefsUtil.putString(ctx, "jkey_flow_mobiletype", JsonUtil.getString(json, ""));
			}
		} catch (Exception e) {
				e.printStackTrace();
			
		}
		
	}

	/**
	 * 保存用户的一些信息
	 * 
	 * @param json
	 * @param ctx
	 *            void
	 * 
	 */
	private void saveAccountQuery(Context ctx, JSONObject json) {
		try {
			// Account fields are saved only on 0000. The update_account_type broadcast is still
			// sent for other codes, but not when json is null, because the first line then throws.
			if (json.getString("code").equals("0000")) {
				PrefsUtil.putString(ctx, "jkey_totalpdata",
						JsonUtil.getString(json, "totalpdata"));
				PrefsUtil.putString(ctx, "JKey_pdata",
						JsonUtil.getString(json, "pdata"));
				PrefsUtil.putString(ctx, "JKey_lastbill",
						JsonUtil.getString(json, "lastbill"));
				PrefsUtil.putString(ctx, "JKey_totalbill",
						JsonUtil.getString(json, "totalbill"));
				PrefsUtil.putString(ctx, "JKey_ratemsg",
						JsonUtil.getString(json, "ratemsg"));
				PrefsUtil.putString(ctx, "JKey_rate",
						JsonUtil.getString(json, "rate"));
				PrefsUtil.putString(ctx, "JKey_acctbanktype",
						JsonUtil.getString(json, "acctbanktype"));
				PrefsUtil.putString(ctx,"jkey_flow_unusejuan",
						JsonUtil.getString(json, "validateticketlist"));
			}
			Intent intent_account_type = new Intent("update_account_type");
			ctx.sendBroadcast(intent_account_type);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	

	// 判断当前的网络是否是WIFI
	public boolean isWifi(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this returns false. Otherwise it compares the type name with
		// "WIFI".
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null
				&& "WIFI".equals(activeNetInfo.getTypeName())) {
			return true;
		}
		return false;
	}

	/**
	 * 保存Token
	 * 
	 * @param ctx
	 * @param json
	 *            void
	 */
	private static void saveToken(Context ctx, JSONObject json) {
		try {
			// The token goes through RsaUtil.decrypt with DfineAction.publicKey and then
			// Rc4Cipher.decrypt with the stored seed. The seed must be the one sent with this
			// token request. The result becomes the key that buildQuery signs with.
			if (json.getString("code").equals("0000")) {
				String token = json.getString("token");
				String seed=PrefsUtil.getString(ctx,PrefsUtil.KEY_SEED);
				String key= Rc4Cipher.decrypt(
						RsaUtil.decrypt(token, DfineAction.publicKey),seed);
				PrefsUtil.putString(ctx,PrefsUtil.KEY_SIGN_KEY, key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取加密后的种子，没有种子时先生成并保存
	 * @param ctx
	 * @return String
	 */
	public static String encryptedSeed(Context ctx){
		String temp=null;
		try {
			String seedstr=PrefsUtil.getString(ctx,PrefsUtil.KEY_SEED);
			// The stored seed is reused when present. Otherwise one is made the same way as in
			// doRequest and saved first. The result is URL-encoded because it is sent as a query
			// value. It is null if encryption throws.
			if (seedstr.length()==0) {
				long nowtime=System.currentTimeMillis()/100000;
				long randomNum=SEED_RANDOM.nextInt(9001)+1000;
				String seed=nowtime+""+randomNum;
				PrefsUtil.putString(ctx,PrefsUtil.KEY_SEED, seed);
				temp=URLEncoder.encode(RsaUtil.encrypt(seed, DfineAction.publicKey), "utf-8");
			}else {
				temp=URLEncoder.encode(RsaUtil.encrypt(seedstr, DfineAction.publicKey), "utf-8");
			}			
			} catch (Exception e) {
				e.printStackTrace();
			}		
		return temp;		
	}

	/**
	 * 构造签名
	 * 
	 * @param params
	 * @param key
	 */
	public static String buildSign(TreeMap<String, String> params, String key) {
		// TreeMap iterates keys in ascending order, so the same map always gives the same string.
		// Null or empty values are left out. For example, {a:"1", b:"", c:"3"} with key "k" hashes
		// "a1c3k" with MD5.
		StringBuffer src = new StringBuffer();
		for (Map.Entry<String, String> mapEntry : params.entrySet()) {
			String paramKey = mapEntry.getKey();
			String paramValue = mapEntry.getValue();
			if (paramValue != null && paramValue.length() > 0
					&& paramKey != null) {
				src.append(paramKey).append(paramValue);
			}
		}
		return HashUtil.md5(src.append(key).toString());
	}

	/**
	 * 构造请求参数
	 * 
	 * @param params
	 * @param action
	 * @return
	 * @throws Exception
	 */
	public static String buildQuery(TreeMap<String, String> params,
			String action, Context ctx) throws Exception {
		// Values are URL-encoded in UTF-8 for the query, but buildSign hashes the raw values. For
		// example, bid=llh, pv=android, v=1.0 becomes "bid=llh&pv=android&v=1.0&sign=...".
		StringBuffer query = null;
		for (Map.Entry<String, String> mapEntry : params.entrySet()) {
			String paramField = mapEntry.getKey();
			String paramValue = mapEntry.getValue();
			if (query == null) {
				query = new StringBuffer();
				query.append(paramField).append("=")
						.append(java.net.URLEncoder.encode(paramValue, "UTF-8"));
			} else {
				query.append("&").append(paramField).append("=")
						.append(java.net.URLEncoder.encode(paramValue, "UTF-8"));
			}
		}
		// The token request is signed with the encrypted seed. A logged-in user (flow_user longer
		// than one character) uses the stored sign key, except for login itself. Everything else
		// is signed with an empty key.
		if (action.equals("flow_user_gettoken_action")) {
			String sign = encryptedSeed(ctx);
			query.append("&").append("sign").append("=").append(sign);
		} else if (PrefsUtil.getString(ctx, "flow_user")
				.length() > 1&&!action.equals("flow_user_login_action")) {
			String key=PrefsUtil.getString(ctx,PrefsUtil.KEY_SIGN_KEY);
			String sign = buildSign(params, key);
			query.append("&").append("sign").append("=").append(sign);
		} else {
			String sign = buildSign(params, "");
			query.append("&").append("sign").append("=").append(sign);
		}

		return query.toString();
	}

	/**
	 * 构造请求参数
	 * 
	 * @param t
	 * @return
	 */
	public static String joinTable(Hashtable<String, String> t) {
		// Hashtable key order is not defined, so the pair order can vary. Values are appended
		// without URL encoding.
		Enumeration<String> names = t.keys();
		StringBuffer query = null;
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			if (query == null) {
				query = new StringBuffer();
				query.append(name).append("=").append(t.get(name));
			} else {
				query.append("&").append(name).append("=").append(t.get(name));
			}
		}
		return query.toString();
	}
	
}
