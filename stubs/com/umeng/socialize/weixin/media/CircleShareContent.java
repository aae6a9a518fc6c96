// Stand-in for com.umeng.socialize.weixin.media.CircleShareContent (Umeng social SDK 4.x): the WeChat Moments share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
