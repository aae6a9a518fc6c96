/*
 * Shows a user's spread statistics: account-opening counts and settlement amounts for three
 * levels, plus recharge counts, recharge amounts and settlement amounts for two levels. onCreate
 * renders a JSON string passed in under the "jstr" extra. If there is none, it registers a
 * receiver for the query action, shows a progress dialog and calls RequestManager.querySpread.
 * onReceive turns a matching broadcast into a handler message, and handleMessage then fills the
 * views or shows the server's message. The right title button opens the withdraw screen and hands
 * it the last fetched reply, so that screen can skip its own query.
 */
package com.bribefen.llh.activity.spread;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.RequestManager;

import org.json.JSONObject;

public class SpreadQueryActivity extends BaseActivity implements View.OnClickListener {

	private Context context = this;

	private TextView onePeopleNumTv;
	private TextView twoPeopleNumTv;
	private TextView threePeopleNumTv;
	private TextView sumMoneyWithdrawTv;
	private TextView userMoneyNumTv;
	private TextView noUserMoneyNumTv;
	private TextView oneWithdrawNumTv;
	private TextView twoWithdrawNumTv;
	private TextView threeWithdrawNumTv;
	private TextView rechargeOnePeopleTv;
	private TextView rechargeTwoPeopleTv;
	private TextView rechargeOneMoneyTv;
	private TextView rechargeTwoMoneyTv;
	private TextView rechargeOneWithdrawTv;
	private TextView rechargeTwoWithdrawTv;
	/**
	 * Raw JSON of the last successful query reply. It is set only in handleMessage case 0, so it
	 * stays null when the screen was opened with the extra; the withdraw screen then runs its own
	 * query.
	 */
	private String jsonResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws an AndroidRuntimeException if a
		// window feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.spread_query);
		
		initTitleBar();
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		setRightButtonText(getString(R.string.withdraw));
		// Must run before fillQueryResult, which writes to the view fields assigned here.
		initViews();
		String json = this.getIntent().getStringExtra("jstr");
		// A null extra means no reply was handed over, so one is fetched. Otherwise the caller's
		// JSON is shown without any request.
		if (json == null) {
			requestQuery();
		} else {
			fillQueryResult(json);
		}
	}

	@Override
	protected void onRightButtonClick(Object tag) {
		super.onRightButtonClick(tag);
		Intent intent = new Intent(context, SpreadWithDrawActivity.class);
		// May pass null, which SpreadWithDrawActivity treats as a signal to query for itself.
		intent.putExtra("jstr", jsonResult);
		startActivity(intent);
	}

	private void requestQuery(){
		IntentFilter filter = new IntentFilter();
		// The same literal is checked in onReceive here and in SpreadWithDrawActivity. Changing
		// only one copy stops replies from being handled.
		filter.addAction("flow_spread_query_actionl");
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, filter);
		// Each branch of handleMessage dismisses this dialog.
		showProgressDialog("正在查询,请稍候...");
		RequestManager manager = RequestManager.getInstance();
		manager.querySpread(context);
	}
	
	private final char zeroChar = 0;
	private final char oneChar = 1;


	
	/**
	 * Caches the fifteen text views. findViewById searches the layout set in onCreate, so this
	 * must follow setContentView.
	 */
	public void initViews() {
		titleView.setText(getString(R.string.spread_query_tv));
		onePeopleNumTv = (TextView) findViewById(R.id.spread_onepeople_num_tv);
		twoPeopleNumTv = (TextView) findViewById(R.id.spread_twopeople_num_tv);
		threePeopleNumTv = (TextView) findViewById(R.id.spread_threepeople_num_tv);
		sumMoneyWithdrawTv = (TextView) findViewById(R.id.spread_summoney_withdraw_tv);
		userMoneyNumTv = (TextView) findViewById(R.id.spread_usermoney_num_tv);
		noUserMoneyNumTv = (TextView) findViewById(R.id.spread_nousermoney_num_tv);
		oneWithdrawNumTv = (TextView) findViewById(R.id.spread_onewithdraw_num_tv);
		twoWithdrawNumTv = (TextView) findViewById(R.id.spread_twowithdraw_num_tv);
		threeWithdrawNumTv = (TextView) findViewById(R.id.spread_threewithdraw_num_tv);
		rechargeOnePeopleTv = (TextView) findViewById(R.id.spread_recharge_onepeople_tv);
		rechargeTwoPeopleTv = (TextView) findViewById(R.id.spread_recharge_twopeople_tv);
		rechargeOneMoneyTv = (TextView) findViewById(R.id.spread_recharge_onemoney_tv);
		rechargeTwoMoneyTv = (TextView) findViewById(R.id.spread_recharge_twomoney_tv);
		rechargeOneWithdrawTv = (TextView) findViewById(R.id.spread_recharge_onewithdraw_tv);
		rechargeTwoWithdrawTv = (TextView) findViewById(R.id.spread_recharge_twowithdraw_tv);
	}

	/**
	 * Each label is a localized prefix joined to the raw server value, so khrs_1 = "12" shows the
	 * one-level prefix followed by 12. JSONObject.getString throws on a missing key. The first
	 * absent field therefore stops the rest: later views keep their old text and the four bank
	 * preferences are not written. The exception is only printed.
	 */
	public void fillQueryResult(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			onePeopleNumTv.setText(getString(R.string.spread_query_one_openbank) + jsonObject.getString("khrs_1"));
			twoPeopleNumTv.setText(getString(R.string.spread_query_two_openbank) + jsonObject.getString("khrs_2"));
			threePeopleNumTv.setText(getString(R.string.spread_query_three_openbank) + jsonObject.getString("khrs_3"));
			sumMoneyWithdrawTv.setText(jsonObject.getString("totaljsje"));
			userMoneyNumTv.setText(getString(R.string.spread_query_usermoney_tv) + jsonObject.getString("totalyjsje"));
			noUserMoneyNumTv.setText(getString(R.string.spread_query_nousermoney_tv) + jsonObject.getString("totalwjsje"));
			oneWithdrawNumTv.setText(getString(R.string.spread_query_onemoney_tv) + jsonObject.getString("khjsje_1"));
			twoWithdrawNumTv.setText(getString(R.string.spread_query_twomoney_tv) + jsonObject.getString("khjsje_2"));
			threeWithdrawNumTv.setText(getString(R.string.spread_query_threemoney_tv) + jsonObject.getString("khjsje_3"));

			rechargeOnePeopleTv.setText(getString(R.string.spread_query_one_openbank) + jsonObject.getString("czrs_1"));
			rechargeTwoPeopleTv.setText(getString(R.string.spread_query_two_openbank) + jsonObject.getString("czrs_2"));
			rechargeOneMoneyTv.setText(getString(R.string.spread_query_one_recharge) + jsonObject.getString("czje_1"));
			rechargeTwoMoneyTv.setText(getString(R.string.spread_query_two_recharge) + jsonObject.getString("czje_2"));
			rechargeOneWithdrawTv.setText(getString(R.string.spread_query_onemoney_tv) + jsonObject.getString("czjsje_1"));
			rechargeTwoWithdrawTv.setText(getString(R.string.spread_query_twomoney_tv) + jsonObject.getString("czjsje_2"));

			// These preference keys are shared with the withdraw and bank-setting screens, which
			// also write them; whichever screen writes last wins.
			PrefsUtil.putString(context, "jeky_spread_bank_name", jsonObject.getString("name"));
			PrefsUtil.putString(context, "jeky_spread_bank_no", jsonObject.getString("bankno"));
			PrefsUtil.putString(context, "jeky_spread_bank_bankname", jsonObject.getString("bankname"));
			PrefsUtil.putString(context, "jeky_spread_bank_maxmoney", jsonObject.getString("maxjsje"));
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
					// Stored as "jStr", which differs in case from the intent extra "jstr";
					// handleMessage reads it back under this spelling.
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
			bundle.putString("msg", msg);
			msgObj.setData(bundle);
			handler.sendMessage(msgObj);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// The reply is kept first so the withdraw button can forward it, then rendered.
			jsonResult = msg.getData().getString("jStr");
			fillQueryResult(msg.getData().getString("jStr"));
			dismissProgressDialog();
			break;
		case 1:
			dismissProgressDialog();
			mToast.show(msg.getData().getString("msg"), Toast.LENGTH_LONG);
			break;
		default:
			dismissProgressDialog();
			break;
		}
	}

}
