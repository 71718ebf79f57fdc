package com.veldezo.shoumeng.sdk.util;

public class DebugConfig {
    /** Set by sdkInit from the game's debug flag: print caught errors. */
    public static boolean ENABLE = false;
}
