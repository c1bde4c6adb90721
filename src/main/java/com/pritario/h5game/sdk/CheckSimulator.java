/*
 * Looks for emulator markers in six Build fields and returns one "name:value" entry per match, in
 * check order; for example a fingerprint of "generic/sdk/x86" alone yields
 * ["fingerprint:generic/sdk/x86"], and no match yields an empty list.
 */
package com.pritario.h5game.sdk;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟器检测
 * */
public class CheckSimulator {

    /**每发现一项模拟器特征返回一条，真机返回空列表*/
    public static List<String> getSimulatorInfo(Context context){
        List<String> signs = new ArrayList<>();
        addSign(signs, "fingerprint", Build.FINGERPRINT, Build.FINGERPRINT.startsWith("generic"));
        addSign(signs, "brand", Build.BRAND, Build.BRAND.startsWith("generic"));
        addSign(signs, "device", Build.DEVICE, Build.DEVICE.startsWith("generic"));
        // Substring tests, so the marker may sit anywhere in the model name, unlike the prefix
        // tests above.
        addSign(signs, "model", Build.MODEL, Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for"));
        // Exact match only: a hardware name that merely contains either word is not reported.
        addSign(signs, "hardware", Build.HARDWARE, Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu"));
        addSign(signs, "manufacturer", Build.MANUFACTURER, Build.MANUFACTURER.contains("Genymotion"));
        return signs;
    }

    private static void addSign(List<String> signs, String name, String value, boolean found){
        if(found){
            signs.add(name + ":" + value);
        }
    }
}
