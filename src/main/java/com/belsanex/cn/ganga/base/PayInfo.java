package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * One payment: unitPrice is in fen, and the total is unitPrice times defaultCount.
 */
public class PayInfo {
	public boolean isCharge;
	public SFOnlinePayResultListener payCallback;
	public int unitPrice;
	public int defaultCount = 1;
	public String itemName;
}
