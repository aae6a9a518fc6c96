/*
 * Opens the owner's delete dialog for this row's message id on a long press. Returning true
 * consumes the event, so a normal click is not also delivered.
 */
package com.bribefen.llh.adapter;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
    final MessageAdapter owner;
    private final String messageId;

    MessageLongClickListener(final MessageAdapter owner, final String messageId) {
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public boolean onLongClick(final View v) {
        owner.showDeleteDialog(messageId);
        return true;
    }

}
