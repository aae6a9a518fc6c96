/*
 * Dialog button listener that, when pressed, deletes the NoticeMsgActivity's current message
 * through MessageProvider, using the activity as context and its msgId to select the row.
 */
package com.bribefen.llh.activity;

import android.content.DialogInterface;

import com.bribefen.llh.db.provider.MessageProvider;

class NoticeMsgConfirmListener implements DialogInterface.OnClickListener {
    final NoticeMsgActivity activity;

    NoticeMsgConfirmListener(NoticeMsgActivity noticeMsgActivity) {
        this.activity = noticeMsgActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessageProvider.delete(this.activity, this.activity.msgId);
    }
}
