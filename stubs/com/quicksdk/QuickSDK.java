/*
 * Stand-in for the channel's QuickSDK, which no registry serves: only the members that the
 * project calls. Each call logs what it was given under the tag "QuickSDK".
 */
package com.quicksdk;

import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {

    static final String TAG = "QuickSDK";
    private static final QuickSDK instance = new QuickSDK();

    LoginNotifier loginNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    ExitNotifier exitNotifier;
    PayNotifier payNotifier;

    public static QuickSDK getInstance() {
        return instance;
    }

    static void log(String message) {
        Log.i(TAG, message);
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) {
        log("setLoginNotifier " + notifier);
        loginNotifier = notifier;
        return this;
    }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        log("setSwitchAccountNotifier " + notifier);
        switchAccountNotifier = notifier;
        return this;
    }

    /** The notifier kept for account switches, through which a run plays the channel's part. */
    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier) {
        log("setExitNotifier " + notifier);
        exitNotifier = notifier;
        return this;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        log("setPayNotifier " + notifier);
        payNotifier = notifier;
        return this;
    }

    /** The stand-in has no exit dialog of its own, so the game shows its own. */
    public boolean isShowExitDialog() {
        return false;
    }
}
