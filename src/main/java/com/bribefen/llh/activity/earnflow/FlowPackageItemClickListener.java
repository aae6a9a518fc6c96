package com.bribefen.llh.activity.earnflow;

import android.view.View;

import com.bribefen.llh.entity.FlowPackageInfo;

class FlowPackageItemClickListener implements android.view.View.OnClickListener {
	final ActivityFlowPackage.FlowPackageAdapter adapter;
	private final int position;
	

	FlowPackageItemClickListener(ActivityFlowPackage.FlowPackageAdapter flowpackageadapter, int p) {
		super();
		adapter = flowpackageadapter;
		position = p;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.startRechargeWithPackage((FlowPackageInfo) adapter.activity.packages.get(position));
	}

}
