/*
 * Shows the account's earnings: yesterday's earnings, an animated count, two rate texts and a
 * total, all read from values cached in preferences. onCreate calls loadData first, so the cached
 * values appear while queryAccount is in flight. queryAccount registers a receiver for
 * "flow_acct_query_action", shows a progress dialog and requests fresh account data. When the
 * reply's code is "0000", handleMessage calls loadData again, so the screen changes only if the
 * query has stored new values under the JKey_ keys. Tapping the count opens a signed share page in
 * HtmlActivity. A child screen's result code 10 or 11 triggers a new query or a reload.
 */
package com.bribefen.llh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.widgets.NumberRunView;

import org.json.JSONObject;

public class ActivityFlowMain extends BaseActivity implements View.OnClickListener {

    private TextView yesterdayEarnings;
    private NumberRunView yesterdayCount;
    private TextView yearRate;
    private TextView yesterdayRate;
    private TextView totalEarnings;
    private ImageView accountTypeIcon;

    private String lastBill;
    private String totalBill;
    private String pdata;
    private String rate;
    private String rateMsg;
    private Activity activity = this;
    private final char nullChar = 0;
    private final char oneChar = 1;

    private String acctBankType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTitleBar();
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        this.titleView.setText(getResources().getString(R.string.tab_first_flowjx));
        initViews();
        // Cached data is shown before the network query starts, so the screen is not blank while
        // waiting.
        loadData();
        queryAccount();
        VsApplication.getInstance().addActivity(this);
    }

    public void initViews() {
        yearRate = (TextView) findViewById(R.id.main_year_ratetv);
        yesterdayEarnings = (TextView) findViewById(R.id.main_yesterday_earnings_id);
        yesterdayCount = (NumberRunView) findViewById(R.id.main_yesterday_count_id);
        yesterdayRate = (TextView) findViewById(R.id.main_yesterday_rate_str);
        totalEarnings = (TextView) findViewById(R.id.main_earnings_count);
        accountTypeIcon = (ImageView) findViewById(R.id.main_account_type);
    }

    public void loadData() {
        pdata = PrefsUtil.getString(activity, "JKey_pdata");
        lastBill = PrefsUtil.getString(activity, "JKey_lastbill");
        totalBill = PrefsUtil.getString(activity, "JKey_totalbill");
        rate = PrefsUtil.getString(activity, "JKey_rate");
        rateMsg = PrefsUtil.getString(activity, "JKey_ratemsg");
        acctBankType = PrefsUtil.getString(activity, "JKey_acctbanktype");
        yesterdayEarnings.setText(lastBill);
        yesterdayCount.setText(pdata);
        // loadData runs again after each successful query and on result 11, so setNumber and
        // start() run again each time with the newly read pdata.
        yesterdayCount.setNumber(pdata);
        yesterdayCount.start();
        // setFlags replaces the paint's whole flag set with just the underline flag, rather than
        // adding the flag to the existing ones.
        yesterdayCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        yesterdayCount.setOnClickListener(this);
        yearRate.setText(rateMsg);
        yesterdayRate.setText(rate);
        totalEarnings.setText(totalBill);

    }

    @Override
    protected void onRightButtonClick(Object tag) {
        super.onRightButtonClick(tag);
        // 开启消息界面
        Intent intent = new Intent(activity, NoticeMsgActivity.class);
        startActivity(intent);
    }

    public void queryAccount() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("flow_acct_query_action");
        // Clears the previous receiver before replacing super.receiver, so a repeated query does
        // not leave an earlier receiver registered.
        unregisterKcBroadcast();
        super.receiver = new KcBroadcastReceiver();
        registerReceiver(receiver, intentFilter);
        showProgressDialog("正在查询账户信息,请稍候...");
        RequestManager.getInstance().queryAccount(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterKcBroadcast();
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String result = intent.getStringExtra("msg");
        String action = intent.getAction();
        String msg;
        int code;
        Message message = this.handler.obtainMessage();
        Bundle data = new Bundle();
        if (action.equals("flow_acct_query_action")) {
            try {
                JSONObject json = new JSONObject(result);
                msg = json.getString("msg");
                // Only "0000" counts as success. Any other code, or a parse failure, shows the
                // message as a toast and keeps the cached values.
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
            // Rereads everything from preferences rather than from the reply. The new numbers come
            // from whatever the query stored.
            loadData();
            break;
        case 1:
            dismissProgressDialog();
            mToast.show(message.getData().getString("msg"), Toast.LENGTH_SHORT);
            break;
        default:
            dismissProgressDialog();
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.main_yesterday_count_id:
            Intent mainIntent = new Intent();
            mainIntent.setClass(activity, HtmlActivity.class);
            Bundle data = new Bundle();
            String shareUrlOld = PrefsUtil.getString(activity, PrefsUtil.shareUrlKey);
            String shareUrlNew = "";
            // The sign is joined with "?" or "&", depending on whether the stored URL already has
            // a query. For example, "/record" becomes "/record?sign=S", while "/record?id=1"
            // becomes "/record?id=1&sign=S".
            if (shareUrlOld.indexOf("?") == -1) {
                shareUrlNew = shareUrlOld + "?sign="
                        + PrefsUtil.getString(activity, "jkey_share_sign");
            } else {
                shareUrlNew = shareUrlOld + "&sign="
                        + PrefsUtil.getString(activity, "jkey_share_sign");
            }
            data.putString("url", shareUrlNew);
            data.putString("title", VsApplication.getContext().getString(R.string.record_title));
            mainIntent.putExtras(data);
            openActivity(activity, mainIntent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The switch checks resultCode, not requestCode, so any child returning 10 starts a new
        // query and any child returning 11 reloads the cache. ActivityFlowCard returns 11 on its
        // experience path.
        switch (resultCode) {
        case 10:
            queryAccount();
            break;
        case 11:
            loadData();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking, paired with onResume below.
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(activity);
    }

}
