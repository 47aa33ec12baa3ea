package com.belsanex.cn.ganga.helper;

/**
 * Login and logout as the channel adapter tells them to the aggregator.
 */
public interface SFOnlineLoginListener {
	void onLogout(Object extraData);

	void onLoginSuccess(SFOnlineUser user, Object extraData);

	void onLoginFailed(String failureCode, Object extraData);
}
