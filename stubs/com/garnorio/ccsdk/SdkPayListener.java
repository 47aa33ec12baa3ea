/*
 * Stand-in for the channel SDK's pay callback (com.garnorio.ccsdk.SdkPayListener): 200 paid,
 * 201 failed, 202 unknown, 203 cancelled.
 */
package com.garnorio.ccsdk;

public interface SdkPayListener {
    void onPayResult(int payCode, String orderId, String extraMsg);
}
