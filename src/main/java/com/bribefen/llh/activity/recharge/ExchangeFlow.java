/*
 * Shows the user's 亿豆 balance, a grid of flow goods built from JSON cached in PrefsUtil, and a
 * phone field, and submits an exchange of the selected goods for that phone. The cached list is
 * chosen by bankType and mobileType. If nothing is cached, onCreate asks RequestManager for a
 * list, and GoodsListReceiver answers through handler. Typing an 11-digit number runs queryIsp.
 * Replies with the ISP or exchange actions are parsed in onReceive into handler messages.
 * handleMessage then makes every resulting UI change: it lowers the balance, shows a toast, or
 * re-reads mobileType and rebuilds the goods grid.
 */
package com.bribefen.llh.activity.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.entity.FlowOption;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.tabmain.TabMainActivity;
import com.bribefen.llh.widgets.DialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeFlow extends BaseActivity implements View.OnClickListener {
	/**
	 * Read from prefs in initViews and lowered locally after a successful exchange; this class
	 * never writes it back.
	 */
	private double balance;
	private String bankType;
	private String mobileType;
	private TextView balanceText;
	EditText phoneEdit;
	private ImageView phoneEditImage;
	private GridView goodsGrid;
	Button convertButton;
	private TextView priceText;
	/**
	 * Set by PhoneTextWatcher only when the stripped input has 11 digits; showConvertDialog reads
	 * the edit text itself instead.
	 */
	String phoneNumber;
	private final char CODE_NONE = 0;
	private final char CODE_ONE = 1;
	private final char CODE_TWO = 2;
	/**
	 * Holds the JSON string that loadGoods last read; onCreate uses it to decide whether to fetch
	 * the list from the server.
	 */
	String goodsListJson = null;
	private GoodsAdapter goodsAdapter;
	/**
	 * After loadGoods or selectItem at most one entry is selected, and ConvertConfirmListener
	 * submits whichever one is.
	 */
	ArrayList<FlowOption> goodsItems = new ArrayList<FlowOption>();
	/**
	 * pdata of the last submitted item, kept as a string until a success message subtracts it from
	 * balance.
	 */
	String convertedAmount = "0";
	Context context = this;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver goodsListReceiver = new GoodsListReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_flow);
		initTitleBar();
		titleView.setText(getResources().getString(R.string.exchange_title));
		// The key read here differs from "jkey_flow_mobiletype", which handleMessage reads after
		// an ISP or goods-list reply.
		mobileType = PrefsUtil.getString(context, "jkey_flow_mobiletype_us",
				"1");
		bankType = PrefsUtil.getString(context, "JKey_acctbanktype", "1");
		initViews();
		// Must run before the check below, because that check looks at the goodsListJson loadGoods
		// just read.
		loadGoods();
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		VsApplication.getInstance().addActivity(this);
		// 注册广播
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("flow_config_goodslist_action");
		registerReceiver(goodsListReceiver, intentfilter);

		// 如果本地没有保存商品兑换的列表信息，就从服务器端获取
		if (null == goodsListJson || goodsListJson.length() == 0) {
			RequestManager.getInstance().queryGoodsList(context,
					"flow_config_goodslist_action",
					PrefsUtil.getString(context, "PREFS_PHONE_NUMBER"));
		}
	}

	public void initViews() {
		balanceText = (TextView) findViewById(R.id.exchange_myyidou);
		phoneEdit = (EditText) findViewById(R.id.exchange_phone);
		phoneEditImage = (ImageView) findViewById(R.id.exchange_editphone_img);
		convertButton = (Button) findViewById(R.id.exchange_btn);
		priceText = (TextView) findViewById(R.id.exchange_goodsyidou_tv);
		// The stored value must parse as a double, otherwise onCreate throws here.
		balance = Double.parseDouble(PrefsUtil.getString(context, "JKey_pdata"));
		balanceText.setText(balance + "亿豆");
		phoneEdit.setText(PrefsUtil.getString(context, "PREFS_PHONE_NUMBER"));
		// The phone field stays uneditable until the edit image is tapped in onClick.
		phoneEdit.setFocusableInTouchMode(false);
		// The button is enabled here whatever the number's length; PhoneTextWatcher later toggles
		// it.
		convertButton.setOnClickListener(this);
		phoneEditImage.setOnClickListener(this);
		// Added after setText, so filling in the saved number does not trigger queryIsp.
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
	}

	// 判断号码运营商类型
	public void queryIsp(String phoneNum) {
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("flow_acct_isp_action");
		// Any earlier receiver is replaced, so only one is registered at a time.
		unregisterKcBroadcast();
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, intentfilter);
		showProgressDialog("正在拉取可提取的流量套餐,请稍候...");
		RequestManager.getInstance().queryIsp(phoneNum, context,
				"flow_acct_isp_action");
	}

	/**
	 * 获取流量商品商品列表
	 */
	public void loadGoods() {
		try {
			// 清空列表
			goodsItems.clear();
			// 获取商品列表
			if (bankType.equals("0") || bankType.equals("1")) {
				// A mobileType other than "1", "2" or "3" leaves goodsListJson at its previous
				// value.
				if (mobileType.equals("1")) {
					goodsListJson = PrefsUtil.getString(context,
							"jkey_goodslist_forus_yd");
				} else if (mobileType.equals("2")) {
					goodsListJson = PrefsUtil.getString(context,
							"jkey_goodslist_forus_lt");
				} else if (mobileType.equals("3")) {
					goodsListJson = PrefsUtil.getString(context,
							"jkey_goodslist_forus_dx");
				}
			}
			else {
				if (mobileType.equals("1")) {
					goodsListJson = PrefsUtil.getString(context,
							"jkey_goodslist_forus_yd_2");
				} else if (mobileType.equals("2")) {
					goodsListJson = PrefsUtil.getString(context,
							"jkey_goodslist_forus_lt_2");
				} else if (mobileType.equals("3")) {
					goodsListJson = PrefsUtil.getString(context,
							"jkey_goodslist_forus_dx_2");
				}
			}

			// 如果商品列表数据不为空，则解析
			if (null != goodsListJson && goodsListJson.length() > 1) {
				JSONArray jsonArray = new JSONArray(goodsListJson);
				int length = jsonArray.length();
				int i;
				boolean isDefault = true;
				for (i = 0; i < length; i++) {
					Object obj = jsonArray.get(i);
					if (obj == null)
						break;
					JSONObject json = (JSONObject) obj;
					// A non-numeric pdata or a missing key throws into the catch below, which
					// keeps the items added so far and skips rebuilding the adapter.
					int pdata = Integer.parseInt(json.getString("pdata"));
					// 如果当前商品亿豆小于100则不显示在列表中
					if (pdata >= 100) {
						FlowOption flowOption = null;
						// The first kept item starts selected, so the price label and the confirm
						// action have a selection without any tap.
						if (isDefault) {
							isDefault = false;
							flowOption = new FlowOption(json.getString("goodsid"),
									json.getString("name"),
									json.getString("bid"),
									json.getString("price"),
									json.getString("pdata"), true);
						} else {
							flowOption = new FlowOption(json.getString("goodsid"),
									json.getString("name"),
									json.getString("bid"),
									json.getString("price"),
									json.getString("pdata"), false);
						}
						goodsItems.add(flowOption);
					}
				}
			}
			// A fresh adapter is set on every load, so the grid shows the rebuilt goodsItems.
			goodsAdapter = new GoodsAdapter();
			goodsGrid = (GridView) findViewById(R.id.exchange_girdview);
			goodsGrid.setAdapter(goodsAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads goodsItems directly on every call, so changes show after notifyDataSetChanged or a new
	 * adapter.
	 */
	class GoodsAdapter extends BaseAdapter {
		/**
		 * Exposed so that GoodsItemClickListener can reach selectItem.
		 */
		final ExchangeFlow flow = ExchangeFlow.this;
		LayoutInflater inflater = LayoutInflater.from(context);

		@Override
		public int getCount() {
			return goodsItems.size();
		}

		@Override
		public Object getItem(int position) {
			return goodsItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and caches the child views only for a new cell; recycled cells reuse the
			// holder stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater
						.inflate(R.layout.recharge_flow_item, null);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.convert_flow_tv);
				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.convert_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Binding the selected cell also writes the activity's price label, so the label
			// follows the selection whenever that cell is drawn.
			if (goodsItems.get(position).isSelected()) {
				holder.priceText.setTextColor(getResources().getColor(
						R.color.White));
				holder.priceText
						.setBackgroundResource(R.drawable.vs_gree_btn_shape_bg);
				priceText.setText("亿豆价:\n"
						+ goodsItems.get(position).getPdata() + "亿豆");
			} else {
				holder.priceText.setTextColor(getResources().getColor(
						R.color.vs_orange));
				holder.priceText
						.setBackgroundResource(R.drawable.vs_gree_border_shape_bg);
			}
			holder.priceText.setText(goodsItems.get(position).getPdata() + "M");
			// A new listener is attached on each bind, so a recycled cell always reports its
			// current position.
			holder.layout.setOnClickListener(new GoodsItemClickListener(this,
					position));
			return convertView;
		}

	}

	class ViewHolder {
		private LinearLayout layout;
		private TextView priceText;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁口广播接收者
		if (goodsListReceiver != null) {
			unregisterReceiver(goodsListReceiver);
			goodsListReceiver = null;
		}
	}

	/**
	 * Keeps a single selection: every other item is cleared, and a position outside the list
	 * clears them all.
	 */
	public void selectItem(int position) {
		for (int i = 0; i < goodsItems.size(); i++) {
			if (position == i) {
				goodsItems.get(i).setSelected(true);
			} else {
				goodsItems.get(i).setSelected(false);
			}
		}
		goodsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exchange_editphone_img:
			// Makes the field editable on demand, places the caret at the end of the existing text
			// and forces the keyboard open.
			phoneEdit.setFocusable(true);
			phoneEdit.setFocusableInTouchMode(true);
			phoneEdit.setCursorVisible(true);
			Editable text = phoneEdit.getText();
			if (text instanceof Spannable) {
				Selection.setSelection((Spannable) text, text.length());
			}
			phoneEdit.requestFocus();
			phoneEdit.requestFocusFromTouch();
			showKeyboard(phoneEdit);
			break;
		case R.id.exchange_btn:
			showConvertDialog();
			break;
		default:
			break;
		}

	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Exchange succeeded. For example, balance 500 and convertedAmount "100" show 400.0亿豆.
		case 0:
			dismissProgressDialog();
			mToast.show(msg.getData().getString("msg"), Toast.LENGTH_LONG);
			balance = balance - Double.parseDouble(convertedAmount);
			balanceText.setText(balance + "亿豆");
			TabMainActivity.isFirstLaunch = true;
			break;
		case 1:
			dismissProgressDialog();
			mToast.show(msg.getData().getString("msg"), Toast.LENGTH_LONG);
			break;
		case 2:
			// The ISP or goods-list query succeeded, so the stored mobile type is re-read and the
			// grid rebuilt from the matching cached list.
			dismissProgressDialog();
			// 读取运营商类型
			mobileType = PrefsUtil.getString(context, "jkey_flow_mobiletype");
			// 刷新按钮列表
			loadGoods();
			break;
		// Any other code only dismisses the progress dialog.
		default:
			dismissProgressDialog();
			break;
		}
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// The extra carries the JSON reply body, with "code" and "msg" fields.
		String msg = intent.getStringExtra("msg");
		String action = intent.getAction();
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		// 兑换亿豆
		if (action.equals("flow_acct_gainpdata_action")) {
			String m = "";
			try {
				JSONObject json = new JSONObject(msg);
				m = json.getString("msg");
				// Only code "0000" counts as success; any other code shows the server's msg as a
				// failure.
				if (json.getString("code").equals("0000")) {
					message.what = 0;
				} else {
					message.what = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				m = getResources().getString(R.string.result_error);
				message.what = 1;
			}
			bundle.putString("msg", m);
			message.setData(bundle);
			handler.sendMessage(message);
		}
		// 运营商查询
		else if (action.equals("flow_acct_isp_action")) {
			String m = "";
			try {
				JSONObject json = new JSONObject(msg);
				m = json.getString("msg");
				if (json.getString("code").equals("0000")) {
					// Success maps to the same message as a goods-list reply, so both reload the
					// goods.
					message.what = 2;
				} else {
					message.what = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				m = getResources().getString(R.string.result_error);
				message.what = 1;
			}
			bundle.putString("msg", m);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	public void showConvertDialog() {
		// Spaces inserted by PhoneTextWatcher are removed, so "123 4567 8901" becomes
		// "12345678901" in the dialog and in the request.
		final String phoneNumber = phoneEdit.getText().toString()
				.replace(" ", "").trim();
		new DialogHelper.AlertBuilder(context)
				.setTitle("流量银行" + getResources().getString(R.string.prompt))
				.setMessage(
						String.format(context.getResources().getString(
								R.string.convert_dialcontent), phoneNumber))
				.setPositiveButton(getResources().getString(R.string.ok),
						new ConvertConfirmListener(this, phoneNumber))
				.setNegativeButton(getResources().getString(R.string.cancel),
						new CancelListener(this)).create().show();
	}

	/**
	 * 显示软键盘
	 * 
	 * @param edit
	 *            输入控件
	 */
	public void showKeyboard(View edit) {
		InputMethodManager imm = (InputMethodManager) edit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard even though the focus came from code, not from a touch.
		imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
	}
}
