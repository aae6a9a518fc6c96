// Stand-in for com.umeng.socialize.media.SmsShareContent (Umeng social SDK 4.x): the SMS share content.
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {
}
