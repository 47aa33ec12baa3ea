/*
 * Click handler for the exit dialog's confirm button: it logs the channel account out, finishes
 * the shared activity, then kills the app's own process.
 */
package com.calbevio.sdk;

import android.content.DialogInterface;
import android.os.Process;
import android.util.Log;

import com.datasdk.User;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final SdkExitCallback callback;

	ExitConfirmListener(SdkExitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Log.d(SDK.TAG, "setPositiveButton");
		User.getInstance().logout(SDK.mActivity);
		SDK.mActivity.finish();
		// The process ends here, so nothing placed after this call would run.
		Process.killProcess(Process.myPid());
	}
}
