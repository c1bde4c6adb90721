/*
 * Stand-in for the channel's QuickSDK, which no registry serves: only the members that the
 * project calls. Each call logs what it was given under the tag "QuickSDK".
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Signs in one local guest account. */
public class User {

    private static final User instance = new User();
    private static final String GUEST_UID = "guest";
    private static final String GUEST_NAME = "Guest";

    private UserInfo signedIn;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK.log("login " + activity.getLocalClassName());
        signedIn = new UserInfo(GUEST_UID, GUEST_NAME, UUID.randomUUID().toString());
        QuickSDK.getInstance().loginNotifier.onSuccess(signedIn);
    }

    public void logout(Activity activity) {
        QuickSDK.log("logout " + activity.getLocalClassName() + " signed out "
                + (signedIn == null ? "nobody" : signedIn.getUID()));
        signedIn = null;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        QuickSDK.log("setGameRoleInfo " + roleInfo + " isCreateRole=" + isCreateRole);
    }
}
