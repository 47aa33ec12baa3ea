/*
 * pay and charge both record the context and request, set isCharge, and ask the base Charger to
 * create an order with this object as the DoAfter callback. On success, afterSuccess starts
 * CCPayActivity with the total in yuan. On failure, the host callback receives the transaction id.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.content.Context;
import android.content.Intent;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;

import java.math.BigDecimal;

public final class ChargerImpl extends Charger implements DoAfter {
    private Context context;
    /**
     * Holds only the latest request, so a second pay before the order callback returns replaces
     * what the callbacks read.
     */
    private PayInfo payInfo;

    @Override
    public final void pay(Context context, PayInfo payinfo) {
        this.context = context;
        payinfo.isCharge = false;
        this.payInfo = payinfo;
        createOrder(context, payinfo, this, null);//在这里调用了工具类中的方法，成功后继续走afterSuccess。
    }

    @Override
    public final void charge(Context context, PayInfo payinfo) {
        this.context = context;
        payinfo.isCharge = true;
        this.payInfo = payinfo;
        createOrder(context, payinfo, this, null);
    }

    @Override
    public final void afterFailed(String transactionID, Exception e) {
        // With no host callback the failure is dropped.
        if (payInfo.payCallback != null) {
            payInfo.payCallback.onFailed(transactionID);
        }
    }

    @Override
    public final void afterSuccess(SFOrder order) {
    	launchPayActivity(order);
    }

    private void launchPayActivity(SFOrder order) {
    	// Set before starting the activity so that PayResultListener can reach the host callback.
    	CCPayActivity.setOnlinePayResultListener(payInfo.payCallback);
    	
    	// unitPrice is taken as fen and multiplied by defaultCount, then converted to yuan. For
    	// example, 600 fen × 2 = 1200 fen, which gives 12 yuan.
    	BigDecimal price = new BigDecimal(payInfo.unitPrice);
		BigDecimal count = new BigDecimal(payInfo.defaultCount);
		String priceStr = SFMoney.createFromRMBFen(price).multiply(count).valueOfRMBYuan().toString();	
		
		Intent intent = new Intent(context, CCPayActivity.class);
        intent.putExtra("price", priceStr);
        intent.putExtra("orderid", order.orderId);
        intent.putExtra("itemname", payInfo.itemName);
        context.startActivity(intent);
	}

}
