/*
 * Forwards view clicks to the owning activity's onItemClick with the clicked view's tag.
 */
package com.bribefen.llh.activity;

import android.view.View;

import com.bribefen.llh.common.DialogUtil;

class BaseActivityClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // When DialogUtil.isFastClick returns true the click is dropped, so rapid repeated taps do
        // not call onItemClick again.
        if (!DialogUtil.isFastClick()) {
            this.activity.onItemClick(v.getTag());
        }
    }
}
