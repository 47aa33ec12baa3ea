package com.belsanex.cn.ganga.base;

/**
 * Hands the aggregator the parts of a channel adapter.
 */
public interface IAdapterFactory {
	ICharger charger();

	IActivityStub activityStub();

	IExiter exiter();

	IUserManager userManager();

	IExtend extend();
}
