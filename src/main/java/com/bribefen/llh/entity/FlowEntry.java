/*
 * Immutable menu entry holding an icon resource id, a title and an id string, all set once in the
 * constructor.
 */
package com.bribefen.llh.entity;

/**
 * 首页菜单项
 */
public class FlowEntry {
	private int iconRes;
	private String title, id;

	public FlowEntry(int iconRes, String title, String id) {
		this.iconRes = iconRes;
		this.title = title;
		this.id = id;
	}

	public int getIconRes() { return iconRes; }
	public String getTitle() { return title; }
	public String getId() { return id; }
}
