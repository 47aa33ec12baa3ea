/*
 * Stand-in for the channel SDK's exit callback (com.garnorio.ccsdk.SdkExitAppListener).
 */
package com.garnorio.ccsdk;

public interface SdkExitAppListener {
    void onExitApp();
}
