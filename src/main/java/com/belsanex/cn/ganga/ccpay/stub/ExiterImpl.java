/*
 * Starts the SDK exit flow only when a listener is supplied. With a null listener nothing happens
 * and no exit callback is made.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.app.Activity;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class ExiterImpl implements IExiter {

	@Override
	public final void exit(Activity activity, SFOnlineExitListener listener) {
		if (listener != null) {

			// When the SDK calls onExitApp, the listener reports exit data, tells the host, and
			// then kills the app.
			CCPaySdk.getInstance().exitApp(activity, true, new ExitAppListener(this, activity, listener));
		}
	}

}
