/*
 * Provides one lazily created shared instance through getInstance, nothing more.
 */
package com.pritario.h5game.sdk;

/**
 * 广告SDK接入
 * */
public class AdvertXJ {

    static AdvertXJ ins;
    public static AdvertXJ getInstance(){
        if(ins == null){
            ins = new AdvertXJ();
        }
        return ins;
    }
}
