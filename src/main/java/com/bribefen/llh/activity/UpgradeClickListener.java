/*
 * On click, shows a version-check progress dialog and schedules message 0 on the activity's
 * handler.
 */
package com.bribefen.llh.activity;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    final KcUpgradeActivity activity;

    UpgradeClickListener(KcUpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showProgressDialog("正在检查版本，请稍候...");
        // The empty message with what 0 reaches the handler after 2000 ms.
        this.activity.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
