/*
 * Shows one flow juan item passed in through Intent extras and lets the user either redeem it to
 * the phone number saved in preferences or donate it to a typed number. The showType extra picks
 * the mode: "0" offers both buttons, "1" offers redeem only and "2" offers donate only; onClick
 * can move mode "0" into "1" or "2". confirmSubmit checks the input and opens a confirm dialog,
 * and that dialog's OK listener registers a receiver and sends the request. onReceive turns the
 * JSON reply into a handler message, and handleMessage shows the result; on success it also
 * refreshes the account and closes the screen.
 */
package com.bribefen.llh.activity.userflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.widgets.DialogHelper;

import org.json.JSONObject;

public class ActivityFlowJuanInfo extends BaseActivity implements View.OnClickListener{
	private TextView appNameView,goodsNameView,buyTimeView,ispTypeView,srcView;
	private LinearLayout donationPhoneLayout;
	EditText donationPhoneInput;
	Button convertButton;
	private Button donationButton;
	private RelativeLayout thisFlowNameLayout,thisFlowNameLayout2;
	Context context=this;
	/**
	 * Handler message codes. onReceive puts one of these in msg.what and handleMessage switches on
	 * them.
	 */
	private final char MSG_ID_Show_Succeed_Message=0;
	private final char MSG_ID_Show_Fail_Message=1;
	/**
	 * The current mode. initViews replaces it with the Intent extra and onClick can switch it
	 * later. confirmSubmit treats "1" as redeem and every other value as donate.
	 */
	private String showType="1";
	/**
	 * Stays null until the watcher sees 11 digits or confirmSubmit reads the input. The watcher
	 * uses null to mean the button has not been enabled yet.
	 */
	String donationPhone=null;
	String goodsId,goodsTid;

	private View centerLine;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitleBar and initViews look up their views.
		setContentView(R.layout.activity_flow_juan_info);
		initTitleBar();
		initViews();
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		titleView.setText(getResources().getString(R.string.juan_info_title));
		VsApplication.getInstance().addActivity(this);
	}
	public void initViews() {
		appNameView=(TextView)findViewById(R.id.flow_juan_appname);
		srcView=(TextView)findViewById(R.id.flow_juan_src);
		goodsNameView=(TextView)findViewById(R.id.flow_juan_name);
		buyTimeView=(TextView)findViewById(R.id.flow_juan_buytime);
		ispTypeView=(TextView)findViewById(R.id.flow_juan_type);
		convertButton=(Button)findViewById(R.id.juan_info_btn);
		donationPhoneInput=(EditText)findViewById(R.id.donation_phone);
		centerLine=findViewById(R.id.juan_info_centerline);
		donationButton=(Button)findViewById(R.id.juan_info_btn2);
		donationPhoneLayout=(LinearLayout)findViewById(R.id.juan_info_donationphone);
		// Empty tags keep onClick's getTag().equals(...) from reaching a null tag in modes where
		// no tag is set later.
		convertButton.setTag("");
		donationButton.setTag("");
		donationPhoneInput.addTextChangedListener(new PhoneNumberTextWatcher(this));
		//初始化流量劵背景图片
		thisFlowNameLayout=(RelativeLayout)findViewById(R.id.juan_thisflow_name);
		thisFlowNameLayout2=(RelativeLayout)findViewById(R.id.juan_thisflow_name2);
		try{
				//获取流量劵信息
				Intent intent=getIntent();
				showType=intent.getStringExtra("showType");
				String ispType=intent.getStringExtra("isptype");
				
				appNameView.setText(intent.getStringExtra("appname"));
				goodsNameView.setText(intent.getStringExtra("goodsname"));
				buyTimeView.setText(intent.getStringExtra("buytime"));
				ispTypeView.setText(ispType);
				srcView.setText(intent.getStringExtra("src"));
				
				goodsId=intent.getStringExtra("goodsid");
				goodsTid=intent.getStringExtra("goodstid");
				// If the showType or isptype extra is absent, the exception is caught below and
				// the rest of the view setup is skipped.
				if(showType.equals("0")){
					convertButton.setVisibility(View.VISIBLE);
					donationButton.setVisibility(View.VISIBLE);
					donationPhoneLayout.setVisibility(View.GONE);
					centerLine.setVisibility(View.VISIBLE);
					convertButton.setText(getString(R.string.convert_userbtn));
					convertButton.setOnClickListener(this);
					convertButton.setTag("convert_btn");
					donationButton.setText(getString(R.string.donation_btn));
					donationButton.setOnClickListener(this);
					donationButton.setTag("donation_btn");
				}
				else if(showType.equals("1")){
					convertButton.setVisibility(View.VISIBLE);
					convertButton.setText(getString(R.string.convert_userbtn));
					donationPhoneLayout.setVisibility(View.GONE);
					convertButton.setOnClickListener(this);
				}
				else if(showType.equals("2")){
					// In donate mode no click listener is attached here. PhoneNumberTextWatcher
					// attaches one and restyles the button once 11 digits are typed.
					convertButton.setVisibility(View.VISIBLE);
					convertButton.setText(getString(R.string.donation_btn));
					donationPhoneLayout.setVisibility(View.VISIBLE);
					convertButton.setBackgroundColor(getResources().getColor(R.color.notice_text_color));
					convertButton.setTextColor(getResources().getColor(R.color.vs_gray));
				}
				
				// The first carrier substring that matches picks the juan background and the strip
				// colour. Any other value keeps the layout defaults.
				if(ispType.indexOf("移动")!=-1){
					thisFlowNameLayout.setBackgroundResource(R.drawable.unuse_flow_juan_yd);
					thisFlowNameLayout2.setBackgroundColor(getResources().getColor(R.color.flow_juan_ydcolor));
				}
				else if(ispType.indexOf("联通")!=-1){
					thisFlowNameLayout.setBackgroundResource(R.drawable.unuse_flow_juan_lt);
					thisFlowNameLayout2.setBackgroundColor(getResources().getColor(R.color.flow_juan_ltcolor));
				}
				else if(ispType.indexOf("电信")!=-1){
					thisFlowNameLayout.setBackgroundResource(R.drawable.unuse_flow_juan_dx);
					thisFlowNameLayout2.setBackgroundColor(getResources().getColor(R.color.flow_juan_dxcolor));
				}
				
				}catch(Exception e){
					e.printStackTrace();
			}
	}
	private void confirmSubmit(){
		// Redeem always uses the number saved in preferences. Every other mode validates the typed
		// number instead.
		if(showType.equals("1")){
			String phone=PrefsUtil.getString(context, "PREFS_PHONE_NUMBER");
			new DialogHelper.AlertBuilder(context)
			.setTitle("流量银行"+getResources().getString(R.string.prompt))
			.setMessage(String.format(context.getResources().getString(R.string.convert_dialcontent), phone))
			.setPositiveButton(getResources().getString(R.string.ok),new ConvertConfirmListener(this, phone))
			.setNegativeButton(getResources().getString(R.string.cancel),new ConvertCancelListener(this)).create().show();
		}else{
			// Removing spaces undoes the watcher's formatting, so a 13-character "xxx xxxx xxxx"
			// entry becomes 11 characters. Only lengths below 11 are rejected, so longer input
			// passes.
			donationPhone=donationPhoneInput.getText().toString().replace(" ", "").trim();
			if(donationPhone.length()==0){
				mToast.show(getString(R.string.juan_not_donationphone));
		    }else if(donationPhone.length()<11){
		    	mToast.show(getString(R.string.vs_phone_erro));
		    }else{
		    	// DonationConfirmListener reads donationPhone from the activity, so the field is
		    	// set before the dialog is shown.
		    	new DialogHelper.AlertBuilder(context)
				.setTitle("流量银行"+getResources().getString(R.string.prompt))
				.setMessage(String.format(context.getResources().getString(R.string.donation_dialcontent), donationPhone))
				.setPositiveButton(getResources().getString(R.string.ok),new DonationConfirmListener(this))
				.setNegativeButton(getResources().getString(R.string.cancel),new DonationCancelListener(this)).create().show();
		    }
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context,intent);
		String result = intent.getStringExtra("msg");
		String action = intent.getAction();
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		// Only the reply action used by both confirm listeners is handled. Any other action sends
		// no message.
		if (action.equals("flow_acct_getflowjuan_action")) {
			String content="";
			try {
				JSONObject jsonObject=new JSONObject(result);
				content=jsonObject.getString("msg");
				String code=jsonObject.getString("code");
				// "0000" counts as success, and the server's msg text is shown in both cases. A
				// JSON error falls back to result_error and counts as a failure.
				if(code.equals("0000")){
					msg.what=MSG_ID_Show_Succeed_Message;
				}else{
					msg.what=MSG_ID_Show_Fail_Message;
				}
			} catch (Exception e) {
				e.printStackTrace();
				content=getResources().getString(R.string.result_error);
				msg.what=MSG_ID_Show_Fail_Message;
			}
			bundle.putString("msg", content);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case MSG_ID_Show_Succeed_Message:
			dismissProgressDialog();
			//成功
			mToast.show(msg.getData().getString("msg"),Toast.LENGTH_SHORT);
			// On success the account is queried again before the screen closes.
			RequestManager.getInstance().queryAccount(context);
			finish();
			break;
		case MSG_ID_Show_Fail_Message:
			dismissProgressDialog();
			//失败
			mToast.show(msg.getData().getString("msg"),Toast.LENGTH_SHORT);
			break;
		default:
			dismissProgressDialog();
			break;
		}

	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.juan_info_btn:
			// In mode "0" this button switches to redeem. With an empty tag the current showType
			// is kept, so after the donate switch this same button submits a donation.
			if(v.getTag().equals("convert_btn")){
				showType="1";
			}
			confirmSubmit();
			break;
		case R.id.juan_info_btn2:
			if(v.getTag().equals("donation_btn")){
				// Turns the screen into donate mode in place, with the same layout initViews
				// builds for showType "2".
				showType="2";
				donationButton.setVisibility(View.GONE);
				centerLine.setVisibility(View.GONE);
				convertButton.setText(getString(R.string.donation_btn));
				donationPhoneLayout.setVisibility(View.VISIBLE);
				convertButton.setBackgroundColor(getResources().getColor(R.color.notice_text_color));
				convertButton.setTextColor(getResources().getColor(R.color.vs_gray));
				// Clearing the tag stops a later press of convertButton from resetting showType to
				// "1".
				convertButton.setTag("");
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking, paired with the call in onResume.
		com.umeng.analytics.MobclickAgent.onPause(context);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(context);
	}
}
