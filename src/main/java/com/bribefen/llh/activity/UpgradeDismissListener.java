/*
 * Dialog button listener that closes the dialog it is attached to.
 */
package com.bribefen.llh.activity;

import android.content.DialogInterface;

class UpgradeDismissListener implements DialogInterface.OnClickListener {
    final KcUpgradeActivity activity;

    UpgradeDismissListener(KcUpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog comes from the callback, so any button closes it and the listener holds no
        // reference to it.
        dialog.dismiss();
    }
}
