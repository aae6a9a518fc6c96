/*
 * Immutable entry whose constructor keeps six of its nine arguments and exposes them through plain
 * getters.
 */
package com.bribefen.llh.entity;

/**
 * 赚流量页的一项 (winpage)
 */
public class FlowItem {
	private String name, imageUrl, extra, link, linkType, aid;

	/**
	 * The index, id and unused arguments are dropped; childrenUrls is stored as extra and comes
	 * back from getExtra.
	 */
	public FlowItem(int index, String name, String imageUrl, String id, String childrenUrls, String unused,
			String link, String linkType, String aid) {
		this.name = name;
		this.imageUrl = imageUrl;
		this.extra = childrenUrls;
		this.link = link;
		this.linkType = linkType;
		this.aid = aid;
	}

	public String getName() { return name; }
	public String getImageUrl() { return imageUrl; }
	public String getExtra() { return extra; }
	public String getLink() { return link; }
	public String getLinkType() { return linkType; }
	public String getAid() { return aid; }
}
