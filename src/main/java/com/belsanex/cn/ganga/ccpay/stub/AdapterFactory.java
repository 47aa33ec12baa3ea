/*
 * Hands out the five adapters, creating each one on its first request and returning that same
 * instance on every later call. Callers therefore share the state each adapter keeps, such as the
 * activity stored in the activity stub.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {
	/**
	 * Each field stays null until its getter is first called.
	 */
	private ChargerImpl chargerImpl;
	private ActivityStubImpl activityStubImpl;
	private ExiterImpl exiterImpl;
	private UserManagerImpl userManagerImpl;
	private ExtendImpl extend;

	@Override
	public ICharger charger() {
		if(chargerImpl == null){
			chargerImpl = new ChargerImpl();
		}
		return chargerImpl;
	}

	@Override
	public IActivityStub activityStub() {
		// Reuse matters here: the SDK logout listener reads the activity from the stub instance
		// that received onCreate.
		if(activityStubImpl == null){
			activityStubImpl = new ActivityStubImpl();
		}
		return activityStubImpl;
	}

	@Override
	public IExiter exiter() {
		if(exiterImpl == null){
			exiterImpl = new ExiterImpl();
		}
		return exiterImpl;
	}

	@Override
	public IUserManager userManager() {
		if(userManagerImpl == null){
			userManagerImpl = new UserManagerImpl();
		}
		return userManagerImpl;
	}

	@Override
	public IExtend extend() {
		if(extend == null){
			extend = new ExtendImpl();
		}
		return extend;
	}

}
