/*
 * Immutable goods record; every value is kept as the raw string it was given, including the price,
 * with no parsing.
 */
package com.bribefen.llh.entity;

/**
 * 充值商品 (goodslist 中的一项)
 */
public class GoodsItem {
	private String id, goodsId, name, expiration, price, pdata;

	/**
	 * The bid argument is stored as id and subname as expiration, so getId and getExpiration
	 * return those two arguments.
	 */
	public GoodsItem(String bid, String goodsId, String name, String subname, String price, String pdata) {
		this.id = bid;
		this.goodsId = goodsId;
		this.name = name;
		this.expiration = subname;
		this.price = price;
		this.pdata = pdata;
	}

	public String getId() { return id; }
	public String getGoodsId() { return goodsId; }
	public String getName() { return name; }
	public String getExpiration() { return expiration; }
	public String getPrice() { return price; }
	public String getPdata() { return pdata; }
}
