/*
 * Created on first use; logs each result and forwards it to native code as two enum ordinals plus
 * the JSON text.
 */
package com.veltevio.jni.usersystem;

import android.util.Log;

/** Hands each result of the user system to the native game. */
public class UserSystemCallback implements UserSystemConfig {
    private static UserSystemCallback sInstance;

    public static UserSystemCallback getInstance() {
        if (sInstance == null) {
            sInstance = new UserSystemCallback();
        }
        return sInstance;
    }

    public void nativeCallback(UserSystemNativeInterface nativeInterface, UserSystemStatusCode statusCode, String json) {
        Log.d(LOGD_TAG, nativeInterface + " " + statusCode + " " + json);
        // Ordinals tie the native side to declaration order, so reordering either enum changes the
        // codes native code receives.
        nativeUserSystemCallback(nativeInterface.ordinal(), statusCode.ordinal(), json);
    }

    private native void nativeUserSystemCallback(int nativeInterface, int statusCode, String json);
}
