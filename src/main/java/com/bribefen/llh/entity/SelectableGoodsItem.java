/*
 * Adds interest, term and a mutable selected flag to GoodsItem, so a list can toggle which item is
 * chosen.
 */
package com.bribefen.llh.entity;

/**
 * 可选中的商品 (理财/存流量列表), ext 中带利息与期限
 */
public class SelectableGoodsItem extends GoodsItem {
	private String interest, term;
	private boolean selected;

	public SelectableGoodsItem(String goodsId, String name, String bid, String price, String pdata, String interest,
			String term, boolean selected, String subname) {
		// GoodsItem takes bid first while this constructor takes goodsId first; the order is
		// swapped here.
		super(bid, goodsId, name, subname, price, pdata);
		this.interest = interest;
		this.term = term;
		this.selected = selected;
	}

	public String getInterest() { return interest; }
	public String getTerm() { return term; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
