/*
 * Lets the user type another phone number, loads the flow packages that can be moved to it, shows
 * up to six of them as selectable text views, and sends a transfer request for the chosen one.
 * When the user enters a new 11-digit number, getOtherPhoneGoodsList registers a receiver and asks
 * VsBizUtil for the list. The reply broadcast reaches onReceive, which turns its JSON into a
 * handler message, and handleMessage then refills the views through setGoodslist or shows the
 * outcome. The fields selectFlow, goodsIds and donationPhone carry state between the watcher, the
 * click handler and these callbacks.
 */
package com.bribefen.llh.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.VsBizUtil;
import com.bribefen.llh.dataprovider.VsUserConfig;
import com.bribefen.llh.util.PhoneFormatter;
import com.bribefen.llh.widgets.DialogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 流量转移
 */

public class ActivityFlowDonation extends BaseActivity implements
		View.OnClickListener {

	private Context mContext = ActivityFlowDonation.this;
	/**
	 * Codes that onReceive posts and handleMessage switches on. They are final with constant
	 * initialisers, so they can serve as case labels on the int msg.what.
	 */
	private final char MSG_ID_Show_Succeed_Message = 0;
	private final char MSG_ID_Show_Fail_Message = 1;
	private final char MSG_ID_UPDATE_FLOW_Succeed_Message = 2;

	private TextView donation_phone, donation_flow_one, donation_flow_two,
			donation_flow_three, donation_flow_four, donation_flow_five,
			donation_flow_six;
	private Button donation_btn;

	/**
	 * Raw JSON array text read from VsUserConfig under the key jkey_goodslist_other_forus.
	 */
	String goodsList = null;
	/**
	 * Slot i holds the goodsid shown in the (i+1)th view. It is null before the first list loads,
	 * and slots past the returned count stay null.
	 */
	String[] goodsIds;

	/**
	 * 1-based position of the highlighted package, kept as a string ("1" to "6").
	 */
	private String selectFlow = "1";
	/**
	 * Last 11-digit number a goods list was requested for. The watcher compares against it so the
	 * same number is not fetched twice.
	 */
	private String donationPhone = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donation);
		initTitleBar();
		initView();

		showLeftNavButton(R.drawable.vs_title_back_selecter);
		titleView.setText(getResources().getString(R.string.donation_btn));
		VsApplication.getInstance().addActivity(this);
	}
	/**
	 * 获取其他手机号码的可转移流量
	 */
	public  void getOtherPhoneGoodsList(String donationPhone) {
		// Any earlier receiver is unregistered first, so only one KcBroadcastReceiver listens at a
		// time. The reply comes back as a broadcast with this action and is parsed in onReceive.
		IntentFilter filter = new IntentFilter();
		filter.addAction("flow_config_goodslist_other_action");
		unregisterKcBroadcast();
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, filter);

		// Every branch of handleMessage dismisses this dialog.
		showProgressDialog("正在拉取可提取的流量套餐,请稍候...");
		VsBizUtil.getInstance().getGoodsList(mContext, "2",
				"flow_config_goodslist_other_action",donationPhone);
	}

	public void initView() {
		donation_phone = (TextView) findViewById(R.id.donation_phone);
		donation_flow_one = (TextView) findViewById(R.id.donation_flow_one);
		donation_flow_two = (TextView) findViewById(R.id.donation_flow_two);
		donation_flow_three = (TextView) findViewById(R.id.donation_flow_three);
		donation_flow_four = (TextView) findViewById(R.id.donation_flow_four);
		donation_flow_five = (TextView) findViewById(R.id.donation_flow_five);
		donation_flow_six = (TextView) findViewById(R.id.donation_flow_six);
		donation_btn = (Button) findViewById(R.id.donation_btn);

		donation_btn.setOnClickListener(this);
		donation_flow_one.setOnClickListener(this);
		donation_flow_two.setOnClickListener(this);
		donation_flow_three.setOnClickListener(this);
		donation_flow_four.setOnClickListener(this);
		donation_flow_five.setOnClickListener(this);
		donation_flow_six.setOnClickListener(this);
		donation_btn.setText(getString(R.string.donation_btn));

		// The TextWatcher both triggers the goods-list fetch and keeps the field in 3-4-4 form.
		donation_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				Editable phoneNumberEditable = donation_phone.getEditableText();
				// Example: "138 0013 8000" strips to "13800138000", which is 11 characters. If
				// that differs from donationPhone, it is stored and fetched. Any other text falls
				// through to formatting.
				if (donation_phone.getText().toString().replace(" ", "")
						.trim().length() == 11
						&& (donationPhone == null 
							||  !donationPhone.equals(donation_phone.getText().toString().replace(" ", "")
									.trim())	)) {
					donationPhone = donation_phone.getText().toString()
							.replace(" ", "").trim();
					getOtherPhoneGoodsList(donationPhone);
				} else {
					// 格式化为3-4-4
					// 删除的正是分隔符时不再处理
					if (before == 1 && start == 3)
						return;
					// Index 8 is the second separator in "138 0013 8000", just as index 3 is the
					// first.
					if (before == 1 && start == 8)
						return;

					// Action 1 deletes the character at getDeleteIndex, 2 and 3 insert a space at
					// index 3 or 8, and 4 drops the last character. Changing the Editable here
					// fires this watcher again, so each follow-up edit is handled in a new call.
					switch (PhoneFormatter.getInstance().getEditAction(
							phoneNumberEditable.toString())) {
					case 1:
						int index = PhoneFormatter.getInstance()
								.getDeleteIndex(
										phoneNumberEditable.toString());
						phoneNumberEditable.delete(index, index + 1);
						break;

					case 2:
						phoneNumberEditable.insert(3, String.valueOf(' '));
						break;

					case 3:
						phoneNumberEditable.insert(8, String.valueOf(' '));
						break;

					case 4:
						phoneNumberEditable
								.delete(phoneNumberEditable.length() - 1,
										phoneNumberEditable.length());
						break;

					default:
						break;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Builds a fresh goodsIds each call, so ids from an earlier number are dropped. Any parse
	 * error, including a null goodsList or an entry without "name" or "goodsid", is caught and
	 * printed. Views and ids set before the error stay as they are.
	 */
	public void setGoodslist() {
 
		goodsIds = new String[6] ;

		goodsList = VsUserConfig.getDataString(mContext,"jkey_goodslist_other_forus");
		try {
			if (goodsList.length() > 1) {
				JSONArray jsonArray = new JSONArray(goodsList);
				int count = jsonArray.length();
				// Example: with "5" selected and a new list of 3 entries, the selection goes back
				// to the first package.
				if (Integer.parseInt(selectFlow) > count) {
					selectFlow = "1";
					setTvColor(1);
				}
				for (int i = 0; i < count; i++) {
					Object obj = jsonArray.get(i);
					if (obj == null) {
						return;
					}
					JSONObject jobj = (JSONObject) obj;
					
					// Only six views exist, so a seventh entry ends the loop.
					if(i>5){
						return	;
					}
					if (i == 0) {
						donation_flow_one
								.setText(jobj.getString("name"));
						donation_flow_one.setVisibility(View.VISIBLE);
					} else if (i == 1) {
						donation_flow_two
								.setText(jobj.getString("name"));
						donation_flow_two.setVisibility(View.VISIBLE);
					} else if (i == 2) {
						donation_flow_three
								.setText(jobj.getString("name"));
						donation_flow_three.setVisibility(View.VISIBLE);
					} else if (i == 3) {
						donation_flow_four
								.setText(jobj.getString("name"));
						donation_flow_four.setVisibility(View.VISIBLE);
					} else if (i == 4) {
						donation_flow_five
								.setText(jobj.getString("name"));
						donation_flow_five.setVisibility(View.VISIBLE);
					} else if (i == 5) {
						donation_flow_six
								.setText(jobj.getString("name"));
						donation_flow_six.setVisibility(View.VISIBLE);
					}
					goodsIds[i] = jobj.getString("goodsid");
					// Runs on each pass with the full count. For example, a count of 3 hides views
					// four to six.
					setTvInvisible(count);
				}

			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the views beyond count. INVISIBLE keeps their layout space. A count of 0, or 6 and
	 * above, hides none of them.
	 */
	public void setTvInvisible(int count) {
		if (count == 1) {
			donation_flow_six.setVisibility(View.INVISIBLE);
			donation_flow_five.setVisibility(View.INVISIBLE);
			donation_flow_four.setVisibility(View.INVISIBLE);
			donation_flow_three.setVisibility(View.INVISIBLE);
			donation_flow_two.setVisibility(View.INVISIBLE);
		} else if (count == 2) {
			donation_flow_six.setVisibility(View.INVISIBLE);
			donation_flow_five.setVisibility(View.INVISIBLE);
			donation_flow_four.setVisibility(View.INVISIBLE);
			donation_flow_three.setVisibility(View.INVISIBLE);
		} else if (count == 3) {
			donation_flow_six.setVisibility(View.INVISIBLE);
			donation_flow_five.setVisibility(View.INVISIBLE);
			donation_flow_four.setVisibility(View.INVISIBLE);
		} else if (count == 4) {
			donation_flow_six.setVisibility(View.INVISIBLE);
			donation_flow_five.setVisibility(View.INVISIBLE);
		} else if (count == 5) {
			donation_flow_six.setVisibility(View.INVISIBLE);
		}
	}

	// 流量转移
	private void getFlow(final String action,final String  goodsid,final String phone) {
		new DialogHelper.AlertBuilder(mContext)
				.setTitle("流量银行" + getResources().getString(R.string.prompt))
				.setMessage(String.format(mContext.getResources().getString(R.string.donation_dialcontent), donationPhone))
				.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								IntentFilter filter = new IntentFilter();
								filter.addAction(action);
								ActivityFlowDonation.this.unregisterKcBroadcast();
								ActivityFlowDonation.this.receiver = new KcBroadcastReceiver();
								ActivityFlowDonation.this.registerReceiver(ActivityFlowDonation.this.receiver,filter);
								showProgressDialog("正在提取流量,请稍候...");
								VsBizUtil.getInstance().getFlow(mContext,
										phone,goodsid,action);
								
							}
						}).setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the last registered receiver so it does not outlive the activity.
		unregisterKcBroadcast();
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String jStr = intent.getStringExtra("msg");
		String action = intent.getAction();
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		String msg = "";

		if (action.equals("flow_acct_gainpdata_action")) {
			try {
				JSONObject jData = new JSONObject(jStr);
				msg = jData.getString("msg");
				String code = jData.getString("code");
				// A transfer counts as successful only for code "0000".
				if (code.equals("0000")) {
					message.what = MSG_ID_Show_Succeed_Message;
				} else {
					message.what = MSG_ID_Show_Fail_Message;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg = getResources().getString(R.string.result_error);
				message.what = MSG_ID_Show_Fail_Message;
			}
			bundle.putString("msg", msg);
			message.setData(bundle);
			handler.sendMessage(message);

		} else if (action.equals("flow_config_goodslist_other_action")) {
			try {
				JSONObject jData = new JSONObject(jStr);
				msg = jData.getString("msg");
				String code = jData.getString("code");
				// For the goods list, "1021" is accepted as well as "0000", and either leads to
				// setGoodslist reading the cached list.
				if (code.equals("0000") || code.equals("1021") ) {
					message.what = MSG_ID_UPDATE_FLOW_Succeed_Message;
				} else {
					message.what = MSG_ID_Show_Fail_Message;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg = getResources().getString(R.string.result_error);
				message.what = MSG_ID_Show_Fail_Message;
			}
			bundle.putString("msg", msg);
			message.setData(bundle);
			handler.sendMessage(message);

		}
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case MSG_ID_Show_Succeed_Message:
			dismissProgressDialog();
			mToast.show(msg.getData().getString("msg"), Toast.LENGTH_SHORT);
			setResult(10, new Intent());
			finish(); 
			break; 
		case MSG_ID_Show_Fail_Message:
			dismissProgressDialog();
			mToast.show(msg.getData().getString("msg"), Toast.LENGTH_SHORT);
			break;
		case MSG_ID_UPDATE_FLOW_Succeed_Message:
			dismissProgressDialog();
			setGoodslist();
			break;
		default:
			dismissProgressDialog();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.donation_flow_two:
			setTvColor(2);
			selectFlow = "2";
			break;
		case R.id.donation_flow_one:
			setTvColor(1);
			selectFlow = "1";
			break;
		case R.id.donation_flow_three:
			setTvColor(3);
			selectFlow = "3";
			break;
		case R.id.donation_flow_five:
			setTvColor(5);
			selectFlow = "5";
			break;
		case R.id.donation_flow_four:
			setTvColor(4);
			selectFlow = "4";
			break;
		case R.id.donation_flow_six:
			setTvColor(6);
			selectFlow = "6";
			break;
		case R.id.donation_btn:
			String phone = donation_phone.getText().toString().replace(" ", "")
					.trim();
			// The number must be exactly 11 characters once spaces are removed. It must also
			// differ from the user's own number stored under PREFS_PHONE_NUMBER.
			if (phone.length() == 11 && phone.length() != 0) {
				if (phone.equals(VsUserConfig.getDataString(mContext, "PREFS_PHONE_NUMBER"))) {
					mToast.show(getResources().getString(
							R.string.donation_nousphone));
					break;
				}
				// Position n maps to goodsIds[n-1], so "3" sends goodsIds[2]. If no list has
				// loaded or that slot is null, the tap does nothing.
				if (selectFlow.equals("1") && goodsIds != null && goodsIds[0] != null) {
					getFlow("flow_acct_gainpdata_action",goodsIds[0],
							phone);
				} else if (selectFlow.equals("2") && goodsIds != null && goodsIds[1] != null) {
					getFlow("flow_acct_gainpdata_action",goodsIds[1],
							phone);
				} else if (selectFlow.equals("3") && goodsIds != null && goodsIds[2] != null) {
					getFlow("flow_acct_gainpdata_action",goodsIds[2],
							phone);
				} else if (selectFlow.equals("4") && goodsIds != null && goodsIds[3] != null) {
					getFlow("flow_acct_gainpdata_action",goodsIds[3],
							phone);
				} else if (selectFlow.equals("5") && goodsIds != null && goodsIds[4] != null) {
					getFlow("flow_acct_gainpdata_action",goodsIds[4],
							phone);
				} else if (selectFlow.equals("6") && goodsIds != null && goodsIds[5] != null) {
					getFlow("flow_acct_gainpdata_action",goodsIds[5],
							phone);
				}
			} else {
				mToast.show(getResources().getString(
						R.string.donation_norightphone));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Resets all six views to the line colour and then highlights only the given position. A value
	 * outside 1 to 6 leaves none highlighted.
	 */
	public void setTvColor(int position) {
		donation_flow_one.setTextColor(getResources().getColor(
				R.color.vs_line_color));
		donation_flow_two.setTextColor(getResources().getColor(
				R.color.vs_line_color));
		donation_flow_three.setTextColor(getResources().getColor(
				R.color.vs_line_color));
		donation_flow_four.setTextColor(getResources().getColor(
				R.color.vs_line_color));
		donation_flow_five.setTextColor(getResources().getColor(
				R.color.vs_line_color));
		donation_flow_six.setTextColor(getResources().getColor(
				R.color.vs_line_color));

		if (position == 1) {
			donation_flow_one.setTextColor(getResources().getColor(
					R.color.convert_selectflow_txt));
		} else if (position == 2) {
			donation_flow_two.setTextColor(getResources().getColor(
					R.color.convert_selectflow_txt));
		} else if (position == 3) {
			donation_flow_three.setTextColor(getResources().getColor(
					R.color.convert_selectflow_txt));
		} else if (position == 4) {
			donation_flow_four.setTextColor(getResources().getColor(
					R.color.convert_selectflow_txt));
		} else if (position == 5) {
			donation_flow_five.setTextColor(getResources().getColor(
					R.color.convert_selectflow_txt));
		} else if (position == 6) {
			donation_flow_six.setTextColor(getResources().getColor(
					R.color.convert_selectflow_txt));
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Paired with the onPause call so the analytics library records this screen's session.
		MobclickAgent.onResume(mContext);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
}
