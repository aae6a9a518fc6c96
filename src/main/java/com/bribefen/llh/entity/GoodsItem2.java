package com.bribefen.llh.entity;

/**
 * 可选中的商品 (理财/存流量列表), ext 中带利息与期限
 */
public class GoodsItem2 {
	private String goodsId, name, id, price, pdata, interest, term, expiration;
	private boolean selected;

	public GoodsItem2(String goodsId, String name, String bid, String price, String pdata, String interest,
			String term, boolean selected, String subname) {
		this.goodsId = goodsId;
		this.name = name;
		this.id = bid;
		this.price = price;
		this.pdata = pdata;
		this.interest = interest;
		this.term = term;
		this.selected = selected;
		this.expiration = subname;
	}

	public String getId() { return id; }
	public String getGoodsId() { return goodsId; }
	public String getName() { return name; }
	public String getExpiration() { return expiration; }
	public String getPrice() { return price; }
	public String getPdata() { return pdata; }
	public String getInterest() { return interest; }
	public String getTerm() { return term; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
