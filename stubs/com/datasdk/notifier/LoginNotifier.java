/*
 * Part of the replacement for the aggregator's game API (com.datasdk): the channel login's outcome.
 */
package com.datasdk.notifier;

import com.datasdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String msg, String data);
}
