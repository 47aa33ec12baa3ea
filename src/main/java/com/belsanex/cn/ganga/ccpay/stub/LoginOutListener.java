/*
 * Handles a logout started by the SDK. It turns off loginEnabled for later logins, hides the
 * floating view on the stub's activity and notifies the host listener.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.SdkLogoutListener;

final class LoginOutListener implements SdkLogoutListener {

	/**
	 * The activity is read when the callback fires, so it is null if onCreate never ran.
	 */
	private ActivityStubImpl activityStub;

	LoginOutListener(ActivityStubImpl activityStub) {
		this.activityStub = activityStub;
	}

	@Override
	public final void onLoginOut() {
		UserManagerImpl.loginEnabled = false;
		CCPaySdk.getInstance().dismissFloating(activityStub.activity);
		// Dropped, as in UserManagerImpl.onLogout, while no user listener is set.
		if (UserManagerImpl.userListener != null) {
			UserManagerImpl.userListener.onLogout("");
		}
	}
}
