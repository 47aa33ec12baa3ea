/*
 * A title-less activity that starts the SDK online-game payment as soon as it is created. It reads
 * the price, order id and item name extras that ChargerImpl or PayExtendImpl put in the intent,
 * and passes activity results and new intents to the SDK. PayResultListener reports the outcome
 * through the static callback and finishes the activity.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class CCPayActivity extends Activity{
	/**
	 * Static so the launcher can set it before this activity exists. It holds the host callback
	 * for the most recent launch.
	 */
	static SFOnlinePayResultListener mCallback; 
	private String payResult;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("sfwarning", "cc pay activity");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		pay();
	}
	
	public void pay() {
		String price = getIntent().getStringExtra("price");
		String orderid = getIntent().getStringExtra("orderid");
		String itemname = getIntent().getStringExtra("itemname");

		// dataSet is true only after ExtendImpl.setData has parsed role data without error.
		// Otherwise no payment starts and the activity closes without calling mCallback.
		if (ExtendImpl.dataSet) {
			// Role info uses type 4, which is not 1, so buildPlayUserInfo fills in the role fields
			// as well as the server fields.
			CCPaySdk.getInstance().pay4OLGame(this, orderid, "", itemname, price, orderid, ExtendImpl.buildPlayUserInfo(4), new PayResultListener(this));
		} else {
			Log.e("sfwarning", "请按照文档要求接入setdata接口");
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CCPaySdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		CCPaySdk.getInstance().handleIntent(this, intent);
	}
	
	public static void setOnlinePayResultListener(SFOnlinePayResultListener mCallback){
		CCPayActivity.mCallback = mCallback;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
