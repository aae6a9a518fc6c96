/*
 * Starts a recharge for one goods item after a chain of checks. A click is ignored if it comes too
 * fast after the last one, a toast is shown when there is no network, and the rest runs only when
 * showLoginTip returns true.
 */
package com.bribefen.llh.adapter;

import android.view.View;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.recharge.ActivityRechargeMain;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.NetworkUtil;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.entity.GoodsItem;

class RechargeClickListener implements View.OnClickListener {
    final RechargeAdapter adapter;
    private final GoodsItem packageItem;

    RechargeClickListener(final RechargeAdapter adapter, final GoodsItem packageItem) {
        this.adapter = adapter;
        this.packageItem = packageItem;
    }

    @Override
    public void onClick(final View v) {
        if (DialogUtil.isFastClick()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
            Toast.makeText(adapter.context, R.string.not_network_connon_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (DialogUtil.showLoginTip("请先登录！", adapter.context)) {
            // 账户类型以 1 或 0 结尾时，需 ActivityRechargeMain.active 为真才可充值
            if (PrefsUtil.getString(adapter.context, "JKey_acctbanktype", "1").endsWith("1")
                    || PrefsUtil.getString(adapter.context, "JKey_acctbanktype", "1").endsWith(
                            "0")) {
                // The missing-preference default "1" also lands in this branch. For example, "21"
                // and "10" need the active flag, while "12" goes straight to the else branch.
                if (ActivityRechargeMain.active) {
                    adapter.startRecharge(packageItem);
                } else {
                    Toast.makeText(adapter.context, "您还不是金卡用户，请先升级金卡", Toast.LENGTH_LONG).show();
                }
            } else {
                adapter.startRecharge(packageItem);
            }
        }
    }
}
