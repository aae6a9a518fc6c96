package com.bribefen.llh.activity.earnflow;

import android.content.Intent;
import android.view.View;

import com.bribefen.llh.entity.OneBuyActivityInfo;

class PastListItemClickListener implements android.view.View.OnClickListener {
	final ActivityOneBuyPastList.PastListAdapter adapter;
	private final int position;

	PastListItemClickListener(ActivityOneBuyPastList.PastListAdapter pastlistadapter, int p) {
		super();
		adapter = pastlistadapter;
		position = p;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, ActivityOneBuyFlowForSid.class);
		intent.putExtra("sid", ((OneBuyActivityInfo) adapter.activity.stages.get(position)).getSid());
		adapter.activity.startActivity(intent);
	}

}
