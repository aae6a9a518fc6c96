/*
 * Collects a phone number and a new password, has the server send a verification code to that
 * number, and on success opens MsgVerifyActivity with both values. A click on the next button
 * validates the fields, registers a receiver for the request's action and calls RequestManager.
 * The reply comes back as a broadcast to onReceive, which turns it into a handler message.
 * handleMessage then either moves on or shows the server's text. The phone and pwd fields are set
 * on click and read on success, so they carry the values between these steps.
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
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.NetworkUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.dataprovider.GlobalVariables;

import org.json.JSONObject;

public class SetPhoneActivity extends BaseActivity implements View.OnClickListener {
    private Button nextButton;
    private EditText phoneEdit;
    private EditText pwdEdit;
    private String phone;
    /**
     * Length seen on the previous afterTextChanged call; PhoneDashWatcher compares against it to
     * tell typing from deleting.
     */
    private int previousLength = 0;
    private boolean deleting = false;
    private String pwd = null;
    /**
     * Codes passed from onReceive to handleMessage; they only need to differ from each other.
     */
    private final char MSG_ID_GET_VERIFY_SUCC = '\u012d';
    private final char MSG_ID_Show_Fail_Message = '\u012e';

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vs_set_phone_layout);
        initTitleBar();
        titleView.setText(R.string.vs_set_phone_title_hint1);
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        initViews();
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

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.vs_set_phone_edit);
        pwdEdit = (EditText) findViewById(R.id.vs_set_pwd_edit);
        nextButton = (Button) findViewById(R.id.vs_set_phone_next_btn);
        nextButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new PhoneDashWatcher());
        // A number passed in, such as the one ActivityFlowLogin sends from its reset link, is
        // prefilled with the cursor at the end. setText also runs PhoneDashWatcher on it.
        String phone = getIntent().getStringExtra("phone");
        if (phone != null && !"".equals(phone)) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vs_set_phone_next_btn:
                // Strips dashes and spaces, so "123-4567-8901" becomes "12345678901", the
                // 11-character form checked below.
                phone = phoneEdit.getText().toString().replaceAll("[- ]", "").trim();
                pwd = pwdEdit.getText().toString().trim();
                if (pwd == null || pwd.equals("") || pwd.length() < 6) {
                    mToast.show("密码不能为空,且长度不能少于6位");
                    return;
                }
                // When no network is available, a valid number leads to no request and no message.
                if (phone != null && !"".equals(phone) && phone.length() == 11 && DialogUtil.isValidPhone(phone)) {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        requestVerifyCode(phone, GlobalVariables.Flow_USER_GETUPDATECODE);
                    }
                    return;
                }
                mToast.show("请输入正确的手机号码！");
                return;
            default:
                return;
        }
    }

    private void requestVerifyCode(String phone, String action) {
        showProgressDialog("请求提交中");
        if (phone != null && phone.length() >= 11) {
            // unregisterKcBroadcast runs before receiver is replaced. The new receiver listens
            // only for the given action, whose broadcast carries the server reply handled in
            // onReceive.
            unregisterKcBroadcast();
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            receiver = new KcBroadcastReceiver();
            registerReceiver(receiver, filter);
            RequestManager.getInstance().sendPwdCode(phone, context, action);
        } else {
            mToast.show("请输入手机号", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String msg = intent.getStringExtra("msg");
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        String action = intent.getAction();
        // The dialog is closed for every reply, whichever branch follows.
        dismissProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String code = jsonObject.getString("code");
            // For any other action message.what stays 0, which handleMessage's default case
            // ignores.
            if (GlobalVariables.Flow_USER_GETUPDATECODE.equals(action)) {
                bundle.putString("msg", jsonObject.getString("msg"));
                if ("0000".equals(code)) {
                    message.what = MSG_ID_GET_VERIFY_SUCC;
                } else {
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
            // Passes on the cleaned phone and trimmed password from the last click; this activity
            // is not finished here.
            case MSG_ID_GET_VERIFY_SUCC:
                Intent intent = new Intent(context, MsgVerifyActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("pwd", pwd);
                startActivity(intent);
                return;
            case MSG_ID_Show_Fail_Message:
                mToast.show(msg.getData().getString("msg"));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds a dash after the third and eighth characters, giving the form "123-4567-8901".
     */
    class PhoneDashWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String etext = phoneEdit.getText().toString().trim();
            // A stored length of 0 means nothing was recorded yet, so only the length is saved and
            // the last deleting value is kept. This also happens again after the field has been
            // emptied.
            if (previousLength == 0) {
                previousLength = etext.length();
            } else {
                if (previousLength > etext.length()) {
                    deleting = true;
                } else {
                    deleting = false;
                }
                previousLength = etext.length();
            }
            // Typing the third digit gives "123", so a dash is appended; that append reruns this
            // method with length 4, which does nothing.
            if (!deleting) {
                if (etext.length() == 3 || etext.length() == 8) {
                    phoneEdit.append("-");
                }
            } else if (etext.length() == 3 || etext.length() == 8) {
                phoneEdit.setText(etext.subSequence(0, etext.length() - 1));
                phoneEdit.setSelection(etext.length() - 1);
            }
        }
    }
}
