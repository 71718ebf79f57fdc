/*
 * Bundles what sdkInit needs: a Context, the debug flag, the OnSDKListener that hears init, login,
 * logout and pay results, and a free extra string. Each field is a plain getter and setter pair
 * with no checks, so unset fields stay null or false.
 */
package com.veldezo.entity;

import android.content.Context;

import com.veldezo.listener.OnSDKListener;

public class SDKInitInfo {
    private Context context;
    private boolean debug;
    private OnSDKListener sdkListener;
    private String extStr;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public OnSDKListener getSdkListener() {
        return sdkListener;
    }

    public void setSdkListener(OnSDKListener sdkListener) {
        this.sdkListener = sdkListener;
    }

    public String getExtStr() {
        return extStr;
    }

    public void setExtStr(String extStr) {
        this.extStr = extStr;
    }
}
