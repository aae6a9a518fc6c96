/*
 * Creates a SelectableGoodsItem with empty interest, term and subname, and exposes getId as
 * getBid.
 */
package com.bribefen.llh.entity;

/**
 * 兑换流量的选项: 不带利息/期限的 SelectableGoodsItem
 */
public class FlowOption extends SelectableGoodsItem {

	public FlowOption(String goodsId, String name, String bid, String price, String pdata, boolean selected) {
		super(goodsId, name, bid, price, pdata, "", "", selected, "");
	}

	public String getBid() { return getId(); }
}
