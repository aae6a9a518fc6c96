/*
 * Registers a new account with phone, password and an SMS code, then logs straight in. Each
 * request (code, register, login) first swaps in a fresh KcBroadcastReceiver filtered on its own
 * action. onReceive parses the JSON reply, stores account data in preferences and posts a numbered
 * message. handleMessage acts on it: 0 chains a login after registration, 1 and 2 show the server
 * text, 3 offers login for an already registered number, and 4 routes by acctbanktype. phone and
 * password are kept in fields between validateInput and the later callbacks.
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
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.login.ActivityFlowLogin;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.NetworkUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.tabmain.TabMainActivity;

import org.json.JSONObject;

public class ActivityFlowRegister extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    /**
     * nullChar is the char with value 0; validateInput compares a length against it.
     */
    private final char nullChar = '\0';
    private final char oneChar = '\1';
    private final char twoChar = '\2';
    private final char threeChar = '\3';
    private final char fourChar = '\4';

    EditText phoneEdit;
    private EditText pwdEdit, codeEdit;

    /**
     * Both are filled by validateInput and later read by goToLogin and by the register and login
     * replies, so they stay null until the first validation.
     */
    private String phone, password = null;

    private Button registerBtn;

    private TextView codeBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initTitleBar();
        titleView.setText(getResources().getString(R.string.register_title_one));
        // The right title button leads to the login screen through onRightButtonClick.
        setRightButtonText(getResources().getString(R.string.login_str));
        initViews();

        // A caller that sets accountError to true opens this screen with an account-error toast.
        if (getIntent().getBooleanExtra("accountError", false)) {
            mToast.show(getString(R.string.account_error));
        }

        VsApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onRightButtonClick(Object tag) {
        super.onRightButtonClick(tag);

        goToLogin();
    }

    public void goToLogin() {
        Intent intent = new Intent(context, ActivityFlowLogin.class);
        // phone and password are still null here if no validation has run yet; they are handed to
        // ActivityFlowLogin as extras either way.
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    public void initViews() {
        phoneEdit = (EditText) findViewById(R.id.flowRegisterPhone);
        phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(this));

        pwdEdit = (EditText) findViewById(R.id.flowRegisterPwd);

        registerBtn = (Button) findViewById(R.id.flowRegisterbtn);
        registerBtn.setOnClickListener(this);

        codeBtn = (TextView) findViewById(R.id.flowRegCodeBtn);
        codeBtn.setOnClickListener(this);

        codeEdit = (EditText) findViewById(R.id.flowRegisterCode);
    }

    /**
     * 注册操作
     */
    private void doRegister(String code) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("flow_user_regwithcode_action");

        // unregisterKcBroadcast runs before receiver is reassigned, so it acts on the receiver
        // from an earlier code or register request.
        unregisterKcBroadcast();
        receiver = new BaseActivity.KcBroadcastReceiver();
        registerReceiver(receiver, filter);

        showProgressDialog("正在注册,请稍候...");
        // The progress dialog shown here stays up through the automatic login that follows
        // success, because handleMessage's case 0 does not dismiss it.
        RequestManager.getInstance().registerWithCode(context, code, phone, password);
    }

    /**
     * The phone parameter shadows the field; the caller passes the field value that validateInput
     * has just set.
     */
    private void requestCode(String phone) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("flow_user_reg_code_action");

        unregisterKcBroadcast();
        receiver = new BaseActivity.KcBroadcastReceiver();
        registerReceiver(receiver, filter);

        showProgressDialog("正在获取验证码,请稍候...");
        RequestManager.getInstance().sendRegCode(context, phone);
    }

    /**
     * Requesting a code and registering both demand the password as well as the phone, so a code
     * can't be requested with the password blank.
     */
    public boolean validateInput() {
        phone = phoneEdit.getText().toString();
        // Spaces are stripped before the length test: "123 4567 8901" becomes "12345678901", 11
        // characters, and passes.
        phone = phone.replaceAll(" ", "");
        password = pwdEdit.getText().toString();

        if (phone.length() == 0 || password.length() == 0 || password.length() == 0) {
            Toast.makeText(getApplicationContext(), "手机号或密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Since nullChar is 0, this rejects any non-empty number whose length is not 11, for
        // example 10 or 12 digits.
        if (phone.length() != nullChar && phone.length() != 11) {
            Toast.makeText(getApplicationContext(), "输入号码有误", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Lengths 1 to 5 are rejected (for example "abc12"), and six or more pass; length 0 was
        // already stopped above.
        if (password.length() < 6 && password.length() > 0) {
            Toast.makeText(getApplicationContext(), "密码长度6位以上", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Connectivity is checked last, once the input itself is known to be valid.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(getApplicationContext(), "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterKcBroadcast();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The reply is parsed in whichever branch matches the action. A null or malformed extra
        // fails in the JSONObject constructor and is reported as failure with result_error.
        String jsonString = intent.getStringExtra("msg");

        String action = intent.getAction();

        String msgString = null;
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();

        if (action.equals("flow_user_regwithcode_action")) {
            try {
                JSONObject resultObj = new JSONObject(jsonString);
                msgString = resultObj.getString("msg");
                // On success uid, password and phone are stored. The chained login in case 0 then
                // reuses the same phone and password fields.
                if (resultObj.getString("code").equals("0000")) {

                    PrefsUtil.putString(this, "flow_user", resultObj.getString("uid"));

                    PrefsUtil.putString(this.context, "PREFS_PASSWORD_OF_KC", password);

                    // 保存上一次登录手机号码
                    if (phone != null && phone.length() > 0)
                        PrefsUtil.putString(this.context, "PREFS_PHONE_NUMBER", phone);

                    message.what = 0;// success
                } else if (resultObj.getString("code").equals("0002")) {
                    message.what = 3;// 该号码已注册
                } else {
                    message.what = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msgString = getResources().getString(R.string.result_error);
                message.what = 1;// fail
            }
            data.putString("msg", msgString);
            message.setData(data);
            handler.sendMessage(message);
        } else if (action.equals("flow_user_reg_code_action")) {
            try {
                JSONObject resultObj = new JSONObject(jsonString);
                msgString = resultObj.getString("msg");
                if (resultObj.getString("code").equals("0000")) {
                    // Code sent: message 2 only shows the server text; the user then types the
                    // code and taps register.
                    message.what = 2;// success
                } else if (resultObj.getString("code").equals("0002")) {
                    message.what = 3;// 该号码已注册
                } else {
                    message.what = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msgString = getResources().getString(R.string.result_error);
                message.what = 1;// fail
            }
            data.putString("msg", msgString);
            message.setData(data);
            handler.sendMessage(message);
        } else if (action.equals("flow_user_login_action")) {
            try {
                JSONObject resultObj = new JSONObject(jsonString);
                msgString = resultObj.getString("msg");
                // A successful login copies six account fields from the reply into preferences
                // through JsonUtil.getString. It also passes acctbanktype in the bundle for
                // routing in case 4.
                if (resultObj.getString("code").equals("0000")) {

                    PrefsUtil.putString(this.context, "flow_user", resultObj.getString("uid"));
                    PrefsUtil.putString(this.context, "PREFS_PASSWORD_OF_KC", password);

                    // 保存上一次登录手机号码
                    PrefsUtil.putString(this.context, "PREFS_PHONE_NUMBER", phone);
                    PrefsUtil.putString(this.context, "JKey_pdata", JsonUtil.getString(resultObj, "pdata"));
                    PrefsUtil.putString(this.context, "JKey_lastbill", JsonUtil.getString(resultObj, "lastbill"));
                    PrefsUtil.putString(this.context, "JKey_totalbill", JsonUtil.getString(resultObj, "totalbill"));
                    PrefsUtil.putString(this.context, "JKey_ratemsg", JsonUtil.getString(resultObj, "ratemsg"));
                    PrefsUtil.putString(this.context, "JKey_rate", JsonUtil.getString(resultObj, "rate"));
                    PrefsUtil.putString(this.context, "JKey_acctbanktype", JsonUtil.getString(resultObj, "acctbanktype"));

                    data.putString("acctbanktype", JsonUtil.getString(resultObj, "acctbanktype"));
                    message.what = 4;
                } else {
                    message.what = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msgString = getResources().getString(R.string.result_error);
                message.what = 1;
            }
            data.putString("msg", msgString);
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    private void doLogin() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("flow_user_login_action");

        unregisterKcBroadcast();
        receiver = new KcBroadcastReceiver();
        registerReceiver(receiver, filter);

        RequestManager.getInstance().login(context, phone, password);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        String msgString = null;

        switch (msg.what) {
        // Registration succeeded, so log in with the same phone and password without dismissing
        // the progress dialog.
        case 0:
            doLogin();
            break;
        case 1:
            this.dismissProgressDialog();
            msgString = msg.getData().getString("msg");
            mToast.show(msgString, Toast.LENGTH_SHORT);

            break;
        case 2:
            this.dismissProgressDialog();
            msgString = msg.getData().getString("msg");
            mToast.show(msgString, Toast.LENGTH_SHORT);
            break;
        case 3:
            this.dismissProgressDialog();
            msgString = msg.getData().getString("msg");
            // The dialog offers login or cancel, and RegisterDialogListener receives the choice.
            DialogUtil.showDialog(context, null, msgString,
                    getResources().getString(R.string.login_str), getResources().getString(R.string.cancel),
                    new RegisterDialogListener(this), null);

            break;
        case 4:
            this.dismissProgressDialog();
            String acctbanktype = msg.getData().getString("acctbanktype");
            // acctbanktype "-100" opens ActivityFlowCard and keeps this screen. Any other value
            // calls exitApp on VsApplication before opening TabMainActivity.
            if (acctbanktype.equals("-100")) {
                openCardPage();
            } else {// 进入主Tab界面
                VsApplication.getInstance().exitApp();
                openActivity(this, TabMainActivity.class);
            }
            break;
        default:
            this.dismissProgressDialog();
            break;
        }
    }

    public void openCardPage() {
        startActivity(new Intent(context, ActivityFlowCard.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.flowRegCodeBtn:
            if (validateInput()) {
                requestCode(phone);
            }
            break;
        case R.id.flowRegisterbtn:
            if (validateInput()) {
                String code = codeEdit.getText().toString().trim();
                // Codes of zero or one character after trimming are rejected, and no request is
                // sent.
                if (code == null || code.length() <= 1) {
                    mToast.show("验证码不能为空");
                    // This break leaves the switch, skipping doRegister.
                    break;
                }
                doRegister(code);
            }
            break;

        default:
            break;
        }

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
}
