/*
 * Stand-in for the channel's QuickSDK, which no registry serves: only the members that the
 * project calls. Each call logs what it was given under the tag "QuickSDK".
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {

    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void exit(Activity activity) {
        QuickSDK.log("exit " + activity.getLocalClassName());
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onStart(Activity activity) {
        QuickSDK.log("onStart " + activity.getLocalClassName());
    }

    public void onResume(Activity activity) {
        QuickSDK.log("onResume " + activity.getLocalClassName());
    }

    public void onPause(Activity activity) {
        QuickSDK.log("onPause " + activity.getLocalClassName());
    }

    public void onStop(Activity activity) {
        QuickSDK.log("onStop " + activity.getLocalClassName());
    }

    public void onDestroy(Activity activity) {
        QuickSDK.log("onDestroy " + activity.getLocalClassName());
    }

    public void onRestart(Activity activity) {
        QuickSDK.log("onRestart " + activity.getLocalClassName());
    }

    public void onNewIntent(Intent intent) {
        QuickSDK.log("onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QuickSDK.log("onActivityResult " + activity.getLocalClassName() + " requestCode=" + requestCode
                + " resultCode=" + resultCode + " data=" + data);
    }
}
