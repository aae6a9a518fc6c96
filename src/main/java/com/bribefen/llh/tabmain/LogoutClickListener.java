/*
 * Handles the confirm button of the logout dialog. It blanks three stored login-related
 * preferences and then exits the whole app through VsApplication.
 */
package com.bribefen.llh.tabmain;

import android.content.DialogInterface;

import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.config.PrefsUtil;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final MyTabFragment fragment;

    LogoutClickListener(MyTabFragment myTabFragment) {
        this.fragment = myTabFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsUtil.putString(this.fragment.context, "flow_user", "");
        PrefsUtil.putString(this.fragment.context, "PREFS_PASSWORD_OF_KC", "");
        PrefsUtil.putString(this.fragment.context, "PREFS_PHONE_NUMBER", "");
        // The preferences are cleared first, so the next start has no stored login.
        VsApplication.getInstance().exitApp();
    }
}
