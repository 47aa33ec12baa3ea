/*
 * Subclasses the Android Application so that the CCPaySdk singleton receives context attachment,
 * creation, configuration changes and termination from the app process.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.garnorio.ccpay.sdk.CCPaySdk;

/**
 *  将Application的生命周期回调转发给渠道SDK
 */
public class SFOnlineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
         //渠道商初始化代码
    	CCPaySdk.getInstance().onCreate(this);
    }
    @Override
    public void attachBaseContext(Context base) {
           // Android calls this before onCreate, so the SDK gets the base context first; super
           // runs beforehand so this application already has its context attached.
           super.attachBaseContext(base);
            //渠道商初始化代码
           CCPaySdk.getInstance().attachBaseContext(this,base);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The framework handles the new configuration before the SDK sees it.
        super.onConfigurationChanged(newConfig);
        //渠道商的方法
        CCPaySdk.getInstance().onConfigurationChanged(this, newConfig);
    }
    @Override
    public void onTerminate() {
    	//渠道商的方法
    	CCPaySdk.getInstance().onTerminate();
    }    
}
