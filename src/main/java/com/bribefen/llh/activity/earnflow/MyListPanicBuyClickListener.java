/*
 * Starts the purchase screen for one row of the user's list. It copies that item's image URL,
 * name, needed and remaining user counts, goods id, sid, price, pdata and aid into intent extras.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.Intent;
import android.view.View;

class MyListPanicBuyClickListener implements android.view.View.OnClickListener {
	final ActivityOneBuyMyList.MyListAdapter adapter;
	private final int position;

	MyListPanicBuyClickListener(ActivityOneBuyMyList.MyListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Every value is read from shownItems at click time, using the stored position.
		Intent intent = new Intent(adapter.activity.context, ActivityOneBuyPanicBuy.class);
		intent.putExtra("imageUrl", adapter.activity.shownItems.get(position).getImageUrl());
		intent.putExtra("name", adapter.activity.shownItems.get(position).getName());
		intent.putExtra("needuser", adapter.activity.shownItems.get(position).getNeedUser());
		intent.putExtra("leftuser", adapter.activity.shownItems.get(position).getLeftUser());
		intent.putExtra("goodsid", adapter.activity.shownItems.get(position).getGoodsId());
		intent.putExtra("sid", adapter.activity.shownItems.get(position).getSid());
		intent.putExtra("price", adapter.activity.shownItems.get(position).getPrice());
		intent.putExtra("pdata", adapter.activity.shownItems.get(position).getPdata());
		// Here aid comes from the item itself rather than from the activity's activityId field.
		intent.putExtra("aid", adapter.activity.shownItems.get(position).getAid());
		adapter.activity.startActivity(intent);
	}

}
