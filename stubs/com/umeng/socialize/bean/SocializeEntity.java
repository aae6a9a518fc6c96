// Stand-in for com.umeng.socialize.bean.SocializeEntity (Umeng social SDK 4.x): the share record handed to listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
