/*
 * Dialog button listener for NoticeMsgActivity whose onClick is empty, so pressing the button does
 * nothing beyond the dialog's own dismissal.
 */
package com.bribefen.llh.activity;

import android.content.DialogInterface;

class NoticeMsgCancelListener implements DialogInterface.OnClickListener {
    final NoticeMsgActivity activity;

    NoticeMsgCancelListener(NoticeMsgActivity noticeMsgActivity) {
        this.activity = noticeMsgActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
