/*
 * Backs a list of push messages with the static MessageProvider.messages list, so the row count,
 * the items and the rows all read that shared list directly, and the adapter must be notified
 * after it changes. Each row shows a formatted time and the message body. Real messages are drawn
 * as HTML, are marked read when their type is "0", and get a long-press listener that can lead to
 * showDeleteDialog.
 */
package com.bribefen.llh.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.db.provider.MessageProvider;
import com.bribefen.llh.entity.PushMessage;

import java.util.Hashtable;

/**
 * 消息
 *
 */
public class MessageAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	Activity activity = null;

	public MessageAdapter(Activity activity) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	public MessageAdapter(Activity activity, Handler handler) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return MessageProvider.messages.size();
	}

	@Override
	public Object getItem(int i) {
		return MessageProvider.messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		ViewHolder vh = null;
		final PushMessage msg = MessageProvider.messages.get(i);
		// Rows are inflated once and then reused; the holder is saved as the view's tag below, so
		// recycled rows skip the findViewById lookups.
		if (view == null) {
			view = inflater.inflate(R.layout.kc_message_item, null);
			view.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			vh = new ViewHolder();
			vh.timeView = (TextView) view.findViewById(R.id.message_time);
			vh.titleView = (TextView) view
					.findViewById(R.id.message_title_textview);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// msg.time needs at least 16 characters: the first ten are the day and 11 to 15 the hour
		// and minute, with position 10 skipped as a separator; a shorter string throws.
		String day = msg.time.substring(0, 10);
		String time = msg.time.substring(11, 16);
		vh.timeView.setText(DialogUtil.formatTime(day, time));
		// The no-notices placeholder is shown as plain text and gets no read marking or long-press
		// handler.
		if (msg.content.equals(VsApplication.getContext().getString(
				R.string.message_noticesnull))) {
			vh.titleView.setText(msg.content);
		} else {
			vh.titleView.setText(Html.fromHtml(msg.content));
			final String messageId = msg.id;
			processMessage(msg);
			// 长按删除消息
			view.setOnLongClickListener(new MessageLongClickListener(this, messageId));
		}
		AppLogger.log("beifen", "跳转链接 ==== " + msg.url);
		view.setTag(vh);
		return view;
	}

	/**
	 * Only type "0" messages are marked read through MessageProvider, keyed by message id.
	 */
	public void processMessage(PushMessage msg) {
		if (msg.type.equals("0")) {
			MessageProvider.markRead(activity, msg.id);
			Hashtable<String, String> ht = new Hashtable<String, String>();
			ht.put("push_id", msg.pushId);
		}
	}

	/**
	 * Shows a one-item chooser whose click goes to DeleteClickListener with this adapter and the
	 * message id.
	 */
	public void showDeleteDialog(final String messageId) {
		String[] items = { "删除该记录" };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("消息选择").setItems(items, new DeleteClickListener(this, messageId)).create().show();
	}

	private class ViewHolder {
		TextView timeView;
		TextView titleView;
	}

}
