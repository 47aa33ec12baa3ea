/*
 * Part of the replacement for the aggregator's game API (com.datasdk): the host activity's
 * lifecycle and exit, forwarded to the channel adapter, and the adapter's login callbacks turned
 * into the game's notifiers.
 */
package com.datasdk;

import android.app.Activity;
import android.content.Intent;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.datasdk.entity.UserInfo;

public class Sdk {
    private static final Sdk instance = new Sdk();
    private final DataSdk data = DataSdk.getInstance();
    private Activity activity;
    private String appId;
    private String appKey;

    public static Sdk getInstance() {
        return instance;
    }

    private IActivityStub stub() {
        return data.adapter.activityStub();
    }

    public void init(Activity activity, String appId, String appKey) {
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
        if (data.initNotifier != null) {
            data.initNotifier.onSuccess();
        }
    }

    public void onCreate(Activity activity) {
        stub().onCreate(activity);
        data.adapter.userManager().setUserListener(activity, new SFOnlineLoginListener() {
            @Override
            public void onLoginSuccess(SFOnlineUser user, Object extraData) {
                if (data.loginNotifier != null) {
                    data.loginNotifier.onSuccess(new UserInfo(user.getId(), user.getName(), user.getToken()));
                }
            }

            @Override
            public void onLoginFailed(String failureCode, Object extraData) {
                if (data.loginNotifier == null) {
                    return;
                }
                if ("cancel".equals(failureCode)) {
                    data.loginNotifier.onCancel();
                } else {
                    data.loginNotifier.onFailed(failureCode, String.valueOf(extraData));
                }
            }

            @Override
            public void onLogout(Object extraData) {
                if (data.logoutNotifier != null) {
                    data.logoutNotifier.onSuccess();
                }
            }
        });
    }

    // the adapter's activity stub has no onStart
    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
        stub().onRestart(activity);
    }

    public void onResume(Activity activity) {
        stub().onResume(activity);
    }

    public void onPause(Activity activity) {
        stub().onPause(activity);
    }

    public void onStop(Activity activity) {
        stub().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        stub().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        stub().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        stub().onActivityResult(activity, requestCode, resultCode, data);
    }

    /** The channel's exit screen when it has one, else the game's own (onNoExiterProvide). */
    public void exit(Activity activity) {
        IExiter exiter = data.adapter.exiter();
        if (exiter == null) {
            if (data.exitNotifier != null) {
                data.exitNotifier.onNoExiterProvide();
            }
            return;
        }
        exiter.exit(activity, new SFOnlineExitListener() {
            @Override
            public void onSDKExit(boolean exit) {
                if (exit && data.exitNotifier != null) {
                    data.exitNotifier.onSDKExit();
                }
            }
        });
    }
}
