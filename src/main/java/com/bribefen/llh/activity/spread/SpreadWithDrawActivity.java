/*
 * Shows the withdrawable amount and the bank account on file, and submits a withdrawal of a
 * whole-number amount. onCreate fills the views from the "jstr" extra, or queries the server the
 * same way the query screen does when the extra is absent. A single onReceive handles both query
 * and withdraw actions. It posts what 0 for a successful query, 2 for a successful withdrawal and
 * 1 for any failure, and handleMessage renders, shows a dialog or toasts to match. The
 * bank-setting link opens SpreadSettingBankActivity for a result, and result code 10 reloads the
 * bank fields from preferences.
 */
package com.bribefen.llh.activity.spread;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.RequestManager;

import org.json.JSONObject;

public class SpreadWithDrawActivity extends BaseActivity implements View.OnClickListener {

	private Context context = this;
	private TextView nameTv;
	private TextView bankNoTv;
	private TextView bankNameTv;
	private TextView bankSettingTv;
	private TextView hasMoneyTv;
	private Button withdrawButton;
	private EditText moneyEdit;
	/**
	 * Holds only the JSON from the extra. Later query replies don't update it, so after a self-run
	 * query the title button forwards null and the query screen requests again.
	 */
	private String jsonResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.spread_withdraw);
		initTitleBar();
		setRightButtonText(getString(R.string.query));
		initViews();
		jsonResult = this.getIntent().getStringExtra("jstr");
		if (jsonResult == null)
			requestQuery();
		else
			fillBankInfo(jsonResult);
	}

	@Override
	protected void onRightButtonClick(Object tag) {
		super.onRightButtonClick(tag);
		Intent intent = new Intent(context, SpreadQueryActivity.class);
		// The query screen renders this JSON directly when it is non-null.
		intent.putExtra("jstr", jsonResult);
		startActivity(intent);
	}

	private void requestQuery() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("flow_spread_query_actionl");
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, filter);
		showProgressDialog("正在查询,请稍候...");
		RequestManager manager = RequestManager.getInstance();
		manager.querySpread(context);
	}

	/**
	 * The receiver and dialog are set up before parsing, so a bad amount must close the dialog in
	 * the catch. Integer.parseInt accepts only an optional sign and digits: "050" becomes 50 and
	 * is sent as "50", and "-5" passes too. "12.5", "", " 100" or values above 2147483647 throw
	 * and show the format toast without sending a request.
	 */
	private void requestWithdraw() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("flow_spread_withdraw_action");
		// This screen may still hold the query receiver registered in onCreate. This call runs
		// before that field is overwritten with the withdraw receiver.
		unregisterKcBroadcast();
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, filter);
		showProgressDialog("正在提取,请稍候...");
		try {
			int num = Integer.parseInt(moneyEdit.getText().toString());
			RequestManager manager = RequestManager.getInstance();
			manager.withdraw(context, num + "");
		} catch (Exception e) {
			mToast.show("提取金额格式错误");
			dismissProgressDialog();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private final char zeroChar = 0;
	private final char twoChar = 2;
	private final char oneChar = 1;

	public void initViews() {
		titleView.setText(getString(R.string.spread_withdraw_tv));
		hasMoneyTv = (TextView) findViewById(R.id.spread_withdraw_hasmoney);
		bankNameTv = (TextView) findViewById(R.id.spread_withdraw_bankname);
		bankNoTv = (TextView) findViewById(R.id.spread_withdraw_bankno);
		nameTv = (TextView) findViewById(R.id.spread_withdraw_name);
		moneyEdit = (EditText) findViewById(R.id.spread_withdraw_money);
		bankSettingTv = (TextView) findViewById(R.id.bank_setting_tv);
		withdrawButton = (Button) findViewById(R.id.spread_withdraw_btn);
		bankSettingTv.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
	}

	/**
	 * Only maxjsje is read with JSONObject.getString, which throws on a missing key and skips
	 * everything after it. The other fields go through JsonUtil.getString. The amount is prefixed
	 * with a yuan sign, so "500" shows as ¥500. All four values are also written to the
	 * preferences shared with the other spread screens.
	 */
	public void fillBankInfo(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			hasMoneyTv.setText("¥" + jsonObject.getString("maxjsje"));
			nameTv.setText(JsonUtil.getString(jsonObject, "name"));
			bankNoTv.setText(JsonUtil.getString(jsonObject, "bankno"));
			bankNameTv.setText(JsonUtil.getString(jsonObject, "bankname"));
			PrefsUtil.putString(context, "jeky_spread_bank_name", JsonUtil.getString(jsonObject, "name"));
			PrefsUtil.putString(context, "jeky_spread_bank_no", JsonUtil.getString(jsonObject, "bankno"));
			PrefsUtil.putString(context, "jeky_spread_bank_bankname", JsonUtil.getString(jsonObject, "bankname"));
			PrefsUtil.putString(context, "jeky_spread_bank_maxmoney", JsonUtil.getString(jsonObject, "maxjsje"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spread_withdraw_btn:
			requestWithdraw();
			break;
		case R.id.bank_setting_tv:
			// onActivityResult ignores request code 999 and looks only at the result code.
			startActivityForResult(new Intent(context, SpreadSettingBankActivity.class), 999);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String json = intent.getStringExtra("msg");
		String action = intent.getAction();
		String msg = "";
		Message msgObj = handler.obtainMessage();
		Bundle bundle = new Bundle();
		if (action.equals("flow_spread_query_actionl")) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				msg = jsonObject.getString("msg");
				String code = jsonObject.getString("code");
				if (code.equals("0000")) {
					bundle.putString("jStr", json);
					msgObj.what = 0;
				} else {
					msgObj.what = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg = getResources().getString(R.string.result_error);
				msgObj.what = 1;
			}
		} else if (action.equals("flow_spread_withdraw_action")) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				msg = jsonObject.getString("msg");
				String code = jsonObject.getString("code");
				if (code.equals("0000")) {
					bundle.putString("jStr", json);
					msgObj.what = 2;
				} else {
					msgObj.what = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg = getResources().getString(R.string.result_error);
				msgObj.what = 1;
			}
		}

		bundle.putString("msg", msg);
		msgObj.setData(bundle);
		handler.sendMessage(msgObj);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			fillBankInfo(msg.getData().getString("jStr"));
			dismissProgressDialog();
			break;
		case 1:
			dismissProgressDialog();
			mToast.show(msg.getData().getString("msg"), Toast.LENGTH_LONG);
			break;
		case 2:
			dismissProgressDialog();
			// There is no title; the server's msg becomes the dialog body.
			showMessageDialog(null, msg.getData().getString("msg"));
			break;
		default:
			dismissProgressDialog();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 10) {
			nameTv.setText(PrefsUtil.getString(context, "jeky_spread_bank_name"));
			bankNoTv.setText(PrefsUtil.getString(context, "jeky_spread_bank_no"));
			bankNameTv.setText(PrefsUtil.getString(context, "jeky_spread_bank_bankname"));
		}
	}

}
