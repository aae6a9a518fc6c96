/*
 * Mutable message record with public fields and no constructor; every string starts null and read
 * starts false until the caller sets them.
 */
package com.bribefen.llh.entity;

/**
 * 推送/系统消息, 由 MessageProvider 保存
 */
public class PushMessage {
	public String id;
	public String pushId;
	public String title;
	public String content;
	public String buttonText;
	public String link;
	public String linkType;
	public String url;
	public String type;
	public String time;
	public boolean read;
}
