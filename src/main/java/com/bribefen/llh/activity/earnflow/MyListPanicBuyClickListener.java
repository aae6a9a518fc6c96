package com.bribefen.llh.activity.earnflow;

import android.content.Intent;
import android.view.View;

import com.bribefen.llh.entity.OneBuyActivityInfo;

class MyListPanicBuyClickListener implements android.view.View.OnClickListener {
	final ActivityOneBuyMyList.MyListAdapter adapter;
	private final int position;

	MyListPanicBuyClickListener(ActivityOneBuyMyList.MyListAdapter mylistadapter, int p) {
		super();
		adapter = mylistadapter;
		position = p;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, ActivityOneBuyPanicBuy.class);
		intent.putExtra("imageUrl", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getImageUrl());
		intent.putExtra("name", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getName());
		intent.putExtra("needuser", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getNeedUser());
		intent.putExtra("leftuser", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getLeftUser());
		intent.putExtra("goodsid", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getGoodsId());
		intent.putExtra("sid", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getSid());
		intent.putExtra("price", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getPrice());
		intent.putExtra("pdata", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getPdata());
		intent.putExtra("aid", ((OneBuyActivityInfo) adapter.activity.shownItems.get(position)).getAid());
		adapter.activity.startActivity(intent);
	}

}
