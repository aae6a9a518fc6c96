/*
 * Closes the dialog on a negative-button click, skipping rapid repeats, and then calls the
 * builder's negative listener if one is set.
 */
package com.bribefen.llh.widgets;

import android.content.DialogInterface;
import android.view.View;

import com.bribefen.llh.common.DialogUtil;

class NegativeClickListener implements View.OnClickListener {
	private final DialogHelper dialog;
	final DialogHelper.AlertBuilder builder;

	NegativeClickListener(DialogHelper.AlertBuilder builder,
			DialogHelper dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!DialogUtil.isFastClick()) {
			// Dismissal comes first, so the callback runs with the dialog already closed.
			dialog.dismiss();
			if (builder.negativeListener != null)
				builder.negativeListener.onClick(dialog,
						DialogInterface.BUTTON2);
		}
	}

}
