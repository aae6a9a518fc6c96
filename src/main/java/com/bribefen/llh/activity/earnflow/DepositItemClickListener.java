/*
 * Click listener for one deposit goods row. It keeps the row position given at construction and,
 * on click, asks the adapter's owning activity to select the goods at that position.
 */
package com.bribefen.llh.activity.earnflow;

import android.view.View;

class DepositItemClickListener implements android.view.View.OnClickListener {
	final ActivityDepositFlow.GoodsAdapter adapter;
	private final int position;

	DepositItemClickListener(ActivityDepositFlow.GoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectGoods(position);
	}

}
