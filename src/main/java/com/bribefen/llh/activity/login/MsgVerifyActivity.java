/*
 * Submits the SMS code together with the phone and password from the extras through
 * RequestManager.changePwd, then waits for the Flow_USER_UPDATEPWD broadcast. onReceive maps the
 * JSON reply to message 0 or 1 and puts the server text in a bundle. handleMessage either returns
 * to login with these credentials or offers a dialog to retry or leave.
 */
package com.bribefen.llh.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.dataprovider.GlobalVariables;

import org.json.JSONObject;

/**
 * 找回密码: 输入短信验证码, 提交新密码
 */
public class MsgVerifyActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeEdit;
    private String phone;
    private String pwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vs_msg_verify_layout);
        initTitleBar();
        titleView.setText(R.string.vs_set_phone_title_hint2);
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        ((TextView) findViewById(R.id.vs_msg_verify_tv)).setText(phone);
        codeEdit = (EditText) findViewById(R.id.vs_msg_verify_edit);
        findViewById(R.id.vs_msg_verify_next_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String code = codeEdit.getText().toString().trim();
        // Because of the trim, whitespace-only input counts as empty and no request is sent.
        if (code.length() == 0) {
            mToast.show("请输入验证码");
            return;
        }
        showProgressDialog("请求提交中");
        // The receiver is registered before the request goes out, so a fast reply is not missed.
        unregisterKcBroadcast();
        receiver = new KcBroadcastReceiver();
        registerReceiver(receiver, new IntentFilter(GlobalVariables.Flow_USER_UPDATEPWD));
        RequestManager.getInstance().changePwd(phone, pwd, code, context, GlobalVariables.Flow_USER_UPDATEPWD);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(intent.getStringExtra("msg"));
            // "msg" is read before "code", so a reply without a msg field is reported as
            // result_error even when its code is "0000".
            bundle.putString("msg", json.getString("msg"));
            message.what = "0000".equals(json.getString("code")) ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            bundle.putString("msg", getString(R.string.result_error));
            message.what = 1;
        }
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    protected void handleMessage(Message msg) {
        dismissProgressDialog();
        String text = msg.getData().getString("msg");
        if (msg.what == 0) {
            mToast.show(text);
            // 回到登录界面, 带上新密码
            Intent intent = new Intent(context, ActivityFlowLogin.class);
            intent.putExtra("phone", phone);
            intent.putExtra("password", pwd);
            // CLEAR_TOP closes every activity above an ActivityFlowLogin already in the task, so
            // login is not stacked twice; finish() closes this screen in either case.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(text)
                    .setPositiveButton("重新输入", new CancelClickListener(this))
                    .setNegativeButton("返回", new FinishClickListener(this)).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onClick.
        unregisterKcBroadcast();
        super.onDestroy();
    }
}
