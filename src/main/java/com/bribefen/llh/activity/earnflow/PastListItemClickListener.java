/*
 * Opens ActivityOneBuyFlowForSid for a tapped past-stage row, passing only that stage's sid. No
 * aid extra is set.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.Intent;
import android.view.View;

class PastListItemClickListener implements android.view.View.OnClickListener {
	final ActivityOneBuyPastList.PastListAdapter adapter;
	private final int position;

	PastListItemClickListener(ActivityOneBuyPastList.PastListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// adapter.activity is the outer ActivityOneBuyPastList captured by the adapter, which
		// gives access to its context and its stages list.
		Intent intent = new Intent(adapter.activity.context, ActivityOneBuyFlowForSid.class);
		intent.putExtra("sid", adapter.activity.stages.get(position).getSid());
		adapter.activity.startActivity(intent);
	}

}
