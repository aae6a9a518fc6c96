/*
 * Lets the user enter an account holder name, bank name and card number and submit them. Tapping
 * submit registers a receiver for the update-bank action, shows a progress dialog and calls
 * RequestManager.updateBank with the three field texts. onReceive turns the reply into a handler
 * message. On success, handleMessage stores the entered values in preferences, shows the server's
 * message, sets result code 10 and finishes. SpreadWithDrawActivity reacts to that result by
 * reloading the bank details it displays.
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
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.RequestManager;

import org.json.JSONObject;

public class SpreadSettingBankActivity extends BaseActivity implements View.OnClickListener {

	private Context context = this;
	private Button submitButton;
	private EditText bankNameEdit;
	EditText bankNoEdit;
	private EditText nameEdit;
	private final char zeroChar = 0;
	private final char oneChar = 1;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.spread_settingbank);
		initTitleBar();
		initViews();


	}
	
	/**
	 * Each tap creates and registers a new receiver. unregisterKcBroadcast runs first, before the
	 * field holding the previous receiver is overwritten.
	 */
	private void  submitBankInfo(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("flow_spread_updatebank_action");
		unregisterKcBroadcast();
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, filter);
		showProgressDialog("正在提交,请稍候...");
		RequestManager manager = RequestManager.getInstance();
		// The arguments are name, bank name, then card number, sent exactly as typed with no
		// trimming or checks here.
		manager.updateBank(context, nameEdit.getText().toString(), bankNameEdit.getText()
				.toString(), bankNoEdit.getText().toString());
	}

	public void initViews() {
		titleView.setText(getString(R.string.spread_settingbank_tv));
		bankNameEdit = (EditText) findViewById(R.id.spread_settingbank_bankname);
		bankNoEdit = (EditText) findViewById(R.id.spread_settingbank_bankno);
		nameEdit = (EditText) findViewById(R.id.spread_settingbank_name);
		submitButton = (Button) findViewById(R.id.spread_settingbank_btn);
		submitButton.setOnClickListener(this);
		bankNoEdit.addTextChangedListener(new BankNoTextWatcher(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.spread_settingbank_btn:

				submitBankInfo();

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
		if (action.equals("flow_spread_updatebank_action")) {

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
				// Saving happens before setResult and finish, so the preferences already hold the
				// new values when the withdraw screen reads them in onActivityResult.
				saveBankInfo();
				dismissProgressDialog();
				mToast.show(msg.getData().getString("msg"), Toast.LENGTH_LONG);
				// 10 is the result code SpreadWithDrawActivity checks before reloading bank
				// fields.
				setResult(10);
				finish();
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

	/**
	 * Writes the three preference keys that the query and withdraw screens also fill from server
	 * replies. The available-amount key is left untouched.
	 */
	private void saveBankInfo() {
		PrefsUtil.putString(context, "jeky_spread_bank_name", nameEdit.getText().toString());
		PrefsUtil.putString(context, "jeky_spread_bank_no", bankNoEdit.getText().toString());
		PrefsUtil.putString(context, "jeky_spread_bank_bankname", bankNameEdit.getText().toString());
	}
	
	public int[] cardSpacingPositions = new int[] { 4, 9, 14, 19, 24 };
	
}
