/*
 * Replacement for the aggregator's game API (com.datasdk), which no registry serves. It does the
 * aggregator's work for this one channel: it creates the channel's AdapterFactory and keeps the
 * game's notifiers; Sdk, User and Payment map the game's calls onto the adapter's parts.
 */
package com.datasdk;

import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.ccpay.stub.AdapterFactory;
import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;

public class DataSdk {
    private static final DataSdk instance = new DataSdk();

    final IAdapterFactory adapter = new AdapterFactory();
    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    ExitNotifier exitNotifier;

    public static DataSdk getInstance() {
        return instance;
    }

    public void setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
    }
}
