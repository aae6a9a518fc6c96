/*
 * Holds process-wide shared state: two groups of constants, a shared thread pool and mutable
 * device and UI fields. In the first group, strings beginning with "/" are server request paths,
 * and many are paired with a same-named "_ACTION" string used as a separate identifier. The other
 * group is mutable statics with no synchronization. Every caller reads and writes the same values,
 * so a change made in one place is seen everywhere. Like the other static fields, the pool and
 * SDK_VERSION are created at class load.
 */
package com.bribefen.llh.dataprovider;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GlobalVariables {

	/**
	 * Mutable global that starts at 2.
	 */
	public static int netmode = 2;
	public static String dialPhoneNumber = "";

	/**
	 * At most five submitted tasks run at once; further tasks wait in the pool's unbounded queue
	 * instead of being rejected.
	 */
	public static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);

	public static final String UPDATE_ACCOUNT_TYPE = "update_account_type";

	/**
	 * Typical pairing: the path goes into the request, and the matching _ACTION string identifies
	 * that request separately.
	 */
	public static final String Flow_ACCT_HASRECHARGE = "/acct/hasrechargebyphone";
	public static final String Flow_ACCT_HASRECHARGE_ACTION = "flow_acct_hasrecharge_action";
	
	public static final String Flow_RECHARGE_SUCC = "flow_recharge_succ";
	
	
	public static final String Flow_USER_LOGIN = "/user/login2";
	public static final String Flow_USER_LOGIN_ACTION = "flow_user_login_action";
	
	public static final String Flow_USER_GETTOKEN = "/user/gettoken";
	public static final String Flow_USER_GETTOKEN_ACTION = "flow_user_gettoken_action";
	
	public static final String Flow_USER_RECHARGE = "/acct/recharge";
	public static final String Flow_USER_RECHARGE_ACTION = "flow_user_recharge_action";
	
	public static final String Flow_USER_REG_ACTION = "flow_user_reg_action";
	
	public static final String Flow_USER_REGCODE_ACTION = "flow_user_reg_code_action";
	
	public static final String Flow_USER_REGWITHCODE = "/user/regwithcode";
	public static final String Flow_USER_REGWITHCODE_ACTION = "flow_user_regwithcode_action";
	
	
	public static final String Flow_USER_STATIC = "/config/static";
	public static final String Flow_USER_STATIC_ACTION = "flow_user_static_action";
	
	
	public static final String Flow_ACCT_ALLRECORDS = "/acct/allrecords";
	public static final String Flow_ACCT_ALLRECORDS_ACTION = "flow_acct_allrecords_action";
	
	public static final String Flow_ACCT_OPENBANK = "/acct/openbank";
	public static final String Flow_ACCT_OPENBANK_ACTION = "flow_acct_openbank_action";

	
	/**
	 * Has no leading slash, so unlike its neighbours this is an identifier rather than a request
	 * path.
	 */
	public static final String Flow_USER_GETUPDATECODE = "flow_user_getupdatecode";
	
	public static final String Flow_USER_UPDATEPWDCODE = "/user/sendpwdcode";
	public static final String Flow_USER_UPDATEPWD = "flow_user_updatepwd";
	
	public static final String Flow_CONFIG_NOTICE = "/config/notice";
	
	public static final String Flow_CONFIG_UPGRADE = "/config/upgradeforv";
	
	public static final String FLOW_ACTION_RECHARGE_WEIXIN = "com..bribefen.llh.logic.rechargeweixin";
	public static final String FLOW_ACTION_RECHARGE_ALIPAY = "com.bribefen.llh.rechargealipay";

	public static final String Flow_ACCT_Query = "/acct/query2";
	
	public static final String Flow_ACCT_Query_ACTION = "flow_acct_query_action";
	
	public static final String Flow_USER_REGGETCODE = "/user/sendregcode";
	
	public static final String Flow_ACCT_GAINPDATA = "/acct/gainpdata";
	
	public static final String Flow_ACCT_GAINPDATA_ACTION = "flow_acct_gainpdata_action";
	
	public static final String Flow_USER_CHANGEPWD = "/user/changepwd";
	
	public static final String Flow_CONFIG_GOODSLIST = "/config/goodslist";
	
	public static final String FLOW_ACTION_UPDATEAPP = "flow_action.updateapp";
	
	public static final String Flow_CONFIG_GOODSLIST_ACTION = "flow_config_goodslist_action";
	
	public static final String Flow_CONFIG_GOODSLIST_OTHER_ACTION = "flow_config_goodslist_other_action";

	public static final String Flow_ACCT_GETSYSMSG_ACTION = "flow_acct_getsysmsg_action";
	public static final String Action_GlobalFunService = "com.guoling.dataprovider.GlobalFuntionService";

	/**
	 * These are char values 0 and 1 used as numeric type codes, not printable characters.
	 */
	public final static char IMAGE_TYPE_JIF = 0;
	public final static char IMAGE_TYPE_PNGORJPG = 1;

	public static final String KC_KeyMsg = "msg";

	/**
	 * Build.VERSION.SDK is a String, so it is parsed once at class load; a non-numeric value would
	 * throw NumberFormatException and abort initialization.
	 */
	public static int SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);

	public static String PHONE_MODEL = null;

	/**
	 * A boxed Float defaulting to 1.5.
	 */
	public static Float density = 1.5f;

	/**
	 * Both dimensions start at 0, so any division by them before they are assigned would fail.
	 */
	public static int width = 0;
	public static int height = 0;
	
	public static int curIndicator = 0;

	/** 一元夺宝活动状态变化（倒计时结束等）时广播 */
	public static final String ACTION_UPDATE_ACTIVITY = "com.bribefen.llh.updateactivity";

	/**
	 * Stored as a string rather than a boolean, so checks must compare text, and any value other
	 * than "yes" reads as a different state.
	 */
	public static String needShowNotice = "yes";
}
