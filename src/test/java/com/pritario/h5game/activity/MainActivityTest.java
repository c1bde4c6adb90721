/*
 * Robolectric tests that start the manifest's launcher activity and drive MainActivity through its
 * JsBridge, with the QuickSDK classes behind LoginXJ and PurchaseXJ logging each call. What the
 * page was sent is read from the last URL the shadowed WebView loaded, such as
 * javascript:loginCallback('{...}'). What reached the SDK is read from the last log line under the
 * tag "QuickSDK". Each test launches a fresh activity, and @After destroys it.
 */
package com.pritario.h5game.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.pritario.h5game.common.AppConfig;
import com.pritario.h5game.sdk.DevInfo;
import com.pritario.h5game.sdk.LoginXJ;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Same two permissions in the same order as MainActivity requests, so index 0 of a result
     * array answers READ_PHONE_STATE and index 1 answers WRITE_EXTERNAL_STORAGE.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Kept so that destroy() runs each test's onDestroy, which unregisters that activity from
     * EventBus before the next test.
     */
    private ActivityController<? extends Activity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Launches the manifest's launcher activity with these permissions granted beforehand. */
    private MainActivity launch(String... granted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup(), so the activity's permission check already sees them;
        // startLoadsGamePage expects the page loaded with no result callback.
        shadowOf(app).grantPermissions(granted);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is looked up from the manifest; if it is not MainActivity, the cast in the
        // return throws ClassCastException.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the activity visible.
        controller = Robolectric.buildActivity(launcher, intent).setup();
        return (MainActivity) controller.get();
    }

    private static ShadowWebView page(MainActivity activity) {
        // The shadow sits on the system WebView that the X5 view's getView() returns under
        // Robolectric, which is where loaded URLs and added interfaces are recorded.
        return shadowOf((android.webkit.WebView) activity.webView.getView());
    }

    private static MainActivity.JsBridge bridge(MainActivity activity) {
        // Same name "android" that onCreate registers the bridge under.
        return (MainActivity.JsBridge) page(activity).getJavascriptInterface("android");
    }

    /** The argument of the last call the page got, as in javascript:name('argument'). */
    private static JSONObject pageCall(MainActivity activity, String name) throws Exception {
        // For javascript:loginCallback('{"uid":"a"}') the prefix is 26 characters; the substring
        // from 26 to length−2 drops it and the closing "')", leaving {"uid":"a"}.
        String url = page(activity).getLastLoadedUrl();
        String prefix = "javascript:" + name + "('";
        assertTrue(url, url.startsWith(prefix));
        return new JSONObject(url.substring(prefix.length(), url.length() - 2));
    }

    private static String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QuickSDK");
        // Takes the newest entry under the tag; with no such entry, get(-1) throws
        // IndexOutOfBoundsException.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startLoadsGamePage() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        assertEquals(AppConfig.GameUrl, page(activity).getLastLoadedUrl());
    }

    @Test
    public void refusedPermissionIsNamedAndPageLoads() throws Exception {
        MainActivity activity = launch();
        // With nothing granted, one request covering both permissions must have been made.
        assertEquals(PERMISSIONS.length, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // Index 0 (READ_PHONE_STATE) is granted and index 1 (WRITE_EXTERNAL_STORAGE) denied, so
        // the tip must name only the latter.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{GRANTED, DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        String tip = ShadowToast.getTextOfLatestToast();
        assertTrue(tip, tip.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(tip, tip.contains(Manifest.permission.READ_PHONE_STATE));
        assertEquals(AppConfig.GameUrl, page(activity).getLastLoadedUrl());
    }

    @Test
    public void emptyResultCallsNeitherAndGrantLoadsPage() throws Exception {
        MainActivity activity = launch();
        // An empty answer reaches neither callback, so no URL is loaded yet.
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertNull(page(activity).getLastLoadedUrl());
        // A later full grant loads the page, and no tip appears since nothing was refused.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{GRANTED, GRANTED});
        assertEquals(AppConfig.GameUrl, page(activity).getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backKeyAsksAndConfirmFinishes() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog alone must not finish the activity.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is checked only after idle runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginSDKCallsBackPage() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        bridge(activity).loginSDK();
        JSONObject login = pageCall(activity, "loginCallback");
        assertEquals(1, login.getInt("result"));
        assertFalse(login.getString("uid").isEmpty());
        assertFalse(login.getString("token").isEmpty());
        assertTrue(login.has("channel"));
    }

    @Test
    public void accountSwitchCallsBackPage() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        bridge(activity).loginSDK();
        // The test plays the channel's part by calling the kept switch-account notifier directly;
        // this user must reach the page unchanged.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "Second", "t2"));
        JSONObject login = pageCall(activity, "loginCallback");
        assertEquals("u2", login.getString("uid"));
        assertEquals("Second", login.getString("userName"));
        assertEquals("t2", login.getString("token"));
    }

    @Test
    public void subUserInfoReachesSdk() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        // The JSON keys "ServerId" and "roleCreateTime" are expected in the log as ServerID and
        // RoleCreateTime, which pins the key mapping between page and SDK.
        bridge(activity).subUserInfo("{\"ServerId\":\"s1\",\"GameRoleName\":\"Hero\",\"roleCreateTime\":\"99\"}", true);
        String log = lastSdkLog();
        assertTrue(log, log.contains("ServerID=s1") && log.contains("GameRoleName=Hero") && log.contains("RoleCreateTime=99"));
        assertTrue(log, log.endsWith("isCreateRole=true"));
    }

    @Test
    public void logoutSignsOut() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        bridge(activity).loginSDK();
        // The uid the page got from login, so the logout log must name that same account.
        String uid = pageCall(activity, "loginCallback").getString("uid");
        bridge(activity).logout();
        assertTrue(lastSdkLog(), lastSdkLog().endsWith("signed out " + uid));
    }

    @Test
    public void showRechargeReachesSdkUnpaid() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        bridge(activity).showRecharge("{\"ServerID\":\"s1\"}", "{\"CpOrderID\":\"o1\",\"GoodsName\":\"Gem\",\"Amount\":6}");
        String log = lastSdkLog();
        // The integer 6 is expected as "Amount=6.0", the printed form of a double; the Payment
        // class ends its log with "answered unpaid" for every order.
        assertTrue(log, log.contains("CpOrderID=o1") && log.contains("Amount=6.0") && log.contains("ServerID=s1"));
        assertTrue(log, log.endsWith("answered unpaid"));
    }

    @Test
    public void showTipToasts() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        bridge(activity).showTip("hello");
        // idle runs anything showTip posted to the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedDataComesBack() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        bridge(activity).saveData("level", "7");
        assertEquals("7", bridge(activity).getData("level"));
        // An unknown key gives "", the default Utils.getData uses.
        assertEquals("", bridge(activity).getData("unknown"));
    }

    @Test
    public void initDevInfoDescribesDevice() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        JSONObject info = new JSONObject(bridge(activity).initDevInfo());
        assertEquals(1, info.getInt("ret"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertFalse(info.getString("language").isEmpty());
        assertFalse(info.getString("country").isEmpty());
        // For example "GMT+08:00" or "GMT-03:30": a sign, two-digit hours and two-digit minutes.
        assertTrue(info.getString("CTZ").matches("GMT[+-]\\d\\d:\\d\\d"));
        // Robolectric's default Build values match none of the emulator markers.
        assertEquals("", info.getString("simulator"));

        // A "generic" prefix on the fingerprint is the only marker set here, so exactly one entry
        // is expected.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk/x86");
        info = new JSONObject(bridge(activity).initDevInfo());
        assertEquals("fingerprint:generic/sdk/x86", info.getString("simulator"));
    }

    @Test
    public void pageGetsQuotesAndBackslashesUnchanged() throws Exception {
        MainActivity activity = launch(PERMISSIONS);
        LoginXJ.getInstance().commonToCallJS("show", "it's a\\b");
        // The expected URL escapes the quote as \' and doubles the backslash, so the page receives
        // the original text it's a\b.
        assertEquals("javascript:show('it\\'s a\\\\b')", page(activity).getLastLoadedUrl());
    }

    @Test
    public void gmtOffsetSignAndHalfHour() {
        // -8 × 3600000 = -28800000 ms gives "-08:00"; 19800000 ms is 5.5 hours, so the half hour
        // shows as the minutes in "05:30".
        assertEquals("GMT-08:00", DevInfo.createGmtOffsetString(true, true, -8 * 3600000));
        assertEquals("GMT+05:30", DevInfo.createGmtOffsetString(true, true, 19800000));
    }
}
