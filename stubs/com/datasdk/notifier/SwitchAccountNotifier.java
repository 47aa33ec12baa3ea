/*
 * Part of the replacement for the aggregator's game API (com.datasdk): an account switch made in
 * the channel's own screens. This channel's adapter reports none.
 */
package com.datasdk.notifier;

import com.datasdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String msg, String data);

    void onCancel();
}
