/*
 * Lets a user enter a phone number and a new password, then requests a password-reset SMS code.
 * The button handler checks both fields, registers a broadcast receiver for the request's action
 * and calls VsBizUtil. onReceive parses the JSON reply and posts a message to the handler, which
 * on success opens MsgVerifyActivity with the phone and password. phoneNumber and pwd are stored
 * at the tap so the handler can forward them later. A text watcher formats the phone field as
 * 3-4-4 digits separated by dashes.
 */
package com.bribefen.llh.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.VsBizUtil;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.NetworkUtil;
import com.bribefen.llh.dataprovider.GlobalVariables;

import org.json.JSONObject;

/**
 * 找回密码 
 */
public class VsSetPhoneActivity extends BaseActivity implements
		View.OnClickListener {
	
	private EditText vs_set_phone_edit;// 输入手机号
	private EditText vs_set_pwd_edit;

	private Button vs_set_phone_next_btn;// 获取短信校验码

	// 存储上一次变化的数字长度
	private int oldLength = 0;
	// 判断是否增加数字
	private boolean deleting = false;
	/**
	 * Set on each button tap and read when the success message arrives, so they hold the values
	 * from the most recent submission.
	 */
	private String pwd = null;
	private String phoneNumber;

	private final char MSG_ID_GET_VERIFY_SUCC = 301;
	private final char MSG_ID_Show_Fail_Message = 302;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vs_set_phone_layout);
		initTitleBar();
		titleView.setText(R.string.vs_set_phone_title_hint1);
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		initView();

		VsApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	private void initView() {
		vs_set_phone_edit = (EditText) findViewById(R.id.vs_set_phone_edit);
		vs_set_pwd_edit = (EditText) findViewById(R.id.vs_set_pwd_edit);

		vs_set_phone_next_btn = (Button) findViewById(R.id.vs_set_phone_next_btn);

		vs_set_phone_next_btn.setOnClickListener(this);

		vs_set_phone_edit.addTextChangedListener(new SetPhoneWatcher());

		// Prefills the phone from the launching intent's "phone" extra and moves the cursor to its
		// end; setText also runs the watcher, which adds a dash only if the text is 3 or 8
		// characters long.
		String phone = getIntent().getStringExtra("phone");
		if (phone != null && !"".equals(phone)) {
			vs_set_phone_edit.setText(phone);
			vs_set_phone_edit.setSelection(phone.length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vs_set_phone_next_btn:
			// Dashes inserted by the watcher are stripped, so "138-1234-5678" becomes the 11-digit
			// "13812345678".
			phoneNumber = vs_set_phone_edit.getText().toString().replaceAll("-", "").trim();
			pwd = vs_set_pwd_edit.getText().toString().trim();
			// The password is checked first, so a short password is reported even when the phone
			// is also wrong; because of trim, surrounding spaces don't count toward the six
			// characters.
			if (pwd == null || pwd.equals("") || pwd.length() < 6) {
				mToast.show("密码不能为空,且长度不能少于6位");
				break;
			}
			if (phoneNumber != null && !"".equals(phoneNumber)
					&& phoneNumber.length() == 11) {
				if (DialogUtil.isValidPhone(phoneNumber)) {
					// With no network nothing further happens here and no message is shown.
					if (NetworkUtil.isNetworkAvailable(context)) {
						// 获取找回密码短信验证码
						getVerificationCode(phoneNumber,GlobalVariables.Flow_USER_GETUPDATECODE);
					}
					break;
				} else {
					mToast.show("请输入正确的手机号码！");
				}
			} else {
				mToast.show("请输入正确的手机号码！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取找回密码短信验证码
	 */
	private void getVerificationCode(String mobilePhone,String action) {
		// onReceive dismisses this dialog when the reply broadcast arrives.
		showProgressDialog("请求提交中");
		if(mobilePhone!=null && mobilePhone.length()>=11){
			// Calls unregisterKcBroadcast before registering a new KcBroadcastReceiver filtered on
			// just the given action.
			unregisterKcBroadcast();
			IntentFilter filter = new IntentFilter();
			filter.addAction(action);
			receiver = new KcBroadcastReceiver();
			registerReceiver(receiver, filter);
			VsBizUtil.getInstance().getUpdatePwdCode(mobilePhone, context,action);
		}
		else{
			mToast.show("请输入手机号", Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// The reply arrives as a JSON string in the "msg" extra; its "code" field "0000" means
		// success, and its "msg" field is the text shown on failure.
		String jStr = intent.getStringExtra("msg");
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		String action = intent.getAction();
		dismissProgressDialog();
		try {
			JSONObject jData = new JSONObject(jStr);
			String retStr = jData.getString("code");
			// For any other action message.what stays 0 from obtainMessage, and handleMessage
			// ignores that value.
			if (GlobalVariables.Flow_USER_GETUPDATECODE.equals(action)) {
				bundle.putString("msg", jData.getString("msg"));
				if("0000".equals(retStr)){
					message.what = MSG_ID_GET_VERIFY_SUCC;
				}
				else{
					message.what = MSG_ID_Show_Fail_Message;
				}
			}
		} catch (Exception e) {
			dismissProgressDialog();
			e.printStackTrace();
			bundle.putString("msg", "服务器异常，请稍后再试！");
			message.what = MSG_ID_Show_Fail_Message;
		}

		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case MSG_ID_GET_VERIFY_SUCC:
			// On success the phone and password are passed on to MsgVerifyActivity, and this
			// activity stays open underneath.
			Intent intent = new Intent(context, MsgVerifyActivity.class);
			intent.putExtra("phone", phoneNumber);
			intent.putExtra("pwd", pwd);
			startActivity(intent);
			break;
		case MSG_ID_Show_Fail_Message:
			mToast.show(msg.getData().getString("msg"));
			break;
		default:
			break;
		}
	}

	class SetPhoneWatcher implements TextWatcher {

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		/**
		 * Works on the whole trimmed field, not on the changed range. Typing to "138" appends "-"
		 * to give "138-", and "138-1234" becomes "138-1234-". The append and setText calls
		 * re-enter this method, which updates oldLength but changes nothing more because the new
		 * length is not 3 or 8.
		 */
		public void afterTextChanged(Editable s) {
			String textString = vs_set_phone_edit.getText().toString().trim();
			// 如果变化前长度为0,那么只需要赋值一次oldLength
			// 否则，长度发生变化需要与上一次长度做比较
			if (oldLength == 0) {
				oldLength = textString.length();
			} else {
				if (oldLength > textString.length()) {
					deleting = true;
				} else {
					deleting = false;
				}
				oldLength = textString.length();
			}
			if (deleting == false) {

				// 如果输入的个数满足条件，自动为它添加字符“-”
				if ((textString.length() == 3 || textString.length() == 8)) {
					vs_set_phone_edit.append("-");

				}
			} else {
				// When a deletion leaves 3 or 8 characters, one more is dropped: backspacing the
				// dash in "138-" gives "138", which is cut to "13" with the cursor at the end.
				if ((textString.length() == 3 || textString.length() == 8)) {
					vs_set_phone_edit.setText(textString.subSequence(0,
							textString.length() - 1));
					vs_set_phone_edit.setSelection(textString.length() - 1);
				}
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
}
