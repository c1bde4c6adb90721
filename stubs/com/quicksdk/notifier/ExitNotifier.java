/*
 * Stand-in for the channel's QuickSDK, which no registry serves: only the members that the
 * project calls.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
