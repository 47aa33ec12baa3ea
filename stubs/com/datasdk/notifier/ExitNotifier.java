/*
 * Part of the replacement for the aggregator's game API (com.datasdk): onSDKExit when the channel
 * confirmed exit, onNoExiterProvide when the channel has no exit screen and the game shows its own.
 */
package com.datasdk.notifier;

public interface ExitNotifier {
    void onNoExiterProvide();

    void onSDKExit();
}
