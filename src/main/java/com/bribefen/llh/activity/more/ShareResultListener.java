/*
 * Reports a finished social share back to VsMakeMoneyActivity's server record: on success, if the
 * activity flags a winning share with an id, it maps the platform to a label and sends it through
 * RequestManager.
 */
package com.bribefen.llh.activity.more;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.bribefen.llh.common.RequestManager;

class ShareResultListener implements SocializeListeners.SnsPostListener{

	final VsMakeMoneyActivity activity;
	
	ShareResultListener(VsMakeMoneyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		// Only code 200 counts as success; any other code records nothing.
		if (eCode == 200){
			// These activity fields are read when the callback fires, not when the listener is
			// created.
			if (activity.winShare && activity.shareSid != null){
				
				// Platforms outside the four checked below keep this empty label and are still
				// reported.
				String platformString = "";
				if (SHARE_MEDIA.WEIXIN.equals(platform)){
					platformString = "weixin";
				}else if (SHARE_MEDIA.QQ.equals(platform)){
					platformString = "qq";
				}else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)){
					platformString = "weixin-friend";
				}else if (SHARE_MEDIA.QZONE.equals(platform)){
					platformString  = "qzone";
				}
				// 记录分享行为
				RequestManager.getInstance().shareWinRecord(activity.mContext, activity.shareSid, platformString);
			}
		}
	}
	 
	
}
