/*
 * Starts ActivityFlowJuanInfo for one tapped list row. The row position is fixed when the listener
 * is built, and the row itself is read from the activity's juanList only at click time. Its fields
 * are copied into Intent extras under lowercase keys.
 */
package com.bribefen.llh.activity.userflow;

import android.content.Intent;
import android.view.View;

class FlowJuanDetailClickListener implements View.OnClickListener {
	final ActivityFlowJuan.FlowListAdapter adapter;
	private final int position;

	FlowJuanDetailClickListener(ActivityFlowJuan.FlowListAdapter adapter,int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, ActivityFlowJuanInfo.class);
		// The position is looked up at click time, so if the list has shrunk since binding, get
		// throws instead of showing a different row.
		intent.putExtra("appname", adapter.activity.juanList.get(position).getAppName());
		intent.putExtra("goodsname", adapter.activity.juanList.get(position).getGoodsName());
		intent.putExtra("buytime", adapter.activity.juanList.get(position).getBuyTime());
		intent.putExtra("isptype", adapter.activity.juanList.get(position).getIspType());
		intent.putExtra("goodsid",adapter.activity.juanList.get(position).getGoodsId());
		intent.putExtra("goodstid",adapter.activity.juanList.get(position).getGoodsTid());
		intent.putExtra("src",adapter.activity.juanList.get(position).getSrc());
		// Every launch from this listener sends showType "0".
		intent.putExtra("showType", "0");
		adapter.activity.startActivity(intent);
	}
}
