/*
 * Dialog button handler that cancels the dialog it is attached to and leaves the owning
 * verification activity running.
 */
package com.bribefen.llh.activity.login;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MsgVerifyActivity activity;

    CancelClickListener(MsgVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancelling rather than dismissing also triggers any cancel listener set on the dialog.
        dialog.cancel();
    }
}
