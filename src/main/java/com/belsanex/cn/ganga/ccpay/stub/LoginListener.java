/*
 * Receives the SDK login outcome. On success it turns the SDK user into an SFOnlineUser with an
 * encoded token, hands it to UserManagerImpl, which passes it on to the host listener, and then
 * shows the SDK floating view.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.app.Activity;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import org.apache.commons.codec.binary.Base64;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginListener implements SdkLoginListener {

	private UserManagerImpl userManager;
	private final Activity activity;
	private final Object extraData;

	LoginListener(UserManagerImpl userManager, Activity activity,
			Object extraData) {
		this.userManager = userManager;
		this.activity = activity;
		this.extraData = extraData;
	}

	@Override
	public final void onLoginSuccess(SdkUser user) {
		String userId = user.uid;
		String userName = user.userName;
		String rawToken = user.token;
		// The token is URL-safe Base64 of the raw token's bytes in the default charset, with a
		// fixed suffix appended. For example, "abc" becomes "YWJj_V106".
		String token = Base64.encodeBase64URLSafeString(rawToken.getBytes())
				+ "_V106";

		SFOnlineUser sfUser = ISFOnlineUserHoloder.createUser(activity, userId,
				userName, token);

		userManager.onLoginSuccess(sfUser, extraData);
		CCPaySdk.getInstance().showFloating(activity);
	}

	@Override
	public final void onLoginFail(String msg) {

		// A failure carries the SDK message in place of the caller's extraData.
		userManager.onLoginFailed("failed", "reson:" + msg);
	}

	@Override
	public final void onLoginCancel() {

		// A cancel returns the caller's extraData unchanged.
		userManager.onLoginFailed("cancel", extraData);
	}

}
