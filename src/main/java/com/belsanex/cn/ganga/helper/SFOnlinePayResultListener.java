package com.belsanex.cn.ganga.helper;

/**
 * The outcome of one payment, told to the aggregator.
 */
public interface SFOnlinePayResultListener {
	void onSuccess(String msg);

	void onFailed(String msg);

	void onOderNo(String orderNo);
}
