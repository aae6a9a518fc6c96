/*
 * Click listener for one flow package row. On click it reads the package at its stored position
 * from the activity's packages list and starts a recharge with that package.
 */
package com.bribefen.llh.activity.earnflow;

import android.view.View;

class FlowPackageItemClickListener implements android.view.View.OnClickListener {
	final ActivityFlowPackage.FlowPackageAdapter adapter;
	private final int position;
	

	FlowPackageItemClickListener(ActivityFlowPackage.FlowPackageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The lookup happens at click time, so it uses whatever the packages list holds when the
		// row is tapped.
		adapter.activity.startRechargeWithPackage(adapter.activity.packages.get(position));
	}

}
