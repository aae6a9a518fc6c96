/*
 * On a confirm-button click, skips rapid repeats, closes the dialog, then passes it and BUTTON1 to
 * the builder's positive listener if one is set.
 */
package com.bribefen.llh.widgets;

import android.content.DialogInterface;
import android.view.View;

import com.bribefen.llh.common.DialogUtil;

/** 
 * 对话框确定键监听函数 
 */
class PositiveClickListener implements View.OnClickListener {
	private final DialogHelper dialog;
	final DialogHelper.AlertBuilder builder;

	PositiveClickListener(DialogHelper.AlertBuilder builder, DialogHelper dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!DialogUtil.isFastClick()) {
			dialog.dismiss();
			// A null listener is allowed, and the click then just closes the dialog.
			if (this.builder.positiveListener != null)
				this.builder.positiveListener.onClick(dialog,
						DialogInterface.BUTTON1);
		}
	}
}
