/*
 * Creates one PayExtendImpl on the first call and passes every request to it. Later contexts and
 * requests reach it only through the arguments of payExtend.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IPayExtend;
import com.belsanex.cn.ganga.base.PayInfo;

public class PayExtendFactory implements IPayExtend {
	
	private PayExtendImpl payExtend;

	@Override
	public void payExtend(Context context, PayInfo payExtendInfo) {
		if (payExtend == null) {
			payExtend = new PayExtendImpl(context,payExtendInfo);
		}
		payExtend.payExtend(context, payExtendInfo);
	}

}
