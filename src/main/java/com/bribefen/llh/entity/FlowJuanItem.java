/*
 * Immutable voucher record whose constructor renames several arguments on the way in, with
 * duplicate getters for two of the fields.
 */
package com.bribefen.llh.entity;

/**
 * 流量券
 */
public class FlowJuanItem {
	private String appName, goodsId, goodsTid, goodsName, buyTime, ispType, src;

	/**
	 * The des argument becomes appName, id becomes goodsTid and ispDes becomes ispType; the other
	 * arguments keep their names.
	 */
	public FlowJuanItem(String des, String goodsId, String id, String goodsName, String buyTime, String ispDes,
			String src) {
		this.appName = des;
		this.goodsId = goodsId;
		this.goodsTid = id;
		this.goodsName = goodsName;
		this.buyTime = buyTime;
		this.ispType = ispDes;
		this.src = src;
	}

	public String getAppName() { return appName; }
	public String getGoodsId() { return goodsId; }
	public String getGoodsTid() { return goodsTid; }
	public String getGoodsName() { return goodsName; }
	/**
	 * getName and getGoodsName return the same field, as do getIspDes and getIspType.
	 */
	public String getName() { return goodsName; }
	public String getBuyTime() { return buyTime; }
	public String getIspType() { return ispType; }
	public String getIspDes() { return ispType; }
	public String getSrc() { return src; }
}
