/*
 * Stand-in for the channel's QuickSDK, which no registry serves: only the members that the
 * project calls. Each call logs what it was given under the tag "QuickSDK".
 */
package com.quicksdk;

public class Extend {

    /** The stand-in's own channel number; no real channel has it. */
    private static final int CHANNEL_TYPE = 0;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
