/*
 * Sends the user to login through the register activity's goToLogin, whichever dialog button was
 * pressed.
 */
package com.bribefen.llh.activity;

import android.content.DialogInterface;

/**
 * "号码已注册"对话框: 去登录
 */
class RegisterDialogListener implements DialogInterface.OnClickListener {
    final ActivityFlowRegister activity;

    RegisterDialogListener(ActivityFlowRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goToLogin();
    }
}
