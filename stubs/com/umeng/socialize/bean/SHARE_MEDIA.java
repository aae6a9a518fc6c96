// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng social SDK 4.x): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SMS, RENREN, DOUBAN
}
