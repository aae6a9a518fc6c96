package com.bribefen.llh.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.NetworkUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.tabmain.TabMainActivity;

import org.json.JSONObject;

public class ActivityFlowLogin extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    EditText phoneEdit;
    private TextView resetPasswordView;
    private final char MSG_LOGIN_SUCC = '\0';
    private Button loginButton;
    private EditText pwdEdit;
    private final char MSG_LOGIN_FAIL = '\u0001';
    private String phone;
    private String password = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleBar();
        titleView.setText(getResources().getString(R.string.login_str));
        initViews();
        phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            phoneEdit.setText(phone);
        }
        password = getIntent().getStringExtra("password");
        if (password != null) {
            pwdEdit.setText(password);
        }
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        VsApplication.getInstance().addActivity(this);
    }

    public void initViews() {
        resetPasswordView = (TextView) findViewById(R.id.vs_login_reset_password);
        resetPasswordView.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.flowLoginPhone);
        phoneEdit.addTextChangedListener(new PhoneFormatWatcher(this));
        pwdEdit = (EditText) findViewById(R.id.flowLoginPwd);
        loginButton = (Button) findViewById(R.id.flowLoginbtn);
        loginButton.setOnClickListener(this);
    }

    private void startLogin() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("flow_user_login_action");
        unregisterKcBroadcast();
        receiver = new KcBroadcastReceiver();
        registerReceiver(receiver, filter);
        showProgressDialog("正在登录,请稍候...");
        RequestManager.getInstance().login(context, phone, password);
    }

    public boolean validateInput() {
        boolean isRightFlag = false;
        phone = phoneEdit.getText().toString();
        phone = phone.replaceAll(" ", "");
        password = pwdEdit.getText().toString();
        if (phone.length() == 0 || password.length() == 0 || password.length() == 0) {
            Toast.makeText(getApplicationContext(), "手机号或密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (phone.length() == 11 || phone.length() == 0) {
            if (password.length() < 6 && password.length() > 0) {
                Toast.makeText(getApplicationContext(), "密码长度6位以上", Toast.LENGTH_SHORT).show();
            } else if (NetworkUtil.isNetworkAvailable(this)) {
                isRightFlag = true;
            } else {
                Toast.makeText(getApplicationContext(), "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "输入号码有误", Toast.LENGTH_SHORT).show();
        }
        return isRightFlag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterKcBroadcast();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String msg = intent.getStringExtra("msg");
        String action = intent.getAction();
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        if (action.equals("flow_user_login_action")) {
            String returnMsg = "";
            try {
                JSONObject jsonObject = new JSONObject(msg);
                returnMsg = jsonObject.getString("msg");
                if (jsonObject.getString("code").equals("0000")) {
                    PrefsUtil.putString(this.context, "flow_user", jsonObject.getString("uid"));
                    bundle.putString("acctbanktype", JsonUtil.getString(jsonObject, "acctbanktype"));
                    message.what = MSG_LOGIN_SUCC;
                } else {
                    message.what = MSG_LOGIN_FAIL;
                }
            } catch (Exception e) {
                e.printStackTrace();
                returnMsg = getResources().getString(R.string.result_error);
                message.what = MSG_LOGIN_FAIL;
            }
            bundle.putString("msg", returnMsg);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_LOGIN_SUCC:
                if (0 == PrefsUtil.getString(context, "PREFS_PASSWORD_OF_KC").length()) {
                    if (!(password == null || password.length() <= 0)) {
                        PrefsUtil.putString(context, "PREFS_PASSWORD_OF_KC", password);
                    }
                    RequestManager.getInstance().fetchToken(context);
                } else if (!(password == null || password.length() <= 0)) {
                    PrefsUtil.putString(context, "PREFS_PASSWORD_OF_KC", password);
                }
                if (!(phone == null || phone.length() <= 0)) {
                    PrefsUtil.putString(context, "PREFS_PHONE_NUMBER", phone);
                }
                dismissProgressDialog();
                openActivity(this, TabMainActivity.class);
                return;
            case MSG_LOGIN_FAIL:
                dismissProgressDialog();
                mToast.show(msg.getData().getString("msg"), Toast.LENGTH_SHORT);
                return;
            default:
                dismissProgressDialog();
                return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flowLoginbtn:
                if (validateInput()) {
                    startLogin();
                    return;
                }
                return;
            case R.id.vs_login_reset_password:
                String phone = phoneEdit.getText().toString().trim();
                Intent intent = new Intent(context, SetPhoneActivity.class);
                if (phone != null && !"".equals(phone)) {
                    intent.putExtra("phone", phone);
                }
                startActivity(intent);
                return;
            default:
                return;
        }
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
}
