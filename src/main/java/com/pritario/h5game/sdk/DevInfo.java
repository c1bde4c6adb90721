/*
 * Collects device facts from android.os.Build, the default locale and the default time zone, and
 * packs them into a JSON string for the game. initDevInfo uses the activity field set through
 * setActivity for the country and IMEI lookups, so setActivity must come first; its context
 * argument only feeds CheckSimulator. Static helpers turn the raw time zone offset into a GMT
 * string.
 */
package com.pritario.h5game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息相关功能
 * */
public class DevInfo {

    static DevInfo ins;
    public static DevInfo getInstance(){
        if(ins == null){
            ins = new DevInfo();
        }
        return ins;
    }

    Activity activity = null;
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**获取系统语言*/
    public String getSystemLanguage(){
        // Returns the language name as displayed in the default locale, e.g. English, rather than
        // a language code.
        return Locale.getDefault().getDisplayLanguage();
    }

    public Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**获取系统版本*/
    public String getSystemVersion(){
        return Build.VERSION.RELEASE;
    }

    /**获取手机型号*/
    public String getSystemModel(){
        return Build.MODEL;
    }

    /**获取手机设备*/
    public String getSystemDevice(){
        return Build.DEVICE;
    }

    /**获取手机品牌*/
    public String getDeviceBrand(){
        return Build.BRAND;
    }

    /**获取设备基板*/
    public String getDeviceBoard(){
        return Build.BOARD;
    }

    /**获取设置手机制造厂商*/
    public String getDeviceManufacturer(){
        return Build.MANUFACTURER;
    }

    /**获取当前语言环境的国家名称*/
    public static String getCountryName(Context context){
        return context.getResources().getConfiguration().locale.getDisplayCountry();
    }

    /**设备当前所属于的时区*/
    public static String getCurrentTimeZone(){
        // getRawOffset leaves out daylight saving, so the string shows the zone's standard offset.
        return DevInfo.createGmtOffsetString(true, true, TimeZone.getDefault().getRawOffset());
    }

    /**
     * Example: -19800000 ms gives -330 minutes, so sign becomes '-' and minutes 330; hours 5 and
     * minutes 30 are each padded to two digits, giving GMT-05:30. Integer division drops any
     * leftover seconds.
     */
    public static String createGmtOffsetString(boolean includeGmt,
                                               boolean includeMinuteSeparator, int offsetMillis){
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if(offsetMinutes < 0){
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if(includeGmt){
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if(includeMinuteSeparator){
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }
    /**
     * Left-pads value with zeros up to count digits; a longer number is appended whole, not cut.
     */
    private static void appendNumber(StringBuilder builder, int count, int value){
        String string = Integer.toString(value);
        for(int i=0; i<count - string.length(); i++){
            builder.append('0');
        }
        builder.append(string);
    }
    /**初始化设备信息*/
    public String initDevInfo(Context context){
        JSONObject retObj = new JSONObject();
        retObj.put("ret",ResultType.success);

        String imeiStr = getIMEI(activity);
        String model = getSystemModel();
        String language = getSystemLanguage();
        String cc =	getCountryName(activity);
        String ctz = getCurrentTimeZone();
        List<String> simulatorInfo = CheckSimulator.getSimulatorInfo(context);
        // Only the first simulator entry is reported; an empty list leaves the field as an empty
        // string.
        String simulator = "";
        if(simulatorInfo.size() > 0){
            simulator = simulatorInfo.get(0);
        }

        retObj.put("IMEI", imeiStr);
        retObj.put("model", model);
        retObj.put("language", language);
        retObj.put("country", cc);
        retObj.put("area", cc);
        retObj.put("CTZ", ctz);
        // multiScreenType and yz_device_id are fixed values, not read from the device.
        retObj.put("multiScreenType", "micro");
        retObj.put("yz_device_id", "");
        retObj.put("simulator", simulator);
        return retObj.toJSONString();
    }

    /**
     * 设备唯一识别码，目前返回空字符串
     * */
    public String getIMEI(Context context){
        return "";
    }
}
