/*
 * onNoExiterProvide builds a two-button confirm dialog on SDK.mActivity, while onSDKExit finishes
 * that activity and kills the process without asking.
 */
package com.calbevio.sdk;

import android.app.AlertDialog;
import android.os.Process;
import android.util.Log;

import com.datasdk.notifier.ExitNotifier;

class SdkExitCallback implements ExitNotifier {

	@Override
	public void onNoExiterProvide() {

		// Needs SDK.mActivity, so androidOnCreate must have run.
		AlertDialog.Builder builder = new AlertDialog.Builder(SDK.mActivity);
		builder.setTitle("游戏退出确认");
		builder.setPositiveButton("确定",
				new ExitConfirmListener(this));
		builder.setNegativeButton("取消",
				new ExitCancelListener(this));
		builder.create().show();
	}

	@Override
	public void onSDKExit() {
		Log.d(SDK.TAG, "onSDKExit");
		SDK.mActivity.finish();
		Process.killProcess(Process.myPid());

	}

}
