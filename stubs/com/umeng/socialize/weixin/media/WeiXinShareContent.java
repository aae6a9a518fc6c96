// Stand-in for com.umeng.socialize.weixin.media.WeiXinShareContent (Umeng social SDK 4.x): the WeChat friend share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
