/*
 * Writes SDK messages to logcat under one tag, only while enabled is set.
 */
package com.veldezo.shoumeng.sdk.game;

import android.util.Log;

public class SdkLogger {
    public static boolean enabled = false;

    public static void log(String message) {
        if (enabled) {
            Log.d("ShouMengSDK", message);
        }
    }
}
