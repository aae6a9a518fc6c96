/*
 * Handles the choice made in a message's delete dialog. Only the option at index 0 deletes the
 * message with the stored id, through MessageProvider and the owner's activity; every other choice
 * does nothing.
 */
package com.bribefen.llh.adapter;

import android.content.DialogInterface;

import com.bribefen.llh.db.provider.MessageProvider;

class DeleteClickListener implements DialogInterface.OnClickListener {
    final MessageAdapter owner;
    private final String messageId;

    DeleteClickListener(final MessageAdapter owner, final String messageId) {
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == 0) {
            MessageProvider.delete(owner.activity, messageId);
        }
    }

}
