/*
 * Dialog click listener that opens the system Settings screen through the stored context,
 * whichever button was pressed.
 */
package com.bribefen.llh.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class GoToSettingsOnClickListener implements DialogInterface.OnClickListener
{
	private final Context context;

	GoToSettingsOnClickListener(Context context)
	{
		this.context = context;
	}

	public void onClick( DialogInterface dialog, int button) {
		// This action string is the value of Settings.ACTION_SETTINGS.
		Intent intent = new Intent("android.settings.SETTINGS");
		this.context.startActivity(intent);
	}
}
