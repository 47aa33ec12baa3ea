package com.belsanex.cn.ganga.base;

/**
 * An order that the order server created, with its optional callback url.
 */
public class SFOrder {
	public String orderId;
	public String cbUrl;
}
