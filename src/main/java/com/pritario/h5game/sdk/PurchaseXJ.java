/*
 * Turns a recharge request from the game into a QuickSDK payment. showRecharge keeps both JSON
 * objects, registers a pay notifier, maps role fields into a GameRoleInfo and order fields into an
 * OrderInfo, then calls Payment.pay with the activity given to setActivity. It runs on the
 * caller's thread, and each call replaces the stored objects and the notifier.
 */
package com.pritario.h5game.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.pritario.h5game.activity.MainActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import org.json.JSONObject;

/**
 * 支付管理SDK
 * */
public class PurchaseXJ {

    static PurchaseXJ ins;
    public static PurchaseXJ getInstance(){
        if(ins == null){
            ins = new PurchaseXJ();
        }
        return ins;
    }

    Activity activity = null;
    public void setActivity(MainActivity activity){
        this.activity = activity;
    }

    JSONObject roleJsonObj = null;
    JSONObject orderJsonObj = null;
    public void showRecharge(JSONObject roleJsonObj, JSONObject orderJsonObj){
        this.roleJsonObj = roleJsonObj;
        this.orderJsonObj = orderJsonObj;

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            }
            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
            }

            @Override
            public void onCancel(String cpOrderID) {
            }
        });

        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        // Role keys here are spelled ServerID, GameRoleID, GameUserLevel and RoleCreateTime; any
        // missing key becomes an empty string through optString.
        gameRoleInfo.setServerID(roleJsonObj.optString("ServerID"));
        gameRoleInfo.setServerName(roleJsonObj.optString("ServerName"));
        gameRoleInfo.setGameRoleName(roleJsonObj.optString("GameRoleName"));
        gameRoleInfo.setGameRoleID(roleJsonObj.optString("GameRoleID"));
        gameRoleInfo.setGameUserLevel(roleJsonObj.optString("GameUserLevel"));
        gameRoleInfo.setVipLevel(roleJsonObj.optString("VipLevel"));
        gameRoleInfo.setGameBalance(roleJsonObj.optString("GameRoleBalance"));
        gameRoleInfo.setPartyName(roleJsonObj.optString("PartyName"));
        gameRoleInfo.setRoleCreateTime(roleJsonObj.optString("RoleCreateTime"));

        OrderInfo orderInfo = new OrderInfo();

        orderInfo.setCpOrderID(orderJsonObj.optString("CpOrderID"));//订单号唯一
        orderInfo.setGoodsName(orderJsonObj.optString("GoodsName"));//游戏商品名称
        // Missing numeric keys take org.json defaults: optInt gives 0 for Count and Price, and
        // optDouble gives NaN for Amount.
        orderInfo.setCount(orderJsonObj.optInt("Count"));
        orderInfo.setAmount(orderJsonObj.optDouble("Amount"));
        orderInfo.setGoodsID(orderJsonObj.optString("GoodsId"));
        orderInfo.setGoodsDesc(orderJsonObj.optString("GoodsDesc"));
        orderInfo.setPrice(orderJsonObj.optInt("Price"));
        orderInfo.setExtrasParams(orderJsonObj.optString("ExtrasParams"));

        // setActivity must have been called first, since pay receives the stored activity as its
        // context.
        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
    }

    private void showTip(String text){
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
