package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface ICharger {
	void pay(Context context, PayInfo payinfo);

	void charge(Context context, PayInfo payinfo);
}
