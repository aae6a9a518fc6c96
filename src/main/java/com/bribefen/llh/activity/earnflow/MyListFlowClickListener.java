/*
 * Opens a detail screen for one row of the user's own list. The row's sid and the activity's
 * activityId go into the intent as the sid and aid extras.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.Intent;
import android.view.View;

class MyListFlowClickListener implements android.view.View.OnClickListener {
	final ActivityOneBuyMyList.MyListAdapter adapter;
	private final int position;

	MyListFlowClickListener(ActivityOneBuyMyList.MyListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * The item is read from shownItems at click time, using the position fixed when the listener
	 * was created.
	 */
	@Override
	public void onClick(View v) {
		// Only a currentType of "1" opens ActivityOneBuyFlow; any other value opens
		// ActivityOneBuyFlowForSid with the same two extras.
		if(adapter.activity.currentType.equals("1")) {
			Intent intent = new Intent(adapter.activity.context, ActivityOneBuyFlow.class);
			intent.putExtra("sid", adapter.activity.shownItems.get(position).getSid());
			intent.putExtra("aid", adapter.activity.activityId);
			adapter.activity.startActivity(intent);
		}else{
			Intent intent = new Intent(adapter.activity.context, ActivityOneBuyFlowForSid.class);
			intent.putExtra("sid", adapter.activity.shownItems.get(position).getSid());
			intent.putExtra("aid", adapter.activity.activityId);
			adapter.activity.startActivity(intent);
		}
	}

}
