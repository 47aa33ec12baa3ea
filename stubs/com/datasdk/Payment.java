/*
 * Part of the replacement for the aggregator's game API (com.datasdk): a payment, mapped onto the
 * adapter's charger. The outcome is logged under the tag "DataSdk".
 */
package com.datasdk;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        PayInfo payInfo = new PayInfo();
        payInfo.unitPrice = order.getAmount() * 100;
        payInfo.defaultCount = order.getCount();
        payInfo.itemName = order.getGoodsName();
        payInfo.payCallback = new SFOnlinePayResultListener() {
            @Override
            public void onSuccess(String msg) {
                Log.i("DataSdk", "pay success " + msg);
            }

            @Override
            public void onFailed(String msg) {
                Log.i("DataSdk", "pay failed " + msg);
            }

            @Override
            public void onOderNo(String orderNo) {
                Log.i("DataSdk", "pay order " + orderNo);
            }
        };
        DataSdk.getInstance().adapter.charger().pay(activity, payInfo);
    }
}
