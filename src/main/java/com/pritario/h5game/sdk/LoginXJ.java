/*
 * Bridges the H5 game and QuickSDK account features. The host activity injects itself and its
 * WebView, loginSDK registers login and account-switch notifiers on the UI thread and posts a
 * LoginSucc EventParam through EventBus when either succeeds, and commonToCallJS pushes results
 * back into the page as a JavaScript call. Role data, logout and exit are forwarded to the SDK,
 * and the lifecycle methods relay each activity callback to it. The shared singleton keeps the
 * activity and WebView fields, so setActivity and setWebView must be called before any method that
 * uses them.
 */
package com.pritario.h5game.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.pritario.h5game.activity.MainActivity;
import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.utils.Utils;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户登录相关功能SDK
 * */
public class LoginXJ {

    static LoginXJ ins;
    /**
     * Created on the first call and reused afterwards, so every caller shares the activity and
     * WebView set on it.
     */
    public static LoginXJ getInstance(){
        if(ins == null){
            ins = new LoginXJ();
        }
        return ins;
    }

    MainActivity activity = null;
    WebView webView = null;

    /**
     * Builds a javascript: URL that calls methodName with the parameter as one single-quoted
     * string. Backslashes are doubled before quotes are escaped, because the reverse order would
     * double the backslash added for each quote; e.g. a'b\c becomes a\'b\\c. A null parameter is
     * concatenated as the text null.
     */
    public void commonToCallJS(String methodName, String jsonParam)
    {
        // 转义参数，使其在单引号字符串中保持原值
        String escapedParam = jsonParam == null ? null : jsonParam.replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:"+ methodName + "('" + escapedParam + "')");
    }

    public void setActivity(MainActivity activity){
        this.activity = activity;
    }

    public void setWebView(WebView webView){
        this.webView = webView;
    }

    public void loginSDK(){
        // Registration and login run on the UI thread, so loginSDK can be called from another
        // thread.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Registered before login() is called so the notifier is in place for its result.
                // Cancel is ignored and failure only shows a toast, so the game gets no event in
                // either case.
                QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Toast.makeText(activity, "登录失败: "+message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(UserInfo info) {
                        // 登录成功后通知游戏
                        com.alibaba.fastjson.JSONObject retObj = new com.alibaba.fastjson.JSONObject();

                        retObj.put("result",ResultType.success);
                        retObj.put("uid",info.getUID());
                        retObj.put("token",info.getToken());
                        retObj.put("channel", Extend.getInstance().getChannelType());

                        EventBus.getDefault().post(new EventParam(EventParam.EventType.LoginSucc, retObj));
                    }
                });
                User.getInstance().login(activity);


                // A successful account switch goes through loginSucc instead of the payload built
                // above.
                QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                    }

                    @Override
                    public void onSuccess(UserInfo info) {
                        loginSucc(info);
                    }
                });
            }
        });
    }

    /**
     * Posts the switched account's uid, userName and token under the same LoginSucc type, without
     * result or channel, so subscribers cannot tell it from a first login by type alone.
     */
    private void loginSucc(UserInfo info)
    {
        com.alibaba.fastjson.JSONObject retObj = new com.alibaba.fastjson.JSONObject();
        retObj.put("uid",info.getUID());
        retObj.put("userName",info.getUserName());
        retObj.put("token",info.getToken());

        EventBus.getDefault().post(new EventParam(EventParam.EventType.LoginSucc, retObj));
    }

    private void destroySDK(){
    }

    public void subUserInfo(final JSONObject jsonObj, final boolean isCreateRole){
        // The Runnable reads this call's own parameters, so a second call made before it runs
        // cannot overwrite them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each field is copied from jsonObj under the key written here; optString gives an
                // empty string for a missing key, so absent fields are sent empty instead of
                // failing. isCreateRole is passed through unchanged.
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(jsonObj.optString("ServerId"));
                gameRoleInfo.setServerName(jsonObj.optString("ServerName"));
                gameRoleInfo.setGameRoleName(jsonObj.optString("GameRoleName"));
                gameRoleInfo.setGameRoleID(jsonObj.optString("GameRoleId"));
                gameRoleInfo.setGameBalance(jsonObj.optString("GameRoleBalance"));
                gameRoleInfo.setVipLevel(jsonObj.optString("VipLevel"));
                gameRoleInfo.setGameUserLevel(jsonObj.optString("GameRoleLevel"));
                gameRoleInfo.setPartyName(jsonObj.optString("PartyName"));
                gameRoleInfo.setRoleCreateTime(jsonObj.optString("roleCreateTime"));
                gameRoleInfo.setPartyId(jsonObj.optString("PartyId"));
                gameRoleInfo.setGameRoleGender(jsonObj.optString("GameRoleGender"));
                gameRoleInfo.setGameRolePower(jsonObj.optString("GameRolePower"));
                gameRoleInfo.setPartyRoleId(jsonObj.optString("PartyRoleId"));
                gameRoleInfo.setPartyRoleName(jsonObj.optString("PartyRoleName"));
                gameRoleInfo.setProfessionId(jsonObj.optString("ProfessionId"));
                gameRoleInfo.setProfession(jsonObj.optString("Profession"));
                gameRoleInfo.setFriendlist(jsonObj.optString("friendlist"));
                User.getInstance().setGameRoleInfo(activity, gameRoleInfo, isCreateRole);
            }
        });
    }

    /**退出登录*/
    public void logout(){
        User.getInstance().logout(activity);
    }

    /**用户退出游戏*/
    public void exitGameSDK(){
        /**************调用QuickSDK 退出接口*******************************/

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onFailed(String message, String trace) {
            }

            @Override
            public void onSuccess() {
                activity.finish();
            }
        });

        // The exit notifier is set first so a successful exit finishes the activity on either
        // branch. If the SDK shows its own exit dialog, exit is called directly; otherwise a local
        // dialog calls exit only from the positive button, and the negative button, having a null
        // listener, just dismisses it.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
            return;
        }else{
            new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton(
                    "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Sdk.getInstance().exit(activity);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    public void showTip(String text){
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores through Utils with the held activity as context; getData reads the same key back.
     */
    public void saveData(String key, String value){
        Utils.saveData(activity, key, value);
    }

    public String getData(String key){
        return Utils.getData(activity, key);
    }

    /*
    * 生命周期函数*/
    public void onStart() {
        // Each lifecycle method below forwards to the SDK with the stored activity; the host
        // activity has to call each one from its matching callback for the SDK to receive it.
        Sdk.getInstance().onStart(activity);
    }
    public void onResume() {
        Sdk.getInstance().onResume(activity);
    }
    public void onPause() {
        Sdk.getInstance().onPause(activity);
    }
    public void onStop() {
        Sdk.getInstance().onStop(activity);
    }
    public void onDestroy() {
        Sdk.getInstance().onDestroy(activity);
    }
    public void onRestart() {
        Sdk.getInstance().onRestart(activity);
    }
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 防沉迷接口，目前为空实现
     * */
    public void setAntiAddictTimeLimited(final Long totalTime, final int interval) {
    }


    /**礼包码*/
    String gCode;
    public void submitGiftCode(String giftcode)
    {
        gCode = giftcode;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
