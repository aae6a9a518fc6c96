package com.bribefen.llh.activity.earnflow;

import android.content.Intent;
import android.view.View;

import com.bribefen.llh.entity.OneBuyActivityInfo;

class MyListFlowClickListener implements android.view.View.OnClickListener {
	final ActivityOneBuyMyList.MyListAdapter adapter;
	private final int position;

	MyListFlowClickListener(ActivityOneBuyMyList.MyListAdapter mylistadapter, int p) {
		super();
		adapter = mylistadapter;
		position = p;
	}

	@Override
	public void onClick(View v) {
		if(adapter.activity.currentType.equals("1")) {
			Intent intent = new Intent(adapter.activity.context, ActivityOneBuyFlow.class);
			intent.putExtra("sid", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getSid());
			intent.putExtra("aid", adapter.activity.activityId);
			adapter.activity.startActivity(intent);
		}else{
			Intent intent = new Intent(adapter.activity.context, ActivityOneBuyFlowForSid.class);
			intent.putExtra("sid", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getSid());
			intent.putExtra("aid", adapter.activity.activityId);
			adapter.activity.startActivity(intent);
		}
	}

}
