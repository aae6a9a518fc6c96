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

	GoodsItemClickListener(ExchangeFlow.GoodsAdapter goodsadapter, int i) {
		adapter = goodsadapter;
		position = i;
	}

	@Override

	public void onClick(View v) {
		adapter.flow.selectItem(position);
	}

}
