/*
 * Stand-in for the channel SDK's logout callback (com.garnorio.ccsdk.SdkLogoutListener).
 */
package com.garnorio.ccsdk;

public interface SdkLogoutListener {
    void onLoginOut();
}
