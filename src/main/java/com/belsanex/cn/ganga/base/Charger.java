package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.pay.OrderCreateTask;

import java.util.Map;

/**
 * Base of a channel's charger: an order is created on the order server before the channel pays.
 */
public abstract class Charger implements ICharger {
	protected static void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Map<Integer, String> extData) {
		new OrderCreateTask().submitOrder(context, doAfter, payInfo, payInfo.itemName, payInfo.itemName, extData);
	}
}
