package com.bribefen.llh.adapter;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
    final MessageAdapter owner;
    private final String messageId;

    MessageLongClickListener(final MessageAdapter _owner, final String messageId) {
        super();
        this.owner = _owner;
        this.messageId = messageId;
    }

    @Override
    public boolean onLongClick(final View arg0) {
        owner.showDeleteDialog(messageId);
        return true;
    }

}
