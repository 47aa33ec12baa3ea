package com.belsanex.cn.ganga.ccpay.stub;

import android.app.Activity;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.SdkExitAppListener;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

/**
 * Runs when the user confirms exit in the channel SDK dialog.
 */
final class ExitAppListener implements SdkExitAppListener {

	private final Activity activity;
	private final SFOnlineExitListener listener;

	ExitAppListener(ExiterImpl exiterImpl, Activity activity,
			SFOnlineExitListener listener) {
		this.activity = activity;
		this.listener = listener;

	}

	@Override
	public final void onExitApp() {
		// Sends exit data (type 5) and tells the host before killApp, which would otherwise end
		// the process before the report and the host's exit callback.
		CCPaySdk.getInstance().submitExtraData(
				ExtendImpl.buildPlayUserInfo(5));
		listener.onSDKExit(true);
		CCPaySdk.getInstance().killApp(activity);
	}

}
