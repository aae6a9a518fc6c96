/*
 * Lists the push messages held in the shared static MessageProvider.messages list. The adapter
 * keeps no copy, so its count and rows always match that list as it is at the moment of each call.
 * Each row shows a formatted time and the message content. Any message whose content differs from
 * the "no notices" string is drawn as HTML, is passed to goNoticeContentActivity for marking, and
 * gets a long-press dialog that deletes it through MessageProvider.
 */
package com.bribefen.llh.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class KcNoticeMsgAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Activity mcontxt = null;

    public KcNoticeMsgAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        mcontxt = context;
    }

    public KcNoticeMsgAdapter(Activity context, Handler tHandler) {
        mInflater = LayoutInflater.from(context);
        mcontxt = context;
    }

    @Override
    public int getCount() {
        return MessageProvider.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return MessageProvider.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position indexes the provider list directly, so that list must not shrink between
        // getCount and getView.
        final PushMessage noticeItem = MessageProvider.messages.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.kc_message_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolder();
            holder.time = ((TextView) convertView.findViewById(R.id.message_time));
            holder.title = ((TextView) convertView.findViewById(R.id.message_title_textview));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Takes the first ten characters of the time as the date part and characters 11 to 15 as
        // hour and minute, so a time string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        holder.time.setText(DialogUtil.formatTime(noticeItem.time.substring(0,10), noticeItem.time.substring(11,16)));
        // The placeholder row, whose content equals the message_noticesnull string, skips HTML
        // parsing, marking and the long-press handler.
        if(!noticeItem.content.equals(VsApplication.getContext().getString(R.string.message_noticesnull))){
            holder.title.setText(Html.fromHtml(noticeItem.content));
            final String notice_id = noticeItem.id;
            // Runs on every bind, so a type "0" message is marked read as soon as its row is
            // drawn.
            goNoticeContentActivity(noticeItem);
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showChoose1(notice_id);
                    return true;
                }
            });

        }else {
            holder.title.setText(noticeItem.content);
        }

        AppLogger.log("beifen", "跳转链接 ==== " + noticeItem.url);
        // The tag is set after both branches so that a freshly inflated row carries its holder
        // when the list hands it back as convertView.
        convertView.setTag(holder);
        return convertView;
    }

    private class ViewHolder {
        TextView time;
        TextView title;
    }

    /**
     * Only messages whose type is the string "0" are marked read by id; any other type is left
     * unchanged.
     */
    public void goNoticeContentActivity(PushMessage noticeItem) {
        if (noticeItem.type.equals("0")) {
            MessageProvider.markRead(mcontxt, noticeItem.id);
            Hashtable<String, String> feedBackParams = new Hashtable<String, String>();
            feedBackParams.put("push_id", noticeItem.pushId);

        }
    }
    /**
     * Builds a one-item dialog, so the only choice is index 0, which deletes the record with this
     * id through MessageProvider.
     */
    public void showChoose1(final String notice_id) {
        String[] items = new String []{"删除该记录"};
        new AlertDialog.Builder(mcontxt).setTitle("消息选择").setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    MessageProvider.delete(mcontxt,notice_id);

                }
            }
        }).create().show();
    }
}
