/*
 * Closes the dialog it is attached to when any of its buttons is clicked.
 */
package com.bribefen.llh.common;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	public void onClick( DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
