/*
 * Forwards a tap on a grid cell to the owning activity's selectItem, passing the position captured
 * when the adapter built this listener.
 */
package com.bribefen.llh.activity.userflow;

import android.view.View;

class FlowJuanPositionClickListener implements View.OnClickListener {
	final ActivityFlowJuan.FlowGridAdapter adapter;
	private final int position;

	FlowJuanPositionClickListener(ActivityFlowJuan.FlowGridAdapter adapter,int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectItem(position);
	}
}
