/*
 * Click listener for the home header's right button that opens NoticeMsgActivity from the given
 * HomeFragment, skipping the click when DialogUtil.isFastClick reports a rapid repeat.
 */
package com.bribefen.llh.tabmain;

import android.content.Intent;
import android.view.View;

import com.bribefen.llh.activity.NoticeMsgActivity;
import com.bribefen.llh.common.DialogUtil;

class NoticeClickListener implements View.OnClickListener {

	NoticeClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!DialogUtil.isFastClick()) {
			Intent intent = new Intent(fragment.context,
					NoticeMsgActivity.class);
			fragment.startActivity(intent);
		}
	}

	final HomeFragment fragment;
}
