/*
 * Holds fixed storage paths and the game page address; getProjectPath wraps the package name in
 * separators, e.g. "/com.example.app/", while the cache and screenshot paths are relative.
 */
package com.pritario.h5game.common;

import android.content.Context;

import java.io.File;

public class AppConfig {

    /**项目存储路径*/
    public static String getProjectPath(Context context){
        return File.separator+context.getPackageName()+ File.separator;
    }

    /**WebView的Cache路径*/
    public static final String WebViewCachePath = "cache"+ File.separator;

    /**截屏存储路径*/
    public static final String CaptureScreenPath = "screenImage"+File.separator;

    /**游戏页面地址*/
    public static final String GameUrl = "file:///android_asset/index.html";
}
