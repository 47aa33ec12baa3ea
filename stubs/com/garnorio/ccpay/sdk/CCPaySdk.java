/*
 * Stand-in for the channel's sign-in and billing SDK (com.garnorio.ccpay.sdk.CCPaySdk), which is
 * not rebuilt here. It signs in one local account with a fresh token at each login, confirms exit
 * at once, and answers every payment unpaid (203, cancelled) unless a test's own call to
 * setPayResult set another code. Every other call is logged under the tag "CCPaySdk" and does
 * nothing else.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccsdk.SdkExitAppListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkPayListener;
import com.garnorio.ccsdk.SdkUser;

import java.util.UUID;

public class CCPaySdk {
    public static final String TAG = "CCPaySdk";
    private static final int PAY_CANCEL = 203;
    private static final CCPaySdk instance = new CCPaySdk();

    private SdkLogoutListener logoutListener;
    private SdkUser user;
    private int payResult = PAY_CANCEL;

    public static CCPaySdk getInstance() {
        return instance;
    }

    /** For tests only: the code that the next payments answer. */
    public void setPayResult(int payCode) {
        payResult = payCode;
    }

    private static void log(String call, Object detail) {
        Log.i(TAG, call + " " + detail);
    }

    public void attachBaseContext(Application application, Context base) {
        log("attachBaseContext", application.getClass().getSimpleName());
    }

    public void onCreate(Context context) {
        log("onCreate", context.getClass().getSimpleName());
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        log("onConfigurationChanged", newConfig.orientation);
    }

    public void onTerminate() {
        log("onTerminate", "");
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity.getClass().getSimpleName());
    }

    public void onResume(Activity activity) {
        log("onResume", activity.getClass().getSimpleName());
    }

    public void onPause(Activity activity) {
        log("onPause", activity.getClass().getSimpleName());
    }

    public void onStop(Activity activity) {
        log("onStop", activity.getClass().getSimpleName());
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity.getClass().getSimpleName());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode + "/" + resultCode);
    }

    public void handleIntent(Activity activity, Intent intent) {
        log("handleIntent", intent);
    }

    public void setOnLoginOutListener(SdkLogoutListener listener) {
        logoutListener = listener;
    }

    public void login(Activity activity, boolean verbose, SdkLoginListener listener) {
        user = new SdkUser("10001", "player10001", UUID.randomUUID().toString());
        log("login", user.uid);
        listener.onLoginSuccess(user);
    }

    public void logout(Activity activity) {
        log("logout", user == null ? "" : user.uid);
        user = null;
        if (logoutListener != null) {
            logoutListener.onLoginOut();
        }
    }

    public void showFloating(Activity activity) {
        log("showFloating", activity.getClass().getSimpleName());
    }

    public void dismissFloating(Activity activity) {
        log("dismissFloating", activity == null ? "" : activity.getClass().getSimpleName());
    }

    public void submitExtraData(PlayUserInfo info) {
        log("submitExtraData", info);
    }

    public void pay4OLGame(Activity activity, String orderId, String productId, String productName, String price,
            String extra, PlayUserInfo info, SdkPayListener listener) {
        log("pay4OLGame", orderId + " " + productName + " " + price + " yuan -> " + payResult);
        listener.onPayResult(payResult, orderId, "");
    }

    public void exitApp(Activity activity, boolean showDialog, SdkExitAppListener listener) {
        log("exitApp", activity.getClass().getSimpleName());
        listener.onExitApp();
    }

    public void killApp(Activity activity) {
        log("killApp", activity.getClass().getSimpleName());
        activity.finish();
    }
}
