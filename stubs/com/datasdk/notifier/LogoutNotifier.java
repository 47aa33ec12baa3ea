/*
 * Part of the replacement for the aggregator's game API (com.datasdk): the channel logout's outcome.
 */
package com.datasdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String msg, String data);
}
