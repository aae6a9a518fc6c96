// Stand-in for com.umeng.socialize.sso.QZoneSsoHandler (Umeng social SDK 4.x): the QZone handler.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {
	/**
	 * appId and appKey are ignored here; the real handler needs them for QZone.
	 */
	public QZoneSsoHandler(Context context, String appId, String appKey) {
		super(SHARE_MEDIA.QZONE);
	}
}
