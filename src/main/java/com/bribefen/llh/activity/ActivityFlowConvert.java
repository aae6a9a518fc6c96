/*
 * Shows up to six data-plan packages from a cached list and, after the user confirms, requests one
 * for the stored phone number. In onCreate, an empty cache under jkey_goodslist_forus triggers a
 * fetch through VsBizUtil. The reply comes to the updateGoodList receiver. Both that receiver and
 * onReceive turn the server's JSON reply into a handler message. handleMessage then either redraws
 * the list, shows a toast, or finishes with a result. Tapping a package only records selectFlow
 * and highlights it; convert_btn maps that choice to a goodsIds slot, and getFlow asks for
 * confirmation before registering a result receiver and sending the request.
 */
package com.bribefen.llh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.VsBizUtil;
import com.bribefen.llh.dataprovider.VsUserConfig;
import com.bribefen.llh.widgets.DialogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityFlowConvert extends BaseActivity implements View.OnClickListener {

	/**
	 * Field initializers run in the constructor, so this holds the activity itself and serves as
	 * the Context for config reads, dialogs and analytics.
	 */
	private Context mContext = this;
	private TextView convert_phone;// 手机号码
	private TextView convert_flow_one, convert_flow_two, convert_flow_three,
			convert_flow_four, convert_flow_five, convert_flow_six;// 流量套餐
	private TextView convert_info_tv;
	private TextView convert_gobank_tv;
	
	private Button convert_btn;// 立即提取
	
	// 处理各类型的消息
	private final char MSG_ID_Show_Succeed_Message = 0;// 显示提取流量成功的消息
	/**
	 * These char ids widen to int when stored in Message.what and serve as the case labels in
	 * handleMessage.
	 */
	private final char MSG_ID_Show_Fail_Message = 1;// 显示提取流量失败的消息
	private final char MSG_ID_UPDATE_FLOW_Succeed_Message = 2;// 更新查询流量套餐成功的消息
	/**
	 * Passed to startActivityForResult for the bank-opening screen; onActivityResult only calls
	 * super, so the returned result is not inspected.
	 */
	private static final int REQUEST_CODE_FOR_WEALTH_GAINFLOW = 99;
	
	String goodsList = null;// 请求返回的流量套餐
	/**
	 * Parallel to the six package views: slot i holds the goodsid of the item shown in view i+1,
	 * and a null slot means there is nothing to request there.
	 */
	String[] goodsIds;
	/**
	 * Defaults to the first package, so pressing convert without tapping a package requests
	 * goodsIds[0] if it exists, even though nothing is highlighted yet.
	 */
	private String selectFlow = "1";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert);
		initTitleBar();
		initView();
		
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		titleView.setText(getResources().getString(R.string.convert_userbtn));// 提取流量
		VsApplication.getInstance().addActivity(this);
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("flow_config_goodslist_action");
		// Registered before the fetch starts so its reply broadcast is caught; onDestroy
		// unregisters it.
		registerReceiver(updateGoodList, intentFilter);

		goodsList = VsUserConfig.getDataString(mContext, "jkey_goodslist_forus");
		// With an empty cache, setGoodslist below still runs and shows no packages; the list
		// appears only when the success broadcast makes handleMessage call setGoodslist, which
		// re-reads the same key.
		if (goodsList.length() == 0) {
			showProgressDialog("正在拉取可提取的流量套餐,请稍候...");
			VsBizUtil.getInstance().getGoodsList(mContext, "1", "flow_config_goodslist_action",
					VsUserConfig.getDataString(mContext, "PREFS_PHONE_NUMBER"));
		}
		setGoodslist();
	}
	/**
	 * 初始化页面
	 */
	public void initView() {
		convert_phone = (TextView) findViewById(R.id.convert_phone);
		convert_flow_one = (TextView) findViewById(R.id.convert_flow_one);
		convert_flow_two = (TextView) findViewById(R.id.convert_flow_two);
		convert_flow_three = (TextView) findViewById(R.id.convert_flow_three);
		convert_flow_four = (TextView) findViewById(R.id.convert_flow_four);
		convert_flow_five = (TextView) findViewById(R.id.convert_flow_five);
		convert_flow_six = (TextView) findViewById(R.id.convert_flow_six);
		convert_info_tv = (TextView) findViewById(R.id.convert_info_tv);
		convert_gobank_tv = (TextView) findViewById(R.id.convert_gobank_tv);
		convert_btn = (Button) findViewById(R.id.convert_btn);
		convert_btn.setOnClickListener(this);
		convert_phone.setText(VsUserConfig.getDataString(mContext, "PREFS_PHONE_NUMBER"));
		convert_flow_one.setOnClickListener(this);
		convert_flow_two.setOnClickListener(this);
		convert_flow_three.setOnClickListener(this);
		convert_flow_four.setOnClickListener(this);
		convert_flow_five.setOnClickListener(this);
		convert_flow_six.setOnClickListener(this);
	}
	
	/**
	 * 成功获取到流量套餐，并做逻辑处理。
	 */
	public void setGoodslist(){
		//如果是体验金账户
		if(VsUserConfig.getDataString(mContext, "JKey_acctbanktype").equals("0")){
			//体验套餐，提取流量的方式为，转入银行，提取。
			convert_info_tv.setText(getString(R.string.convert_experience_info));
			// For account type "0", the underlined link leads to the bank-opening screen through
			// the convert_gobank_tv case in onClick.
			convert_gobank_tv.setVisibility(View.VISIBLE);
			convert_gobank_tv.setText(Html.fromHtml("<u>" + getString(R.string.convert_gobank_info) + "</u>"));
			convert_gobank_tv.setOnClickListener(this);
			
		}else{
			//其他套餐，直接提取流量。
			convert_info_tv.setText(getString(R.string.convert_getflow_info));
			convert_gobank_tv.setVisibility(View.GONE);
		}
		try {
			goodsList = VsUserConfig.getDataString(mContext, "jkey_goodslist_forus");
			// Reallocated on every call, so a refresh drops ids from the previous list; its length
			// of six matches the six views.
			goodsIds = new String[6];
			// Strings of length 0 or 1 skip parsing and leave the views as they were; "[]" parses
			// but adds nothing.
			if(goodsList.length()>1){
					//解析返回的货品列表并展示出来
					JSONArray jsonArray = new JSONArray(goodsList);
					for (int i = 0, count = jsonArray.length(); i < count; i++) {
						Object obj = jsonArray.get(i);
						if (obj == null)
							break;
						// 获取对应的json对象
						JSONObject jobj = (JSONObject) obj;
						// Items past the sixth end the loop; an item that is not a JSONObject
						// throws at the cast above and is caught below.
						if(i>5) break;
							if (i == 0) {
								convert_flow_one.setText(jobj.getString("name"));
								convert_flow_one.setVisibility(View.VISIBLE);
							} else if (i == 1) {
								convert_flow_two.setText(jobj.getString("name"));
								convert_flow_two.setVisibility(View.VISIBLE);
							} else if (i == 2) {
								convert_flow_three.setText(jobj.getString("name"));
								convert_flow_three.setVisibility(View.VISIBLE);
							} else if (i == 3) {
								convert_flow_four.setText(jobj.getString("name"));
								convert_flow_four.setVisibility(View.VISIBLE);
							} else if (i == 4) {
								convert_flow_five.setText(jobj.getString("name"));
								convert_flow_five.setVisibility(View.VISIBLE);
							} else if (i == 5) {
								convert_flow_six.setText(jobj.getString("name"));
								convert_flow_six.setVisibility(View.VISIBLE);
							}	
							goodsIds[i] = jobj.getString("goodsid");
						// Called on every pass with the full count, so each call has the same
						// effect. For example, with count 3, the first pass hides views four to
						// six while views one to three are made visible as they are filled.
						setTvInvisible(count);
					}
			}
		} catch (Exception e) {
			// A missing "name" or "goodsid" key ends parsing here. Views already filled keep their
			// text, and if only goodsid was missing, that view shows a name but its slot stays
			// null.
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置流量控件的显示
	 * @param count
	 */
	public void setTvInvisible(int count){
		// Hides the views after position count, using INVISIBLE so the layout keeps their space; a
		// count of 6 or more hides nothing.
		if(count==1){
			convert_flow_six.setVisibility(View.INVISIBLE);
			convert_flow_five.setVisibility(View.INVISIBLE);
			convert_flow_four.setVisibility(View.INVISIBLE);
			convert_flow_three.setVisibility(View.INVISIBLE);
			convert_flow_two.setVisibility(View.INVISIBLE);
		}else if(count==2){
			convert_flow_six.setVisibility(View.INVISIBLE);
			convert_flow_five.setVisibility(View.INVISIBLE);
			convert_flow_four.setVisibility(View.INVISIBLE);
			convert_flow_three.setVisibility(View.INVISIBLE);
		}else if(count==3){
			convert_flow_six.setVisibility(View.INVISIBLE);
			convert_flow_five.setVisibility(View.INVISIBLE);
			convert_flow_four.setVisibility(View.INVISIBLE);
		}else if(count==4){
			convert_flow_six.setVisibility(View.INVISIBLE);
			convert_flow_five.setVisibility(View.INVISIBLE);
		}else if(count==5){
			convert_flow_six.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 获取套餐流量
	 * @param action
	 * @param goodsid
	 */
	private void getFlow(final String action,final String goodsid) {
		// Read once when the dialog is built; the positive-button listener sends this captured
		// number even if the stored value changes meanwhile.
		final String phone = VsUserConfig.getDataString(mContext, "PREFS_PHONE_NUMBER");

		DialogHelper.AlertBuilder builder = new DialogHelper.AlertBuilder(mContext);
		builder.setTitle("流量银行" + getResources().getString(R.string.prompt));
		builder.setMessage(String.format(mContext.getResources().getString(R.string.convert_dialcontent),phone));
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction(action);
						// Drops any receiver from an earlier confirmation before registering a new
						// one, so repeated requests do not stack receivers on the same action.
						unregisterKcBroadcast();
						receiver = new KcBroadcastReceiver();
						registerReceiver(receiver, intentFilter);
						showProgressDialog("正在提取流量,请稍候...");
						// The reply comes back as a broadcast with this action and is handled by
						// onReceive, which queues a message for handleMessage.
						VsBizUtil.getInstance().getFlow(mContext, phone, goodsid,action);
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create().show();
	}
	
	// 注销广播接收器
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers are released here. Nulling updateGoodList makes a repeated unregister
		// step skip it.
		unregisterKcBroadcast();

		if (updateGoodList != null) {
			unregisterReceiver(updateGoodList);
			updateGoodList = null;
		}
	}
	// 处理有中间层广播过来的消息
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		String jStr = intent.getStringExtra("msg");
		String action = intent.getAction();
		// Obtained before the action check; for any other action the message is simply never sent.
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();

		// Only code "0000" counts as success. Any other code shows the server's msg, and a parse
		// failure shows the generic result_error text instead.
		if (action.equals("flow_acct_gainpdata_action")) {
			String msg;
			try {
				JSONObject jData = new JSONObject(jStr);
				// 获取服务器返回的消息
				msg = jData.getString("msg");
				// 获取服务器返回码
				if (jData.getString("code").equals("0000")) {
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
		}
	}
	// 处理消息
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case MSG_ID_Show_Succeed_Message:
			dismissProgressDialog();
			mToast.show(msg.getData().getString("msg"), Toast.LENGTH_SHORT);
			// Result code 10 with an empty Intent tells the launching screen that the request
			// succeeded before this screen closes.
			setResult(10,new Intent());
			finish();
			break;
		case MSG_ID_Show_Fail_Message:
			dismissProgressDialog();
			mToast.show(msg.getData().getString("msg"), Toast.LENGTH_SHORT);
			break;
		case MSG_ID_UPDATE_FLOW_Succeed_Message:
			dismissProgressDialog();
			//刷新当前界面
			setGoodslist();
			break;
		default:
			// Unknown message ids still close the progress dialog so it cannot stay on screen.
			dismissProgressDialog();
			break;
		}
	}
	
	// 广播接收更新流量套餐列表
	BroadcastReceiver updateGoodList = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String jStr = intent.getStringExtra("msg");
			String action = intent.getAction();
			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();

			// On failure, the toast shows but the displayed list stays as it was, and the progress
			// dialog from onCreate is dismissed in handleMessage.
			if (action.equals("flow_config_goodslist_action")) {
				String msg;
				try {
					JSONObject jData = new JSONObject(jStr);
					msg = jData.getString("msg");
					if (jData.getString("code").equals("0000")) {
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
	};

	@Override
	public void onClick(View v) {
		// Package taps only record the choice and its highlight; no request is sent until
		// convert_btn is pressed.
		switch (v.getId()) {
		case R.id.convert_flow_one:
			setTvColor(1);
			selectFlow = "1";
			break;
		case R.id.convert_flow_two:
			setTvColor(2);
			selectFlow = "2";
			break;
		case R.id.convert_flow_three:
			setTvColor(3);
			selectFlow = "3";
			break;
		case R.id.convert_flow_four:
			setTvColor(4);
			selectFlow = "4";
			break;
		case R.id.convert_flow_five:
			setTvColor(5);
			selectFlow = "5";
			break;
		case R.id.convert_flow_six:
			setTvColor(6);
			selectFlow = "6";
			break;
		case R.id.convert_btn:
			// selectFlow "n" maps to goodsIds[n-1]. If that slot is null, for example when "4" is
			// picked but only three packages loaded, pressing the button does nothing and shows no
			// message.
			if(selectFlow.equals("1") && goodsIds[0]!=null)
				getFlow("flow_acct_gainpdata_action", goodsIds[0]);
			else if(selectFlow.equals("2") && goodsIds[1]!=null)
				getFlow("flow_acct_gainpdata_action", goodsIds[1]);
			else if(selectFlow.equals("3") && goodsIds[2]!=null)
				getFlow("flow_acct_gainpdata_action", goodsIds[2]);
			else if(selectFlow.equals("4") && goodsIds[3]!=null)
				getFlow("flow_acct_gainpdata_action", goodsIds[3]);
			else if(selectFlow.equals("5") && goodsIds[4]!=null)
				getFlow("flow_acct_gainpdata_action", goodsIds[4]);
			else if(selectFlow.equals("6") && goodsIds[5]!=null)
				getFlow("flow_acct_gainpdata_action", goodsIds[5]);
			break;
		case R.id.convert_gobank_tv:{
			//跳转到开通流量银行。
			Intent gobankIntent = new Intent(mContext, ActivityFlowOpenBank.class);
			//标记为体验账户开通流量银行
			gobankIntent.putExtra("experience_open", true);
			// The extra marks the bank opening as coming from an experience account.
			startActivityForResult(gobankIntent, REQUEST_CODE_FOR_WEALTH_GAINFLOW);
			break;}

		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * Resets all six views to the line colour and then highlights only the given 1-based position;
	 * any other value leaves none highlighted.
	 */
	public void setTvColor(int position){
		convert_flow_one.setTextColor(getResources().getColor(R.color.vs_line_color));
		convert_flow_two.setTextColor(getResources().getColor(R.color.vs_line_color));
		convert_flow_three.setTextColor(getResources().getColor(R.color.vs_line_color));
		convert_flow_four.setTextColor(getResources().getColor(R.color.vs_line_color));
		convert_flow_five.setTextColor(getResources().getColor(R.color.vs_line_color));
		convert_flow_six.setTextColor(getResources().getColor(R.color.vs_line_color));
		if(position == 1)
			convert_flow_one.setTextColor(getResources().getColor(R.color.convert_selectflow_txt));
		else if(position == 2)
			convert_flow_two.setTextColor(getResources().getColor(R.color.convert_selectflow_txt));
		else if(position == 3)
			convert_flow_three.setTextColor(getResources().getColor(R.color.convert_selectflow_txt));
		else if(position == 4)
			convert_flow_four.setTextColor(getResources().getColor(R.color.convert_selectflow_txt));
		else if(position == 5)
			convert_flow_five.setTextColor(getResources().getColor(R.color.convert_selectflow_txt));
		else if(position == 6)
			convert_flow_six.setTextColor(getResources().getColor(R.color.convert_selectflow_txt));
	}
	
	protected void onPause() {
			super.onPause();
			// Umeng session tracking: this pause pairs with the MobclickAgent.onResume call below
			// for each visit to the screen.
			MobclickAgent.onPause(mContext);
	}
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

}
