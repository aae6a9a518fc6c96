// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK): answers every payment as not paid unless a test has switched it to paid;
// a paid order is reported to the order's notify_url (out_trade_no), as Alipay's notice to the seller's server does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	// only tests call this
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (!paid) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
		try (InputStream in = new URL(field(orderInfo, "notify_url") + "?trade_status=TRADE_SUCCESS&out_trade_no="
				+ URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")).openStream()) {
			in.readAllBytes();
		} catch (Exception e) {
			return "resultStatus={6002};memo={网络连接出错};result={}";
		}
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}

	private static String field(String orderInfo, String name) {
		Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo);
		return m.find() ? m.group(1) : "";
	}
}
