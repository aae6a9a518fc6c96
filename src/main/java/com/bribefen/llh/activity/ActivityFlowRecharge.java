/*
 * Lets the user redeem a recharge card by entering its password. onCreate hides the card-number
 * row, restyles the password row and wires the confirm button. A click with a non-empty password
 * registers a fresh KcBroadcastReceiver for flow_user_recharge_action, shows a progress dialog and
 * calls RequestManager.recharge. onReceive turns the JSON reply into a handler message.
 * handleMessage dismisses the dialog, shows the server text, and then finishes, stays, or opens
 * ActivityFlowOpenBank.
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
import com.bribefen.llh.tabmain.TabMainActivity;

import org.json.JSONObject;

public class ActivityFlowRecharge extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    /**
     * Message ids 0, 1 and 2 held as char constants; handleMessage's switch compares msg.what
     * against them.
     */
    private final char MSG_ID_Show_Succeed_Message = '\0';
    private final char MSG_ID_Show_Fail_Message = '\1';
    private final char MSG_ID_Open_Bank_Message = '\2';
    /**
     * Set by validateCardPwd and read by startRecharge, so validation must run before each
     * request.
     */
    private String cardPwd = null;

    /** 充值卡号输入框布局 */
    private LinearLayout layoutCardId;

    private LinearLayout layoutCardPwd;

    private EditText editCardPwd;

    private Button btnRecharge;

    public int[] dividerPositions = new int[] { 4, 9, 14, 19, 24 };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        initTitleBar();
        titleView.setText(getResources().getString(R.string.main_getrecharge));

        initViews();

        showLeftNavButton(R.drawable.vs_title_back_selecter);
        VsApplication.getInstance().addActivity(this);

    }

    public void initViews() {
        layoutCardId = (LinearLayout) findViewById(R.id.flowCard_id_layout);
        // Only the password is entered on this screen, so the card-number row is hidden.
        layoutCardId.setVisibility(View.GONE);
        layoutCardPwd = (LinearLayout) findViewById(R.id.flowCardPwd_layout);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, not dp, so these margins vary in size with screen density.
        layoutParams.setMargins(12, 20, 12, 0);

        layoutCardPwd.setBackgroundDrawable(getResources().getDrawable(R.drawable.vs_whilte_btn_select_shape_bg));
        layoutCardPwd.setLayoutParams(layoutParams);

        editCardPwd = (EditText) findViewById(R.id.flowCardPwd);
        editCardPwd.setHint(getResources().getString(R.string.recharge_pwdhint));

        btnRecharge = (Button) findViewById(R.id.flowCardbtn);
        btnRecharge.setText(getResources().getString(R.string.ok) + getResources().getString(R.string.main_getrecharge));
        btnRecharge.setOnClickListener(this);
    }

    /**
     * The same action string is used both for the broadcast filter and as an argument to the
     * recharge request.
     */
    private void startRecharge(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);

        // unregisterKcBroadcast runs before receiver is reassigned, so it acts on the previous
        // receiver rather than the new one.
        unregisterKcBroadcast();
        receiver = new BaseActivity.KcBroadcastReceiver();
        registerReceiver(receiver, filter);
        showProgressDialog("正在充值,请稍候...");
        RequestManager.getInstance().recharge(context, cardPwd, action, "40000", "pdata_card", "1", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public boolean validateCardPwd() {
        cardPwd = editCardPwd.getText().toString();

        // Only emptiness is checked; any non-empty text, including spaces, goes to the server
        // unchanged.
        if (cardPwd.length() == 0) {
            Toast.makeText(getApplicationContext(), "充值卡密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.flowCardbtn:
            // Each tap that passes validation starts another recharge request and another receiver
            // registration.
            if (validateCardPwd()) {
                startRecharge("flow_user_recharge_action");
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in startRecharge.
        unregisterKcBroadcast();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // 处理充值操作的回调
        String jsonString = intent.getStringExtra("msg");
        String action = intent.getAction();

        String msgString = null;
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();

        if (action.equals("flow_user_recharge_action")) {
            try {
                // Code "0000" is success, and any code other than "0000" and "1036" is failure. A
                // missing "msg" or "code" key, or text that does not parse, lands in the catch,
                // which substitutes the generic result_error string and reports failure.
                JSONObject resultObj = new JSONObject(jsonString);
                msgString = resultObj.getString("msg");
                if (resultObj.getString("code").equals("0000")) {
                    message.what = MSG_ID_Show_Succeed_Message;// success
                } else if (resultObj.getString("code").equals("1036")) {// 无开通关联银行卡
                    message.what = MSG_ID_Open_Bank_Message;
                } else {
                    message.what = MSG_ID_Show_Fail_Message;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msgString = getResources().getString(R.string.result_error);
                message.what = MSG_ID_Show_Fail_Message;// fail
            }
            data.putString("msg", msgString);
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        String msgString = null;
        switch (msg.what) {
        case MSG_ID_Show_Succeed_Message:
            this.dismissProgressDialog();
            msgString = msg.getData().getString("msg");
            mToast.show(msgString, Toast.LENGTH_SHORT);
            // On success the static isFirstLaunch flag on TabMainActivity is set to true before
            // this screen closes.
            TabMainActivity.isFirstLaunch = true;
            finish();
            break;
        case MSG_ID_Show_Fail_Message:
            this.dismissProgressDialog();
            msgString = msg.getData().getString("msg");
            mToast.show(msgString, Toast.LENGTH_SHORT);
            break;
        case MSG_ID_Open_Bank_Message:// 无开通关联银行卡
            this.dismissProgressDialog();
            msgString = msg.getData().getString("msg");
            mToast.show(msgString, Toast.LENGTH_SHORT);
            // The opened screen gets experience_open set to true. onActivityResult here only calls
            // the base class when request 99 returns.
            Intent toOpenBankIntent = new Intent(context, ActivityFlowOpenBank.class);
            toOpenBankIntent.putExtra("experience_open", true);
            startActivityForResult(toOpenBankIntent, 99);
            break;
        default:
            // Any unknown id still dismisses the dialog, so the screen is not left blocked.
            this.dismissProgressDialog();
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
