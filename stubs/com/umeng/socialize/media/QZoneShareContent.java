// Stand-in for com.umeng.socialize.media.QZoneShareContent (Umeng social SDK 4.x): the QZone share content.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
