package com.belsanex.cn.ganga.base;

public final class SFConst {
	// the order server: on this machine, the stand-in server that also serves Client_Url
	public static final byte ORDER_URL[] = {'h', 't', 't', 'p', ':', '/', '/', '1', '2', '7', '.', '0', '.', '0', '.', '1',
			':', '1', '8', '7', '5', '6', '/', 'o', 'r', 'd', 'e', 'r'};
}
