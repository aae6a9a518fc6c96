// Stand-in for com.umeng.socialize.media.TencentWbShareContent (Umeng social SDK 4.x): the Tencent Weibo share content.
package com.umeng.socialize.media;

public class TencentWbShareContent extends BaseShareContent {
}
