// Stand-in for com.umeng.socialize.sso.UMQQSsoHandler (Umeng social SDK 4.x): the QQ handler.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {
	/**
	 * appId and appKey are ignored here; the real handler needs them for QQ.
	 */
	public UMQQSsoHandler(Context context, String appId, String appKey) {
		super(SHARE_MEDIA.QQ);
	}
}
