/*
 * Runs the same order-then-launch flow as ChargerImpl for extended pay requests. payExtend stores
 * the context and request and asks the base class to create an order. The callbacks then either
 * report the failure or start CCPayActivity.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.content.Context;
import android.content.Intent;

import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayExtend;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;

import java.math.BigDecimal;

public final class PayExtendImpl extends PayExtend implements DoAfter {

	private PayExtendInfo payExtendInfo;
	private Context context;

	public PayExtendImpl(Context context,PayInfo payExtendInfo) {
		this.context = context;
		// The request must be a PayExtendInfo, otherwise the cast throws ClassCastException.
		this.payExtendInfo = (PayExtendInfo) payExtendInfo;
	}
	
	@Override
	public final void afterFailed(String transactionID, Exception e) {
		// With no host callback the failure is dropped.
		if (payExtendInfo.payCallback != null) {
			payExtendInfo.payCallback.onFailed(transactionID);
		}
	}

	@Override
	public final void afterSuccess(SFOrder order) {
    	if (payExtendInfo.isCharge) {
    		launchPayActivity(order);
    	}else {
    		launchPayActivity(order);
    	}

	}

	private void launchPayActivity(SFOrder order) {
		// Set before starting the activity so that PayResultListener can reach the host callback.
		CCPayActivity.setOnlinePayResultListener(payExtendInfo.payCallback);

		// unitPrice is taken as fen and scaled by defaultCount. For example, 300 fen × 3 = 900
		// fen, which gives 9 yuan.
		BigDecimal price = new BigDecimal(payExtendInfo.unitPrice);
		BigDecimal count = new BigDecimal(payExtendInfo.defaultCount);
		String priceStr = SFMoney.createFromRMBFen(price).multiply(count)
				.valueOfRMBYuan().toString();
		Intent intent = new Intent(context, CCPayActivity.class);
		intent.putExtra("price", priceStr);
		intent.putExtra("orderid", order.orderId);
		intent.putExtra("itemname", payExtendInfo.itemName);
		context.startActivity(intent);
	}

	@Override
	public final void payExtend(Context context, PayInfo payInfo) {
		this.context = context;
		payExtendInfo.isCharge = false;
		// This replaces the request given to the constructor, so the callbacks read the latest
		// one.
		this.payExtendInfo = (PayExtendInfo) payInfo;
		createOrder(context, payExtendInfo, this, null);//在这里调用了工具类中的方法，成功后继续走afterSuccess。
	}
}
