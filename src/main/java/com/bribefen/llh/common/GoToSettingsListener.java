/*
 * Dialog button listener that starts the system settings screen, through the general settings
 * intent action, from the context passed to its constructor.
 */
package com.bribefen.llh.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class GoToSettingsListener implements DialogInterface.OnClickListener
{
	private final Context context;

	GoToSettingsListener( Context context)
	{
		this.context = context;
	}

	public void onClick( DialogInterface dialogInterface, int which)
	{
		Intent intent = new Intent("android.settings.SETTINGS");
		context.startActivity(intent);
	}
}
