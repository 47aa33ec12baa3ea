/*
 * Turns the SDK pay result code into a call on the host callback that CCPayActivity holds. Code
 * 200 reports success, while 201, 202 and 203 report failure with "fail", "unknown" and "cancel".
 * Each of these four codes finishes the activity.
 */
package com.belsanex.cn.ganga.ccpay.stub;

import android.util.Log;

import com.garnorio.ccsdk.SdkPayListener;

final class PayResultListener implements SdkPayListener {
    private CCPayActivity activity;
    PayResultListener(CCPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPayResult(int payCode, String orderId, String extraMsg) {
        // orderId and extraMsg are not used. Any other code leaves CCPayActivity open with no
        // callback.
        switch (payCode) {
            case 200: {
                // 支付成功的回调
                if(null != CCPayActivity.mCallback){
            		Log.e("sfwarning", "CODE_SUCCESS");
            		CCPayActivity.mCallback.onSuccess("success");
            	}
            	activity.finish();
            }
                break;
            case 201: {
                // 支付失败的回调
            	if(null != CCPayActivity.mCallback){
                	Log.e("sfwarning", "CODE_FAIL");
            		CCPayActivity.mCallback.onFailed("fail");
            	}
            	activity.finish();
            }
                break;
                
            case 202: {
                if(null != CCPayActivity.mCallback){
                	Log.e("sfwarning", "CODE_UNKNOWN");
            		CCPayActivity.mCallback.onFailed("unknown");
            	}
            	activity.finish();
                // return and break behave the same here, since nothing follows the switch.
                return;
            }
              
            case 203: {
                if(null != CCPayActivity.mCallback){
                	Log.e("sfwarning", "CODE_CANCEL");
            		CCPayActivity.mCallback.onFailed("cancel");
            	}
            	activity.finish();
                return;
            }  
            default:
                break;
        }
    }
}
