/*
 * Passes every message from the Handler it is installed on to the activity's handleMessage.
 */
package com.bribefen.llh.activity;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandlerCallback implements Handler.Callback {
    final BaseActivity activity;

    BaseActivityHandlerCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        this.activity.handleMessage(msg);
        // Returning false lets the Handler's own handleMessage still run after the activity has
        // seen the message.
        return false;
    }
}
