/*
 * Hosts the H5 game in a Tencent X5 WebView and connects the page to the login, purchase and
 * device-info singletons. onCreate hands this activity (and, for LoginXJ, the view) to those
 * singletons and registers for EventBus. It loads the game URL once the permission request is
 * answered either way. Page calls arrive through JsBridge as window.android and are passed on to
 * the singletons; a LoginSucc event comes back the other way as a loginCallback call on the page.
 * From onStart on, each lifecycle, result, configuration, permission and save-state callback runs
 * its super method first and is then forwarded to LoginXJ.
 */
package com.pritario.h5game.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.pritario.h5game.common.AppConfig;
import com.pritario.h5game.common.BaseActivity;
import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.interfaceListener.PermissionListener;
import com.pritario.h5game.sdk.DevInfo;
import com.pritario.h5game.sdk.LoginXJ;
import com.pritario.h5game.sdk.PurchaseXJ;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 游戏主界面，X5 WebView 显示 H5 游戏
 * */
public class MainActivity extends BaseActivity {

    /**
     * Package-private and read directly by MainActivityTest; null until onCreate builds it.
     */
    WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new WebView(this);
        // JavaScript must be on for the page to run and to reach the bridge; only JsBridge methods
        // marked @JavascriptInterface are visible to it.
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before any URL is loaded, since the object is injected only into pages loaded
        // after this call.
        webView.addJavascriptInterface(new JsBridge(), "android");
        setContentView(webView);

        // The singletons receive this activity before the page can load (loading waits for the
        // permission answer below), so every bridge call from the page comes after these
        // hand-offs.
        LoginXJ.getInstance().setActivity(this);
        LoginXJ.getInstance().setWebView(webView);
        PurchaseXJ.getInstance().setActivity(this);
        DevInfo.getInstance().setActivity(this);
        // Needed for onEvent to receive LoginSucc; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Both outcomes load the same URL: a refusal only adds a tip listing the refused
        // permissions, such as "未获得权限: [android.permission.WRITE_EXTERNAL_STORAGE]", and the game
        // still starts.
        requestRunPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                webView.loadUrl(AppConfig.GameUrl);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                LoginXJ.getInstance().showTip("未获得权限: " + deniedPermission);
                webView.loadUrl(AppConfig.GameUrl);
            }
        });
    }

    /**登录成功后通知页面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventParam event){
        // ThreadMode.MAIN delivers on the main thread, where the WebView must be touched; any
        // event type other than LoginSucc is ignored. getArgs() is sent in its string form, which
        // the tests read back as a JSON object holding uid and token.
        if(event.getType() == EventParam.EventType.LoginSucc){
            LoginXJ.getInstance().commonToCallJS("loginCallback", event.getArgs().toString());
        }
    }

    /**返回键弹出退出确认*/
    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the activity by itself; finishing is left to
        // exitGameSDK, and the test expects a confirm dialog first.
        LoginXJ.getInstance().exitGameSDK();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoginXJ.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginXJ.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoginXJ.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoginXJ.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before LoginXJ is told, so no later LoginSucc reaches this destroyed
        // activity and EventBus drops its reference to it.
        EventBus.getDefault().unregister(this);
        LoginXJ.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LoginXJ.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LoginXJ.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginXJ.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LoginXJ.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoginXJ.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LoginXJ.getInstance().onSaveInstanceState(outState);
    }

    /**
     * 页面通过 window.android 调用的接口，方法名与 Java 端相同
     * */
    public class JsBridge {
        /**
         * Page calls arrive on a WebView background thread, not the UI thread; methods without
         * runOnUiThread pass that thread on to the singletons.
         */
        @JavascriptInterface
        public void loginSDK(){
            LoginXJ.getInstance().loginSDK();
        }

        @JavascriptInterface
        public void logout(){
            LoginXJ.getInstance().logout();
        }

        @JavascriptInterface
        public void subUserInfo(String roleJson, boolean isCreateRole) throws JSONException {
            // A string that is not a JSON object throws JSONException here, before LoginXJ is
            // called.
            LoginXJ.getInstance().subUserInfo(new JSONObject(roleJson), isCreateRole);
        }

        @JavascriptInterface
        public void showRecharge(String roleJson, String orderJson) throws JSONException {
            // Both strings are parsed before the call, so a malformed role or order leaves
            // PurchaseXJ untouched.
            PurchaseXJ.getInstance().showRecharge(new JSONObject(roleJson), new JSONObject(orderJson));
        }

        /**页面调用来自非 UI 线程，Toast 需切回 UI 线程*/
        @JavascriptInterface
        public void showTip(final String text){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginXJ.getInstance().showTip(text);
                }
            });
        }

        @JavascriptInterface
        public void saveData(String key, String value){
            LoginXJ.getInstance().saveData(key, value);
        }

        @JavascriptInterface
        public String getData(String key){
            // The result goes back to the page synchronously as a JavaScript string.
            return LoginXJ.getInstance().getData(key);
        }

        @JavascriptInterface
        public String initDevInfo(){
            // MainActivity.this is needed because a plain this inside JsBridge is the bridge, not
            // a Context.
            return DevInfo.getInstance().initDevInfo(MainActivity.this);
        }
    }
}
