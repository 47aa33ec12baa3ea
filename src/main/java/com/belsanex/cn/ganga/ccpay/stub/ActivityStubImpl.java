/*
 * Passes the host activity's lifecycle events to the payment SDK singleton. On create it also
 * keeps the activity and registers the SDK logout listener, so onCreate must run before a logout
 * can dismiss the floating view.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.app.Activity;
import android.content.Intent;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.belsanex.cn.ganga.base.IActivityStub;

public final class ActivityStubImpl implements IActivityStub {
	/**
	 * Null until onCreate runs. LoginOutListener reads it when a logout arrives, so it sees the
	 * latest activity passed to onCreate.
	 */
	Activity activity;

	@Override
	public final void applicationInit(Activity instance) {

	}

	@Override
	public final void applicationDestroy(Activity instance) {

	}

	@Override
	public final void onCreate(Activity instance) {
		activity = instance;
		CCPaySdk.getInstance().onCreate(activity);
		
		// The listener gets this stub rather than the activity, and reads the field only when the
		// SDK reports a logout.
		CCPaySdk.getInstance().setOnLoginOutListener(new LoginOutListener(this));
	}

	@Override
	public final void onDestroy(Activity instance) {
		CCPaySdk.getInstance().onDestroy(instance);
	}

	@Override
	public final void onStop(Activity instance) {
		CCPaySdk.getInstance().onStop(instance);

	}

	@Override
	public final void onPause(Activity instance) {
		CCPaySdk.getInstance().onPause(instance);

	}

	@Override
	public final void onResume(Activity instance) {
		CCPaySdk.getInstance().onResume(instance);
	}

	/**
	 * Left empty because CCPayActivity passes its own results to the SDK.
	 */
	@Override
	public final void onActivityResult(Activity instance, int requestCode,
			int resultCode, Intent data) {

	}

	@Override
	public final void onRestart(Activity instance) {
		CCPaySdk.getInstance().onRestart(instance);
	}

	@Override
	public final void onNewIntent(Intent intent) {
	}

}
