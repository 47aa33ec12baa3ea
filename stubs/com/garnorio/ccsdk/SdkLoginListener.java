/*
 * Stand-in for the channel SDK's login callback (com.garnorio.ccsdk.SdkLoginListener).
 */
package com.garnorio.ccsdk;

public interface SdkLoginListener {
    void onLoginSuccess(SdkUser user);

    void onLoginFail(String msg);

    void onLoginCancel();
}
