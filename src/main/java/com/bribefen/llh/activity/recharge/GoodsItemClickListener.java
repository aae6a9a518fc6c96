/*
 * Forwards a tap on a goods cell to ExchangeFlow.selectItem with the position captured when the
 * cell was bound.
 */
package com.bribefen.llh.activity.recharge;

import android.view.View;

/**
 * 商品项点击监听器
 * 
 * 
 */
class GoodsItemClickListener implements View.OnClickListener {
	final ExchangeFlow.GoodsAdapter adapter;
	private final int position;

	GoodsItemClickListener(ExchangeFlow.GoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override

	public void onClick(View v) {
		adapter.flow.selectItem(position);
	}

}
