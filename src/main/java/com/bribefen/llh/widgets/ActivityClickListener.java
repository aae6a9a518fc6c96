/*
 * Handles a click in the dialog activity it was given. Unless DialogUtil.isFastClick reports a
 * fast click, it takes the first matching branch among the direct action, recharge, win share and
 * push flags, which opens a link or starts the share screen, and then finishes the activity. The
 * flags are checked in that fixed order, so when several are set only the first one takes effect.
 */
package com.bribefen.llh.widgets;

import android.content.Intent;
import android.view.View;

import com.bribefen.llh.activity.RechargeWay;
import com.bribefen.llh.activity.more.VsMakeMoneyActivity;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.RequestManager;

/**
 * CustomDialogActivity中处理点击事件，关闭或传递参数到相应的页面
 */
class ActivityClickListener implements View.OnClickListener {

	final CustomDialogActivity activity;

	ActivityClickListener(CustomDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A fast click does nothing at all, not even finishing the activity.
		if (!DialogUtil.isFastClick()) {
			if (activity.isDirectAction) {// 通过给的值处理逻辑的不同跳转
				DialogUtil.openLink(activity.link, activity.linkTitle,
						activity.context, activity.linkType, "", "");
			} else if (activity.isRecharge) {// 充值活动
				DialogUtil.openLink(activity.link, activity.linkTitle,
						activity.context, activity.linkType, "",
						activity.activityId);
				// The recharge branch is the only one that passes the activity id to openLink,
				// where the others pass an empty string, and it also broadcasts
				// RechargeWay.ACTION_RECHARGE.
				activity.context.sendBroadcast(new Intent(
						RechargeWay.ACTION_RECHARGE));
			} else if (activity.winShare) {// 充值分享
				Intent intent = new Intent(activity.context,
						VsMakeMoneyActivity.class);
				intent.putExtra("share", activity.shareText);
				intent.putExtra("shareimageurl", activity.shareImageUrl);
				intent.putExtra("shareurl", activity.shareUrl);
				intent.putExtra("winshare", activity.winShare);
				intent.putExtra("sid", activity.sid);
				intent.putExtra("aid", activity.activityId);
				activity.startActivity(intent);
			} else if (activity.isPush) {// 是推送的广告条
				DialogUtil.openLink(activity.link, activity.linkTitle,
						activity.context, activity.linkType, "", "");
				// 传递信息到服务端
				RequestManager.getInstance().clickPush(activity.context,
						activity.pushId);
			}

			// Runs for every branch, including when no flag is set, so any click that is not a
			// fast click closes the activity.
			activity.finish();
		}
	}
}
