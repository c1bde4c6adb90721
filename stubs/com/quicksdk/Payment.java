/*
 * Stand-in for the channel's QuickSDK, which no registry serves: only the members that the
 * project calls. Each call logs what it was given under the tag "QuickSDK".
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Takes no payment: every order is answered unpaid. */
public class Payment {

    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        QuickSDK.log("pay " + orderInfo + " role " + roleInfo + ": answered unpaid");
        QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
    }
}
