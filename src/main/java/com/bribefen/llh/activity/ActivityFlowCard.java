/*
 * Binds a bank card: the user enters a card number and password and submits them to open a bank
 * account. On submit, checkInput cleans and validates the input, then openBank registers a
 * receiver and sends the request. The reply arrives as a broadcast in onReceive, which turns its
 * JSON into a code of 0 or 1 and passes it to handleMessage through handler. On success,
 * handleMessage refreshes the account and goods data, then either returns result 11 to the caller
 * or switches to the main tabs. The receiver is unregistered in onDestroy.
 */
package com.bribefen.llh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.tabmain.TabMainActivity;

import org.json.JSONObject;

/**
 * 银行卡绑定界面，输入卡号和密码开通银行帐号
 * 
 */
public class ActivityFlowCard extends BaseActivity implements View.OnClickListener {

    /**
     * Points at this activity and hides the context field inherited from BaseActivity within this
     * class.
     */
    private Context context = this;

    EditText cardNoEdit;
    private EditText pwdEdit;
    private Button submitButton;
    private final char nullChar = 0;
    private final char oneChar = 1;
    private LinearLayout idLayout;
    /**
     * cardNo and password are written by checkInput and read by openBank, so checkInput must run
     * first.
     */
    private String cardNo;
    private String password = null;
    public int gapPositions[] = new int[] { 4, 9, 14, 19, 24 };
    /**
     * Read from the "experience_open" extra. handleMessage uses it to choose between returning to
     * the caller and restarting at the main tabs.
     */
    private boolean fromExperience = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        initTitleBar();
        initViews();
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        fromExperience = getIntent().getBooleanExtra("experience_open", false);
        this.titleView.setText(getResources().getString(R.string.register_title_bank));
        VsApplication.getInstance().addActivity(this);
    }

    public void initViews() {
        idLayout = (LinearLayout) findViewById(R.id.flowCard_id_layout);
        cardNoEdit = (EditText) findViewById(R.id.flowCardPhone);
        cardNoEdit.addTextChangedListener(new CardNumberWatcher(this));
        pwdEdit = (EditText) findViewById(R.id.flowCardPwd);
        submitButton = (Button) findViewById(R.id.flowCardbtn);
        submitButton.setOnClickListener(this);
    }

    private void openBank(String action) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // Drops any receiver left from an earlier submit before super.receiver is replaced.
        // Otherwise the old receiver would stay registered with no reference left to unregister
        // it.
        this.unregisterKcBroadcast();
        super.receiver = new KcBroadcastReceiver();
        registerReceiver(receiver, intentFilter);
        showProgressDialog("正在开通银行帐号,请稍候...");
        // Returns before the result is known. The outcome comes back as a
        // "flow_acct_openbank_action" broadcast to onReceive.
        RequestManager.getInstance().openBankAccount(context, cardNo, password);
    }

    /**
     * 检测银行卡信息是否输入为空
     */
    public boolean checkInput() {
        boolean ret = false;
        cardNo = cardNoEdit.getText().toString();
        // Strips spaces, so "1234 5678" is sent as "12345678". A field holding only spaces
        // therefore counts as empty.
        cardNo = cardNo.replaceAll(" ", "");
        password = pwdEdit.getText().toString();
        // The password is not trimmed, so a password of spaces alone passes this check.
        if (cardNo.length() == 0 || password.length() == 0) {
            Toast.makeText(getApplicationContext(), "银行卡号和密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterKcBroadcast();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The "msg" extra is expected to be JSON with "code" and "msg" fields. If parsing or
        // either lookup throws, the catch below uses result_error and code 1.
        String result = intent.getStringExtra("msg");
        String action = intent.getAction();
        String msg;
        int code;
        // The outcome goes through handler, so dialog and toast work happens in handleMessage and
        // not in the receiver callback.
        Message message = this.handler.obtainMessage();
        Bundle data = new Bundle();
        if (action.equals("flow_acct_openbank_action")) {
            try {
                JSONObject json = new JSONObject(result);
                msg = json.getString("msg");
                // Only the exact string "0000" counts as success. For example, "0001" gives code
                // 1, and the server's msg is shown as a toast.
                if (json.getString("code").equals("0000")) {
                    code = 0;
                } else {
                    code = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg = this.getResources().getString(R.string.result_error);
                code = 1;
            }
            message.what = code;
            data.putString("msg", msg);
            message.setData(data);
            this.handler.sendMessage(message);
        }
    }

    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 0:
            dismissProgressDialog();
            mToast.show(message.getData().getString("msg"), Toast.LENGTH_SHORT);
            // These two requests are sent without waiting for them. The goods list is asked for
            // the phone number stored under PREFS_PHONE_NUMBER.
            RequestManager.getInstance().queryAccount(context);
            RequestManager.getInstance().queryGoodsList(
                    context,
                    "flow_config_goodslist_action",
                    PrefsUtil.getString(context, "PREFS_PHONE_NUMBER"));// 获取套餐列表
            // With the experience flag set, the caller gets result code 11. ActivityFlowMain's
            // onActivityResult reloads its cached data on that code. The return skips the exitApp
            // and tab-opening steps below.
            if (fromExperience) {
                setResult(11, new Intent());
                finish();
                return;
            }
            // Without the flag, exitApp is called first and TabMainActivity is opened afterwards.
            VsApplication.getInstance().exitApp();
            this.openActivity(this, TabMainActivity.class);
            break;
        case 1:
            dismissProgressDialog();
            mToast.show(message.getData().getString("msg"), Toast.LENGTH_SHORT);
            break;
        // onReceive only ever sends 0 or 1. Any other what value just hides the progress dialog.
        default:
            dismissProgressDialog();
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.flowCardbtn:
            if (checkInput()) {
                // This action string must match the one onReceive checks, or the reply is ignored.
                openBank("flow_acct_openbank_action");
            }
            break;

        default:
            break;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking, paired with onResume below.
        MobclickAgent.onPause(context);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

}
