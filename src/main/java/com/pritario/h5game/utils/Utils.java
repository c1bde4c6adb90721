/*
 * Keeps string pairs in app-private SharedPreferences named after the package; a missing key reads
 * as "", like a saved empty string.
 */
package com.pritario.h5game.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils {

    private static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**保存数据*/
    public static void saveData(Context context, String key, String value){
        // apply() updates memory at once and writes to disk later, so an immediate getData already
        // sees the value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**读取数据，没有时返回空字符串*/
    public static String getData(Context context, String key){
        return getPreferences(context).getString(key, "");
    }
}
