/*
 * Click handler for the exit dialog's cancel button; its click runs no code, so only the dialog
 * closes.
 */
package com.calbevio.sdk;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

	final SdkExitCallback callback;

	ExitCancelListener(SdkExitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
	}
}
