package com.belsanex.cn.ganga.base;

/**
 * The outcome of an order creation.
 */
public interface DoAfter {
	void afterFailed(String msg, Exception e);

	void afterSuccess(SFOrder order);
}
