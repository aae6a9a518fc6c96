/*
 * Acts on a click in the dialog activity by checking its flags in order and taking the first one
 * that is set. Recharge opens the flow screen and broadcasts the recharge action, share only opens
 * that screen, and push reports the click to the server.
 */
package com.bribefen.llh.widgets;

import android.content.Intent;
import android.view.View;

import com.bribefen.llh.activity.RechargeWay;
import com.bribefen.llh.activity.earnflow.ActivityOneBuyFlow;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.RequestManager;

/**
 * 一元夺宝点击事件
 */
class OneBuyClickListener implements View.OnClickListener {

	final CustomDialogActivity activity;

	OneBuyClickListener(CustomDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!DialogUtil.isFastClick()) {
			if (activity.isRecharge) {// 充值活动
				activity.startActivity(new Intent(activity.context,
						ActivityOneBuyFlow.class));
				activity.context.sendBroadcast(new Intent(
						RechargeWay.ACTION_RECHARGE));
			} else if (activity.winShare) {// 充值分享
				activity.startActivity(new Intent(activity.context,
						ActivityOneBuyFlow.class));
			} else if (activity.isPush) {// 是推送的广告条
									// 传递信息到服务端
				RequestManager.getInstance().clickPush(activity.context,
						activity.pushId);
			}

			// Finish runs on every click that is not a fast repeat, even when no flag is set.
			activity.finish();
		}
	}
}
