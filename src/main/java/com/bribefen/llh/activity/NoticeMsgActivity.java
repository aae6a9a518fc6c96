/*
 * Lists push messages from MessageProvider's shared static list. onCreate loads them before
 * building the adapter, and the title's right button offers to clear them all. Each
 * ACTION_UPDATENOTICENUM broadcast, which MessageProvider.delete sends after saving, refreshes the
 * list.
 */
package com.bribefen.llh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.bribefen.llh.R;
import com.bribefen.llh.adapter.MessageAdapter;
import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.db.provider.MessageProvider;

/**
 * 消息列表, 长按删除单条, 标题右键清空
 */
public class NoticeMsgActivity extends BaseActivity {
	/** 待删除的消息id, null表示全部 */
	String msgId;
	private MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kc_message_list);
		initTitleBar();
		titleView.setText(R.string.message_top_title);
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		setRightButtonText("清空");
		MessageProvider.loadMessages(this);
		adapter = new MessageAdapter(this);
		ListView listView = (ListView) findViewById(R.id.message_listView);
		listView.setAdapter(adapter);
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, new IntentFilter(DfineAction.ACTION_UPDATENOTICENUM));
	}

	@Override
	protected void onRightButtonClick(Object tag) {
		// The dialog opens only when there is something to delete, and msgId is reset first so an
		// earlier single-message choice cannot carry over.
		if (MessageProvider.messages.size() > 0) {
			msgId = null;
			showYesNoDialog(R.string.app_name, getString(R.string.message_clean_ornot),
					new NoticeMsgConfirmListener(this), new NoticeMsgCancelListener(this));
		}
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		// The adapter just redraws from the shared list; nothing is reloaded from storage here.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration made in onCreate.
		unregisterKcBroadcast();
		super.onDestroy();
	}
}
