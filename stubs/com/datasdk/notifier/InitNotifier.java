/*
 * Part of the replacement for the aggregator's game API (com.datasdk): told when Sdk.init is done.
 */
package com.datasdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String msg, String data);
}
