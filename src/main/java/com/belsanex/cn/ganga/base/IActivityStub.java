package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

/**
 * The host activity's lifecycle, as the aggregator forwards it to the channel adapter.
 */
public interface IActivityStub {
	void applicationInit(Activity instance);

	void applicationDestroy(Activity instance);

	void onCreate(Activity instance);

	void onDestroy(Activity instance);

	void onStop(Activity instance);

	void onPause(Activity instance);

	void onResume(Activity instance);

	void onActivityResult(Activity instance, int requestCode, int resultCode, Intent data);

	void onRestart(Activity instance);

	void onNewIntent(Intent intent);
}
