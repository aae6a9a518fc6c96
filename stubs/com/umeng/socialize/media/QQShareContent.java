// Stand-in for com.umeng.socialize.media.QQShareContent (Umeng social SDK 4.x): the QQ share content.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
