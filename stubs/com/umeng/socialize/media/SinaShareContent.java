// Stand-in for com.umeng.socialize.media.SinaShareContent (Umeng social SDK 4.x): the Sina Weibo share content.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
