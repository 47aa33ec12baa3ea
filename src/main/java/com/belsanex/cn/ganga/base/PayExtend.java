package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.Map;

/**
 * Base of a channel's extended pay: an order is created on the order server before the channel pays.
 */
public abstract class PayExtend implements IPayExtend {
	protected void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Map<Integer, String> extData) {
		Charger.createOrder(context, payInfo, doAfter, extData);
	}
}
