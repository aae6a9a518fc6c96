/*
 * Dialog button handler that closes the whole verification screen when its button is pressed.
 */
package com.bribefen.llh.activity.login;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final MsgVerifyActivity activity;

    FinishClickListener(MsgVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Ends the activity itself rather than just the dialog, so pressing this button leaves the
        // screen.
        this.activity.finish();
    }
}
