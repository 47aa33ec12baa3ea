package com.belsanex.cn.ganga.base;

/**
 * The result of a pay query, as the order server sent it.
 */
public class IPR {
	public final String data;

	public IPR(String data) {
		this.data = data;
	}
}
