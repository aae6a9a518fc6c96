/*
 * Extends GoodsItem with three extra display strings, passing the shared goods fields to the
 * superclass constructor.
 */
package com.bribefen.llh.entity;

/**
 * 流量套餐 (半年/包年); goodsId 为 "halfYearPackage"/"yearPackage" 的一项是分组标题, 标题文字在 licai_qixian 位置
 */
public class FlowPackageInfo extends GoodsItem {
	private String flowDescription, promptText, originalPrice;

	public FlowPackageInfo(String goodsId, String name, String bid, String price, String pdata, String licaiLixi,
			String licaiQixian, String originalPrice, String subname) {
		// In GoodsItem, bid becomes the id and subname becomes the expiration.
		super(bid, goodsId, name, subname, price, pdata);
		// licaiLixi is kept as flowDescription and licaiQixian as promptText, so group header rows
		// carry their title in promptText.
		this.flowDescription = licaiLixi;
		this.promptText = licaiQixian;
		this.originalPrice = originalPrice;
	}

	public String getOriginalPrice() { return originalPrice; }
	public String getPromptText() { return promptText; }
	public String getFlowDescription() { return flowDescription; }
}
