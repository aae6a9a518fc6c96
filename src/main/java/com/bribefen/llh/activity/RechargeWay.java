/*
 * Lets the user choose Alipay (type 1) or WeChat Pay (type 2) and places the order. onClick
 * registers a receiver for the chosen type's action and sends the recharge request. onReceive
 * turns the JSON reply into message 2 with the order info, or message 3 with an error text.
 * handleMessage then hands Alipay order info to RechargeWayPayRunnable on a new thread, or opens
 * WXPayEntryActivity with the order number and finishes; message 1 handles the Alipay result
 * string.
 */
package com.bribefen.llh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.dataprovider.GlobalVariables;
import com.bribefen.llh.wxapi.WXPayEntryActivity;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 选择支付方式(支付宝/微信)并下单.
 * extras: id, goodsid, price, name, expiration, pdata, isOpenBank, sid, aid, number, isOneBuyAcitivty
 */
public class RechargeWay extends BaseActivity implements View.OnClickListener {
	public static final String ACTION_RECHARGE = "com.bribefen.llh.action_recharge";
	/** 一元抢购的支付, 结果页显示抢购记录按钮 */
	public static boolean isOneBuy;
	/** 结果页按钮不改为流量券 */
	public static boolean keepButtonTag;

	/** {类型, 名称, 说明} */
	private static final String[][] PAY_TYPES = { { "1", "支付宝支付", "推荐有支付宝账号的用户使用" },
			{ "2", "微信支付", "推荐安装微信5.0及以上版本的用户使用" } };
	/**
	 * Indexed in parallel with PAY_TYPES, so both arrays must keep the same length and order.
	 */
	private static final int[] PAY_ICONS = { R.drawable.vs_recharge_alipay, R.drawable.vs_recharge_alipay_weixin };

	/**
	 * Holds the selected type code; 1 is preselected, and a row shows as selected when its first
	 * element equals this value as a string.
	 */
	int payType = 1;
	RechargeAdapter adapter;
	private String goodsId, number, sid, orderNo;
	private RechargeWayFinishReceiver finishReceiver = new RechargeWayFinishReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kc_charge_way);
		initTitleBar();
		titleView.setText(R.string.recharge_type_title);
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("goodsid");
		// Defaults to 1 when the extra is absent, and the total is price times number: "9.90" × 2
		// gives 19.80, shown as "19.8元", and "10" × 3 shows "30元" because toPlainString avoids
		// "3E+1"; the price extra must be a decimal string.
		number = String.valueOf(intent.getIntExtra("number", 1));
		sid = intent.getStringExtra("sid") == null ? "" : intent.getStringExtra("sid");
		// These flags are static, so they outlive this activity, and each new RechargeWay
		// overwrites them.
		isOneBuy = intent.getBooleanExtra("isOneBuyAcitivty", false);
		keepButtonTag = intent.getBooleanExtra("isOpenBank", false);

		((TextView) findViewById(R.id.recharge_goods_info)).setText(intent.getStringExtra("name"));
		((TextView) findViewById(R.id.recharge_goods_money)).setText(new BigDecimal(intent.getStringExtra("price")).multiply(new BigDecimal(number)).stripTrailingZeros().toPlainString() + "元");
		((TextView) findViewById(R.id.charge_account_num)).setText(PrefsUtil.getString(this, "PREFS_PHONE_NUMBER"));
		adapter = new RechargeAdapter();
		((ListView) findViewById(R.id.charge_package_listview)).setAdapter(adapter);
		findViewById(R.id.recharge_btn).setOnClickListener(this);
		registerReceiver(finishReceiver, new IntentFilter(ACTION_RECHARGE));
	}

	@Override
	public void onClick(View v) {
		// payType picks both the broadcast action and the recharge type sent to the server; any
		// value other than 1 is treated as WeChat.
		String action = payType == 1 ? GlobalVariables.FLOW_ACTION_RECHARGE_ALIPAY
				: GlobalVariables.FLOW_ACTION_RECHARGE_WEIXIN;
		unregisterKcBroadcast();
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, new IntentFilter(action));
		showProgressDialog("正在提交订单,请稍候...");
		RequestManager.getInstance().recharge(context, "", action, goodsId,
				payType == 1 ? DfineAction.Recharge_type_alipay : DfineAction.Recharge_type_weixin, number, sid);
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		Message message = handler.obtainMessage();
		try {
			JSONObject json = new JSONObject(intent.getStringExtra("msg"));
			// Only code "0000" counts as success. A missing orderno or orderinfo becomes ""
			// through JsonUtil, while a missing code, or a missing msg on failure, throws and
			// falls back to the result_error text.
			if ("0000".equals(json.getString("code"))) {
				orderNo = JsonUtil.getString(json, "orderno");
				message.what = 2;
				message.obj = JsonUtil.getString(json, "orderinfo");
			} else {
				message.what = 3;
				message.obj = json.getString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 3;
			message.obj = getString(R.string.result_error);
		}
		handler.sendMessage(message);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 支付宝返回
			String result = (String) msg.obj;
			// Success is detected by the literal substring resultStatus={9000}; a null result or
			// any other result only shows a toast and leaves this screen open.
			if (result != null && result.contains("resultStatus={9000}")) {
				showPayResult(result);
			} else {
				mToast.show("支付未完成");
			}
			break;
		case 2: // 下单成功
			dismissProgressDialog();
			if (payType == 1) {
				new Thread(new RechargeWayPayRunnable(this, (String) msg.obj)).start();
			} else {
				showPayResult("");
			}
			break;
		case 3:
			dismissProgressDialog();
			mToast.show((String) msg.obj);
			break;
		}
	}

	/**
	 * orderNo comes from the last successful order reply; finishing afterwards keeps Back from
	 * returning to this screen.
	 */
	private void showPayResult(String data) {
		Intent intent = new Intent(context, WXPayEntryActivity.class);
		intent.putExtra("orderno", orderNo);
		intent.putExtra("data", data);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		unregisterKcBroadcast();
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	class RechargeAdapter extends BaseAdapter {
		final RechargeWay rechargeWay = RechargeWay.this;

		@Override
		public int getCount() {
			return PAY_TYPES.length;
		}

		@Override
		public Object getItem(int position) {
			return PAY_TYPES[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(rechargeWay).inflate(R.layout.vs_recharge_item, null);
			}
			String[] payment = PAY_TYPES[position];
			((ImageView) view.findViewById(R.id.charge_paytypes_img)).setImageResource(PAY_ICONS[position]);
			((TextView) view.findViewById(R.id.charge_package_name)).setText(payment[1]);
			((TextView) view.findViewById(R.id.charge_package_hint)).setText(payment[2]);
			((ImageView) view.findViewById(R.id.charge_select_img)).setImageResource(
					payment[0].equals(String.valueOf(payType)) ? R.drawable.recharge_select_yes : R.drawable.recharge_select_no);
			// A new listener with this row's data is set on every bind, so a recycled view never
			// keeps the previous row's listener.
			view.setOnClickListener(new RechargeWayTypeClickListener(this, payment));
			return view;
		}
	}
}
