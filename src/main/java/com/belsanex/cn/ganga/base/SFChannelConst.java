package com.belsanex.cn.ganga.base;

public final class SFChannelConst {
	// the adapter's version, sent with each order
	public static final byte VERSION[] = {'1', '.', '0', '.', '6'};
}
