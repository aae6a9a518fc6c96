package com.bribefen.llh.entity;

/**
 * 流量套餐 (半年/包年); goodsId 为 "halfYearPackage"/"yearPackage" 的一项是分组标题, 标题文字在 licai_qixian 位置
 */
public class FlowPackageInfo {
	private String goodsId, name, id, price, pdata, flowDescription, promptText, originalPrice, expiration;

	public FlowPackageInfo(String goodsId, String name, String bid, String price, String pdata, String licaiLixi,
			String licaiQixian, String originalPrice, String subname) {
		this.goodsId = goodsId;
		this.name = name;
		this.id = bid;
		this.price = price;
		this.pdata = pdata;
		this.flowDescription = licaiLixi;
		this.promptText = licaiQixian;
		this.originalPrice = originalPrice;
		this.expiration = subname;
	}

	public String getId() { return id; }
	public String getGoodsId() { return goodsId; }
	public String getName() { return name; }
	public String getExpiration() { return expiration; }
	public String getPrice() { return price; }
	public String getPdata() { return pdata; }
	public String getOriginalPrice() { return originalPrice; }
	public String getPromptText() { return promptText; }
	public String getFlowDescription() { return flowDescription; }
}
