/*
 * Starts SDK login and logout and passes login results to the host listener held in the static
 * userListener. loginEnabled starts true and is passed to SDK login. Both logout paths set it
 * false, and this code never sets it back to true.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.app.Activity;
import android.util.Log;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class UserManagerImpl implements IUserManager,
		SFOnlineLoginListener {

	public static boolean loginEnabled = true;
	/**
	 * Static so that LoginOutListener can notify the host without holding a manager instance.
	 */
	public static SFOnlineLoginListener userListener;

	@Override
	public final void login(Activity activity, Object extraData) {
		CCPaySdk.getInstance().login(activity, loginEnabled,
				new LoginListener(this, activity, extraData));
	}

	@Override
	public final void logout(Activity activity, Object extraData) {
		// Cleared before the SDK logout, so any login after this passes false.
		loginEnabled = false;
		Log.e("sfwarning", "cc logout");
		CCPaySdk.getInstance().logout(activity);
	}

	@Override
	public final void setUserListener(Activity activity,
			SFOnlineLoginListener listener) {
		userListener = listener;
	}

	/**
	 * Each relay drops the event when no listener has been set.
	 */
	@Override
	public final void onLogout(Object extraData) {
		if (userListener != null) {
			userListener.onLogout(extraData);
		}
	}

	@Override
	public final void onLoginSuccess(SFOnlineUser user, Object extraData) {
		if (userListener != null) {
			userListener.onLoginSuccess(user, extraData);
		}
	}

	@Override
	public final void onLoginFailed(String failureCode, Object extraData) {
		if (userListener != null) {
			userListener.onLoginFailed(failureCode, extraData);
		}
	}
}
