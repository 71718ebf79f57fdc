/*
 * Subclasses implement init, pay types, logout, user center and purchase; login and
 * notifyLoginInfo only write to the debug log unless overridden. notifyLoginInfo reads the role
 * fields directly, so a null roleInfo throws.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;

/**
 * One channel's user system. UserSystemFactory creates it by type and UserSystemManager gives it
 * the activity before initSDK.
 */
public abstract class UserSystemBase implements UserSystemConfig {
    /**
     * Null until assigned from outside; this class never sets it.
     */
    protected Activity mActivity;

    public abstract void initSDK(String jsonInfo) throws JSONException;

    public abstract UserSystemPayType[] getSupportPayType();

    public abstract void logout();

    public abstract boolean hasUserCenter();

    public abstract void openUserCenter();

    public abstract void purchase(ProductInfo productInfo, UserSystemPayType type);

    public void login() {
        Log.d(LOGD_TAG, getClass().getName() + " login");
    }

    public void notifyLoginInfo(RoleInfo roleInfo) {
        Log.d(LOGD_TAG, "role " + roleInfo.roleID + " " + roleInfo.roleName + " on " + roleInfo.serverID);
    }
}
